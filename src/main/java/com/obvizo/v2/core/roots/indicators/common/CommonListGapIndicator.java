/*
 * Pads a list with a blank row: the pixel height passed to the constructor is kept as the
 * indicator's data and applied to a bare View on each refresh.
 */
package com.obvizo.v2.core.roots.indicators.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;

/**
 * An empty, non-clickable row of a given height (in pixels) between the rows of a list.
 */
public class CommonListGapIndicator extends GBRecyclerViewIndicator<View, Integer, Object> {

	/**
	 * The height is stored through the base class and read back with getObjectData(); for example
	 * new CommonListGapIndicator(24) gives a row at least 24 pixels tall.
	 */
	public CommonListGapIndicator(int heightPx) {
		super(heightPx);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return new View(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, Object uiParameters) {
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, Object uiParameters, int position, int columnPosition) {
		// setMinimumHeight sets a floor, so the row can still grow taller than the given height.
		holder.getView().setMinimumHeight(getObjectData());
		// Clearing the listener and clickability on every refresh keeps the gap inert, whatever
		// was attached to the view before.
		holder.getView().setOnClickListener(null);
		holder.getView().setClickable(false);
	}

	@Override
	public Object getUIParameters(String sectionId) {
		return null;
	}
}
