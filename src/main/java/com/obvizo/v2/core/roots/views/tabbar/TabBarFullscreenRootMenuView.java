/*
 * Builds the tab bar's fullscreen list. initUI creates a vertical TabBarMenuRecyclerAdapter inside
 * a full-size recycler view, on the mode's background colour. onAddingIndicators keeps only the
 * root indicators whose element reports isOnFullscreenMenu. onShowMenu and onHiddingMenu leave the
 * view's visibility untouched.
 */
package com.obvizo.v2.core.roots.views.tabbar;

import android.content.Context;
import android.widget.LinearLayout;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.adapters.TabBarMenuRecyclerAdapter;
import com.obvizo.v2.core.roots.elements.tabbar.ITabBarElementValidation;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab bar's "other" menu: the list of the root elements that do not fit on the bar.
 */
public class TabBarFullscreenRootMenuView extends AbsRootMenuView {

    /**
     * Set in initUI, then used by onAddingIndicators and onRefreshUIElements.
     */
    private TabBarMenuRecyclerAdapter mAdapter;

    public TabBarFullscreenRootMenuView(Context context) {
        super(context);
    }

    @Override
    protected void initUI() {
        mAdapter = new TabBarMenuRecyclerAdapter(getContext(), new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(LinearLayout.VERTICAL).build(), "");
        GBRecyclerView recyclerView = new GBRecyclerView(getContext());
        recyclerView.setGBAdapter(mAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setBackgroundColor(BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(getGBBrowsingModeType()));
    }

    @Override
    protected void onAddingIndicators(List<GBBaseBrowsingElementIndicator> headerIndicators, List<GBBaseBrowsingElementIndicator> bodyIndicators, List<GBBaseBrowsingElementIndicator> footerIndicators, List<GBBaseBrowsingElementIndicator> rootIndicators) {
        List<GBBaseBrowsingElementIndicator> list = new ArrayList<>();
        // Works from rootIndicators in their order. For example, seven root links of which three
        // are flagged for the fullscreen menu leave three cells.
        for (GBBaseBrowsingElementIndicator indicator : rootIndicators) {
            // Each root element is cast to ITabBarElementValidation, so an element that does not
            // implement it throws ClassCastException.
            if (((ITabBarElementValidation) indicator.getObjectData()).isOnFullscreenMenu()) {
                list.add(indicator);
            }
        }
        mAdapter.addListData(list, true);
        // Called after the data is added, so the adapter is notified.
        refreshUIElements();
    }

    @Override
    protected void onRefreshUIElements() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onShowMenu() {
    }

    @Override
    public void onHiddingMenu() {
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        // Settings reads, such as the background colour in initUI, use the tab bar mode.
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR;
    }
}
