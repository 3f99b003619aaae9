/*
 * Turns each user item into a UsersListCellIndicator that carries the adapter's grid flag. The
 * same flag sets the column count and the layout manager type, so cells and layout always agree: 3
 * columns in a grid, 1 in a linear list.
 */
package com.obvizo.v2.core.users.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.list.indicators.UsersListCellIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The users of a users list page: one row per user (classic), or three users per row (grid).
 */
public class UsersListRecyclerAdapter extends GBBaseRecyclerAdapter<GBItem> {

	/**
	 * Fixed at construction and shared by every cell this adapter creates.
	 */
	private final boolean mGrid;

	public UsersListRecyclerAdapter(Context context, String pSectionId, boolean grid) {
		super(context, pSectionId);
		mGrid = grid;
	}

	@Override
	public void addListData(List<GBItem> listData, boolean cleanListBefore) {
		List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
		// Each call builds one indicator per user. An empty list adds none but still passes
		// cleanListBefore on.
		for (GBItem user : listData) {
			listIndicators.add(new UsersListCellIndicator(user, mGrid));
		}
		addGBListIndicators(listIndicators, cleanListBefore);
	}

	@Override
	public int getGBColumnsCount() {
		return mGrid ? 3 : 1;
	}

	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		return mGrid ? GBRecyclerLayoutManagerType.GRID_LAYOUT : GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
	}
}
