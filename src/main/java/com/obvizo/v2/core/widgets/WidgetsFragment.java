/*
 * Shows a section's widgets as one two-column grid list inside a pull-to-refresh layout.
 * onCreateView builds the views and the adapter, then creates a WidgetsManager, registers the
 * fragment as its listener and starts loading. Each delivery comes back through
 * onDataRefreshedSuccess, which merges it into the per-widget map, rebuilds one flat sorted list
 * and hands it to the adapter in place of what was shown. Pulling down calls refreshWidgets, and
 * both success and error stop the spinner. The map lives across deliveries, so widgets not named
 * in a delivery keep their items.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The screen of a widgets section: its widgets' items, by widget rank then position in the widget,
 * two columns wide (grid tiles take one); pulling down refreshes them.
 */
public class WidgetsFragment extends SimpleNavbarFragment implements WidgetsManager.WidgetManagerListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created in onCreateView, so onRefresh works only once the view exists.
     */
    private WidgetsManager mWidgetsManager;
    /** Each widget's last delivered items, by widget id. */
    private final Map<String, List<GBWidgetItem>> mItemsByWidget = new LinkedHashMap<String, List<GBWidgetItem>>();
    private WidgetsAdapter mAdapter;
    private SwipeRefreshLayout mRefreshLayout;

    public WidgetsFragment() {
    }

    public WidgetsFragment(String sectionId, int subsectionIndex) {
        super(sectionId, subsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        GBRecyclerView recyclerView = new GBRecyclerView(getActivity());
        // An opaque navbar gets a top padding of its height so the first row starts below it; with
        // clipToPadding off, rows still scroll up through that padded area.
        recyclerView.setPadding(0, NavbarUtils.isNavbarTransparent(mSectionId) ? 0 : mUnderNavbarHeight, 0, 0);
        recyclerView.setClipToPadding(false);
        mAdapter = new WidgetsAdapter(getActivity(), mSectionId);
        recyclerView.setGBAdapter(mAdapter);
        mRefreshLayout = new SwipeRefreshLayout(getActivity());
        mRefreshLayout.addView(recyclerView);
        mRefreshLayout.setOnRefreshListener(this);
        // The recycler sits inside the swipe layout, so a pull at the top of the list fires
        // onRefresh.
        getContentView().addView(mRefreshLayout);
        attachNavbarToScroll(recyclerView);

        // The manager is created only after mAdapter and mRefreshLayout are set, because its
        // callbacks use both; loadWidgets comes last so no delivery arrives before the listener is
        // added.
        mWidgetsManager = new WidgetsManager(getActivity(), mSectionId);
        mWidgetsManager.addListener(this);
        mWidgetsManager.loadWidgets();
        return root;
    }

    @Override
    public void onRefresh() {
        mWidgetsManager.refreshWidgets();
    }

    /** A delivery replaces its widget's items (a refresh brings every widget again). */
    @Override
    public void onDataRefreshedSuccess(List<GBWidgetItem> widgetItems, boolean cleanPreviousData) {
        // Runs on every delivery, including the first load, where the spinner is not showing.
        mRefreshLayout.setRefreshing(false);
        // A clean delivery drops every widget's items before its own are stored, so only widgets
        // delivered again reappear.
        if (cleanPreviousData) {
            mItemsByWidget.clear();
        }
        // The widget id is read from the first item, so an empty delivery leaves the map as it was
        // and the widget keeps its previous items unless the map was just cleared.
        if (!widgetItems.isEmpty()) {
            // put replaces an earlier list under the same id; the map's order does not matter,
            // since the sort below sets the final order.
            mItemsByWidget.put(widgetItems.get(0).getWidgetId(), widgetItems);
        }
        List<GBWidgetItem> items = new ArrayList<GBWidgetItem>();
        for (List<GBWidgetItem> widget : mItemsByWidget.values()) {
            items.addAll(widget);
        }
        // Orders by widget rank, then by child position. For example, items with (rank, child) of
        // (2,0), (1,3), (1,1) come out as (1,1), (1,3), (2,0).
        Collections.sort(items, new Comparator<GBWidgetItem>() {
            @Override
            public int compare(GBWidgetItem a, GBWidgetItem b) {
                return a.getWidgetRankPosition() != b.getWidgetRankPosition() ? a.getWidgetRankPosition() - b.getWidgetRankPosition()
                        : a.getWidgetGroupChildPosition() - b.getWidgetGroupChildPosition();
            }
        });
        // true makes the adapter drop its old rows, so the whole sorted list replaces the screen.
        mAdapter.addListData(items, true);
    }

    @Override
    public void onDataRefreshedError() {
        mRefreshLayout.setRefreshing(false);
    }

    /**
     * Turns widget items into indicators through WidgetsFactory and lays them out as a two-column
     * grid.
     */
    private static class WidgetsAdapter extends GBBaseRecyclerAdapter<GBWidgetItem> {

        WidgetsAdapter(Context context, String sectionId) {
            super(context, sectionId);
        }

        @Override
        public void addListData(List<GBWidgetItem> listData, boolean cleanListBefore) {
            // The flag passes through unchanged, so the clean-first choice stays with the caller.
            addGBListIndicators(WidgetsFactory.createIndicators(listData), cleanListBefore);
        }

        @Override
        public int getGBColumnsCount() {
            // Items built with a span width of 0.5, such as navigation grid tiles, take one of
            // these two columns.
            return 2;
        }

        @Override
        public GBRecyclerLayoutManagerType getLayoutManagerType() {
            return GBRecyclerLayoutManagerType.GRID_LAYOUT;
        }
    }
}
