/*
 * A recycler adapter for a banner's children. addListData turns widget items into indicators
 * through WidgetsFactory. Each created holder is stretched to fill its parent, and the layout is
 * linear with a single column. The current widget id is only stored and returned through its
 * getter and setter; the adapter itself never reads it.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;

import java.util.List;

/**
 * The children of a banner widget, in one row.
 */
public class WidgetBannerRecyclerViewAdapter extends GBBaseRecyclerAdapter<GBWidgetItem> {

    /** The widget whose children are shown; none at first. */
    private String mCurrentWidgetId = "";

    public WidgetBannerRecyclerViewAdapter(Context context, GBBaseAdapterConfigs configs, String widgetId) {
        super(context, configs, widgetId);
    }

    public String getCurrentWidgetId() {
        return mCurrentWidgetId;
    }

    public void setCurrentWidgetId(String currentWidgetId) {
        mCurrentWidgetId = currentWidgetId;
    }

    @Override
    public void addListData(List<GBWidgetItem> listData, boolean cleanListBefore) {
        // Items of a type with no indicator are dropped by createIndicators, so the adapter can
        // end up with fewer rows than listData has items.
        addGBListIndicators(WidgetsFactory.createIndicators(listData), cleanListBefore);
    }

    /** The children fill the banner's height. */
    @Override
    public GBRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GBRecyclerViewHolder holder = super.onCreateViewHolder(parent, viewType);
        // Replaces the holder's layout params with plain ViewGroup params set to MATCH_PARENT in
        // both directions.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return holder;
    }

    @Override
    public int getGBColumnsCount() {
        // One column together with the linear layout manager below, so the children follow each
        // other in a single line.
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }
}
