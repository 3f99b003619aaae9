package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;

/**
 * Root screen of the ghost mode: the first section alone, with no menu.
 */
public class GhostRootBrowsingActivity extends AbsRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_GHOST;
    }

    /**
     * No menu view in this mode, so null is returned and there is no menu to open.
     */
    @Override
    protected AbsRootMenuView createMenuView() {
        return null;
    }
}
