/*
 * The full swipe side menu. It supplies SwipeMenuRecyclerAdapter for its list, a panel width
 * derived from the screen width, and the SWIPE mode type for settings reads.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.SwipeMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.AbsSideRootMenuView;

/**
 * The swipe menu: a panel of four fifths of the screen's width.
 */
public class SwipeRootMenuView extends AbsSideRootMenuView {

    public SwipeRootMenuView(Context context) {
        super(context);
    }

    @Override
    protected GBBaseRecyclerAdapter<GBBaseBrowsingElementIndicator> createAdapter(GBBaseAdapterConfigs configs) {
        return new SwipeMenuRecyclerAdapter(getContext(), configs, "");
    }

    @Override
    protected int getMenuWidth() {
        // Integer arithmetic multiplies before it divides. A 1079 px screen gives 1079 * 4 = 4316,
        // and 4316 / 5 = 863 px, whereas dividing first would give 1079 / 5 = 215, then 215 * 4 =
        // 860.
        return UiUtils.getScreenWidth(getContext()) * 4 / 5;
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE;
    }
}
