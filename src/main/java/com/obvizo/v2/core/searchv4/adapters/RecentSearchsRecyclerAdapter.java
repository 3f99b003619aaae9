/*
 * Turns a list of recent search strings into one row indicator each and hands them to the base
 * recycler adapter, laid out as a single-column linear list.
 */
package com.obvizo.v2.core.searchv4.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.searchv4.indicators.RecentSearchRecyclerIndicator;

import java.util.ArrayList;
import java.util.List;

public class RecentSearchsRecyclerAdapter extends GBBaseRecyclerAdapter<String> {

	public RecentSearchsRecyclerAdapter(Context activity, String sectionID) {
		super(activity, sectionID);
	}

	@Override
	public void addListData(List<String> listData, boolean cleanListBefore) {
		List<GBRecyclerViewIndicator> listIndicators = new ArrayList<GBRecyclerViewIndicator>();
		
		int size = listData.size();
		for (int i = 0; i < size; i++) {
			String strRecentSearch = listData.get(i);
			// Null and empty strings get no row, so fewer rows can be shown than there are entries
			// in listData.
			if(strRecentSearch != null && !strRecentSearch.isEmpty()) {
				listIndicators.add(new RecentSearchRecyclerIndicator(strRecentSearch));
			}
		}
		
		// cleanListBefore is passed through unchanged, and the base adapter decides whether the
		// old rows are dropped first.
		super.addGBListIndicators(listIndicators, cleanListBefore);
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}

	@Override
	public int getGBColumnsCount() {
		return 1;
	}

}
