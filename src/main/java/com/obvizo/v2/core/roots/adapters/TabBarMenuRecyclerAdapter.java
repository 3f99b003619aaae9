/*
 * Lays out browsing element indicators as a linear list with a single column through
 * GBBaseRecyclerAdapter. New data enters only through addListData, which converts the list to the
 * base indicator type and calls addGBListIndicators, keeping the caller's choice of clearing the
 * list first.
 */
package com.obvizo.v2.core.roots.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

import java.util.ArrayList;
import java.util.List;

public class TabBarMenuRecyclerAdapter extends GBBaseRecyclerAdapter<GBBaseBrowsingElementIndicator> {

	public TabBarMenuRecyclerAdapter(Context activity, GBBaseAdapterConfigs adapterConfigs, String sectionId) {
		super(activity, adapterConfigs, sectionId);
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		return 1;
	}

	@Override
	public void addListData(List<GBBaseBrowsingElementIndicator> listData, boolean cleanListBefore) {
		List<GBRecyclerViewIndicator> listIndicators = new ArrayList<GBRecyclerViewIndicator>();
		// The items are copied one by one because Java generics will not accept the subtype list
		// as a list of GBRecyclerViewIndicator. The input order is preserved.
		for (GBBaseBrowsingElementIndicator gbBaseBrowsingElementIndicator : listData) {
			listIndicators.add(gbBaseBrowsingElementIndicator);
		}

		addGBListIndicators(listIndicators, cleanListBefore);
	}
}
