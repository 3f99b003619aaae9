/*
 * Maps each browsing element to the indicator that draws it in the swipe menu. It switches on the
 * element's item type and casts the element to the class that indicator's constructor expects.
 * Types with no case of their own are handed to the slate factory's static createIndicator. The
 * mode type given to the constructor is kept by the base factory.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.indicators.slate.SlateBrowsingIndicatorFactory;

/**
 * Swipe cells for links, copyright, login, logo and separators; title breaks and shortcuts, which
 * have no swipe cell, get the slate ones.
 */
public class SwipeBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public SwipeBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem item) {
        // Each cast relies on the item type matching the element's class. An element whose type
        // and class disagree throws ClassCastException here.
        switch (item.getElementItemType()) {
            case GBELEMENT_CLASSIC_LINK:
                return new SwipeBrowsingClassicLinkIndicator((SwipeBrowsingElementClassicLink) item);
            case GBELEMENT_COPYRIGHT:
                return new SwipeBrowsingCopyrightIndicator((GBBaseBrowsingElementCopyright) item);
            case GBELEMENT_LOGIN:
                return new SwipeBrowsingLoginIndicator((GBBaseBrowsingElementLogin) item);
            case GBELEMENT_LOGO:
                return new SwipeBrowsingLogoIndicator((GBBaseBrowsingElementLogo) item);
            case GBELEMENT_SEPARATOR:
                return new SwipeBrowsingSeparatorIndicator((GBBaseBrowsingElementSeparator) item);
            default:
                // Any other value of the item type, including one added to the enum later, goes to
                // the slate factory. What comes back for a type that factory does not handle is
                // decided there.
                return SlateBrowsingIndicatorFactory.createIndicator(item);
        }
    }
}
