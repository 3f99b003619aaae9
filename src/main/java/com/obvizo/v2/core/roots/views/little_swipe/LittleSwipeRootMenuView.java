/*
 * The little swipe side menu. It supplies the LittleSwipeMenuRecyclerAdapter and a panel width
 * chosen from dimension resources by the mode's width setting. It also supplies the LITTLE_SWIPE
 * mode type, which the base class uses when it reads settings.
 */
package com.obvizo.v2.core.roots.views.little_swipe;

import android.content.Context;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingSettingsConstants;
import com.obvizo.v2.core.roots.adapters.LittleSwipeMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.AbsSideRootMenuView;

/**
 * The little swipe menu: a narrow panel of icons, wider when its width setting asks for titles.
 */
public class LittleSwipeRootMenuView extends AbsSideRootMenuView {

    public LittleSwipeRootMenuView(Context context) {
        super(context);
    }

    @Override
    protected GBBaseRecyclerAdapter<GBBaseBrowsingElementIndicator> createAdapter(GBBaseAdapterConfigs configs) {
        return new LittleSwipeMenuRecyclerAdapter(getContext(), configs, "");
    }

    @Override
    protected int getMenuWidth() {
        // LARGE selects the large width dimension, and any other setting value gets the small one.
        // getDimensionPixelSize returns the value already in pixels.
        return getResources().getDimensionPixelSize(BrowsingSettings.getGBSettingsRootBrowsingWidth(getGBBrowsingModeType()) == BrowsingSettingsConstants.MenuWidth.LARGE
                ? R.dimen.browsing_little_swipe_large_width : R.dimen.browsing_little_swipe_small_width);
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        // The base class reads this mode's header, footer and background settings, and
        // getMenuWidth reads its width setting.
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE;
    }
}
