/*
 * Adapter for the slate menu list, laid out as a vertical list of one column. It passes its
 * constructor arguments and new list data straight to the base recycler adapter.
 */
package com.obvizo.v2.core.roots.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;

import java.util.List;

/**
 * Single-column linear list adapter for the slate menu, whose list mixes element indicators with
 * gaps.
 */
public class SlateMenuRecyclerAdapter extends GBBaseRecyclerAdapter<GBRecyclerViewIndicator> {

	public SlateMenuRecyclerAdapter(Context activity, GBBaseAdapterConfigs adapterConfigs, String sectionId) {
		super(activity, adapterConfigs, sectionId);
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		// A linear layout with a single column gives one indicator per row.
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		return 1;
	}

	@Override
	public void addListData(List<GBRecyclerViewIndicator> listData, boolean cleanListBefore) {
		// Hands the indicators to the base adapter. With cleanListBefore true, the existing list
		// is replaced rather than appended to.
		addGBListIndicators(listData, cleanListBefore);
	}
}
