/*
 * Fills the old grid menu's vertical bar in three parts. The header indicators' static views come
 * first, then a ViewPager of the body indicators paged by OldGridPagerAdapter, then the footer
 * indicators' static views. The pager is created in initUI but added to the bar only in
 * onAddingIndicators.
 */
package com.obvizo.v2.core.roots.views.oldgrid;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.OldGridPagerAdapter;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.AbsBarRootMenuView;

import java.util.List;

/**
 * The old grid: the body links as pages of icons, between the header and footer elements; always
 * shown under the content.
 */
public class OldGridRootMenuView extends AbsBarRootMenuView {

    /**
     * The page size handed to the pager adapter's constructor.
     */
    private static final int ICONS_PER_PAGE = 4;

    private ViewPager mPager;

    public OldGridRootMenuView(Context context) {
        super(context);
    }

    @Override
    protected void initUI() {
        super.initUI();
        // Turns the base class's row into a column, so header, pager and footer stack from top to
        // bottom.
        mBar.setOrientation(LinearLayout.VERTICAL);
        mPager = new ViewPager(getContext());
    }

    @Override
    protected void onAddingIndicators(List<GBBaseBrowsingElementIndicator> headerIndicators, List<GBBaseBrowsingElementIndicator> bodyIndicators, List<GBBaseBrowsingElementIndicator> footerIndicators, List<GBBaseBrowsingElementIndicator> rootIndicators) {
        // Header and footer elements are added as static views, not as recycled cells.
        for (GBBaseBrowsingElementIndicator indicator : headerIndicators) {
            mBar.addView(indicator.getStaticView(getContext()));
        }
        OldGridPagerAdapter adapter = new OldGridPagerAdapter(ICONS_PER_PAGE);
        adapter.refreshIndicators(bodyIndicators);
        mPager.setAdapter(adapter);
        // A ViewPager does not size itself to its pages, so it gets a fixed height from a
        // dimension.
        mBar.addView(mPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.browsing_oldgrid_pager_height)));
        for (GBBaseBrowsingElementIndicator indicator : footerIndicators) {
            mBar.addView(indicator.getStaticView(getContext()));
        }
        // Called once the header, pager and footer views are all in the bar.
        refreshUIElements();
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID;
    }
}
