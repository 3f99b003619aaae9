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
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem indexItem) {
        switch (indexItem.getElementItemType()) {
            case GBELEMENT_COPYRIGHT:
                return new LittleSwipeBrowsingCopyrightIndicator((GBBaseBrowsingElementCopyright) indexItem);
            case GBELEMENT_LOGIN:
                return new LittleSwipeBrowsingLoginIndicator((GBBaseBrowsingElementLogin) indexItem);
            case GBELEMENT_LOGO:
                return new LittleSwipeBrowsingLogoIndicator((GBBaseBrowsingElementLogo) indexItem);
            default:
                return new LittleSwipeBrowsingClassicLinkIndicator((LittleSwipeBrowsingElementClassicLink) indexItem);
        }
    }
}
