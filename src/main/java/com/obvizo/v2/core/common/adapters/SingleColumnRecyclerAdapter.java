/*
 * Base of the recycler lists that show one row per item in a single column with a linear layout.
 * Subclasses turn each item into an indicator with createIndicator. addListData maps the whole
 * list in order and hands the indicators to the base adapter.
 */
package com.obvizo.v2.core.common.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;

import java.util.ArrayList;
import java.util.List;

/** A list of one row per item (createIndicator's), in a single column. */
public abstract class SingleColumnRecyclerAdapter<T> extends GBBaseRecyclerAdapter<T> {

    public SingleColumnRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    protected abstract GBRecyclerViewIndicator createIndicator(T item);

    @Override
    public void addListData(List<T> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        for (T item : listData) {
            listIndicators.add(createIndicator(item));
        }
        // cleanListBefore is passed through unchanged. An empty listData still reaches the base
        // adapter, as an empty list of indicators.
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }
}
