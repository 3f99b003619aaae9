/*
 * Maps each element of the little swipe mode to its indicator by switching on the element's type;
 * the constructor only forwards the mode type to AbsBrowsingIndicatorFactory.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * The little swipe elements factory builds links, copyright, login and logo only; each has its cell.
 */
public class LittleSwipeBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public LittleSwipeBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem item) {
        switch (item.getElementItemType()) {
            case GBELEMENT_COPYRIGHT:
                return new LittleSwipeBrowsingCopyrightIndicator((GBBaseBrowsingElementCopyright) item);
            case GBELEMENT_LOGIN:
                return new LittleSwipeBrowsingLoginIndicator((GBBaseBrowsingElementLogin) item);
            case GBELEMENT_LOGO:
                return new LittleSwipeBrowsingLogoIndicator((GBBaseBrowsingElementLogo) item);
            default:
                // Unlike the old grid factory, there is no fallback to the slate cells here.
                return new LittleSwipeBrowsingClassicLinkIndicator((LittleSwipeBrowsingElementClassicLink) item);
        }
    }
}
