/*
 * Maps each element of the slate mode to its indicator. The instance method only delegates to the
 * static createIndicator, so this factory and the old grid factory's fallback return the same kind
 * of cell for the same item.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementTitleBreak;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

public class SlateBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public SlateBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem item) {
        return createIndicator(item);
    }

    /**
     * The slate indicator of each kind of element, never null (the element factories build no
     * other kind); the other modes use it for the kinds that have no cell of their own.
     */
    public static GBBaseBrowsingElementIndicator createIndicator(GBBaseBrowsingElementItem item) {
        // A null type makes this enum switch throw NullPointerException. Six element types get a
        // dedicated cell, and each case casts the item to the class that matches its type.
        switch (item.getElementItemType()) {
            case GBELEMENT_COPYRIGHT:
                return new SlateBrowsingCopyrightIndicator((GBBaseBrowsingElementCopyright) item);
            case GBELEMENT_LOGIN:
                return new SlateBrowsingLoginIndicator((GBBaseBrowsingElementLogin) item);
            case GBELEMENT_LOGO:
                return new SlateBrowsingLogoIndicator((GBBaseBrowsingElementLogo) item);
            case GBELEMENT_SEPARATOR:
                return new SlateBrowsingSeparatorIndicator((GBBaseBrowsingElementSeparator) item);
            case GBELEMENT_SHORTCUTS:
                return new SlateBrowsingShortcutsIndicator((GBBaseBrowsingElementShortcuts) item);
            case GBELEMENT_TITLEBREAK:
                return new SlateBrowsingTitleBreakIndicator((GBBaseBrowsingElementTitleBreak) item);
            default:
                // The default branch takes every type without a case and casts to
                // GBBaseBrowsingElementClassicLink. The cast succeeds for any subclass and throws
                // ClassCastException for an item of another class. By contrast, a
                // GBELEMENT_TITLEBREAK item returns a SlateBrowsingTitleBreakIndicator above.
                return new SlateBrowsingClassicLinkIndicator((GBBaseBrowsingElementClassicLink) item);
        }
    }
}
