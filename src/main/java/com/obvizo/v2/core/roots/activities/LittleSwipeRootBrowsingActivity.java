package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeRootMenuView;

/**
 * Root screen of the little swipe mode: a narrow side menu opened from the menu button.
 */
public class LittleSwipeRootBrowsingActivity extends AbsRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE;
    }

    /**
     * The narrow side menu, built with this activity as its context and opened from the menu
     * button.
     */
    @Override
    protected AbsRootMenuView createMenuView() {
        return new LittleSwipeRootMenuView(this);
    }
}
