/*
 * Turns every tab bar element into a TabBarBrowsingClassicLinkIndicator, without checking its item
 * type.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.AbsBrowsingIndicatorFactory;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

/**
 * The tab bar elements factory builds links only (the "other" menu entry is one too).
 */
public class TabBarBrowsingIndicatorFactory extends AbsBrowsingIndicatorFactory {

    public TabBarBrowsingIndicatorFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementIndicator parseElementToIndicator(GBBaseBrowsingElementItem item) {
        // The cast assumes the element is a TabBarBrowsingElementClassicLink; an element of any
        // other class throws ClassCastException here.
        return new TabBarBrowsingClassicLinkIndicator((TabBarBrowsingElementClassicLink) item);
    }
}
