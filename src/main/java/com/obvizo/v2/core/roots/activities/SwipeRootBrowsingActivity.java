package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;
import com.obvizo.v2.core.roots.views.swipe.SwipeRootMenuView;

/**
 * Root screen of the swipe mode: a side menu opened from the menu button.
 */
public class SwipeRootBrowsingActivity extends AbsRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE;
    }

    /**
     * The side menu opened from the menu button, built with this activity as its context.
     */
    @Override
    protected AbsRootMenuView createMenuView() {
        return new SwipeRootMenuView(this);
    }
}
