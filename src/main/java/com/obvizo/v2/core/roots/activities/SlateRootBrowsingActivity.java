package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;
import com.obvizo.v2.core.roots.views.slate.SlateRootMenuView;

/**
 * Root screen of the slate mode: a full-screen menu opened from the menu button.
 */
public class SlateRootBrowsingActivity extends AbsRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE;
    }

    /**
     * The full-screen menu opened from the menu button, built with this activity as its context.
     */
    @Override
    protected AbsRootMenuView createMenuView() {
        return new SlateRootMenuView(this);
    }
}
