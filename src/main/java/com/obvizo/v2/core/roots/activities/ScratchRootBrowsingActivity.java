package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;

/**
 * Root screen of the scratch mode: the first section alone, with no menu.
 */
public class ScratchRootBrowsingActivity extends AbsRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SCRATCH;
    }

    /**
     * Returns null: this mode shows the first section alone, with no menu to open.
     */
    @Override
    protected AbsRootMenuView createMenuView() {
        return null;
    }
}
