package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;
import com.obvizo.v2.core.roots.views.oldgrid.OldGridRootMenuView;

/**
 * Root screen of the old grid mode: the paged icon grid stays under the content.
 */
public class OldGridRootBrowsingActivity extends AbsRootBrowsingActivity {

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID;
    }

    @Override
    protected AbsRootMenuView createMenuView() {
        return new OldGridRootMenuView(this);
    }

    /**
     * False: the grid stays under the content instead of being drawn over it, so the content never
     * hides it.
     */
    @Override
    protected boolean isMenuOverContent() {
        return false;
    }
}
