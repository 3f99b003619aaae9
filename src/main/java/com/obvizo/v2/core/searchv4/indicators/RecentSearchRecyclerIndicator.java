/*
 * Shows one stored search in the recent list. getViewCell adds a single text view to the common
 * cell's content area, initCell styles the cell and that text once per view, and refreshCell
 * writes the keywords on each bind.
 */
package com.obvizo.v2.core.searchv4.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;

/** One recent search: its keywords in a common cell, in the section's title font. */
public class RecentSearchRecyclerIndicator extends GBRecyclerViewIndicator<CommonCell2, String, CommonListCellBaseUIParameters> {

	public RecentSearchRecyclerIndicator(String keywords) {
		super(keywords);
	}

	@Override
	public CommonCell2 getViewCell(Context context, ViewGroup parent) {
		// The text view added here must stay the first child of cell_content, because getText
		// finds it at index 0.
		CommonCell2 cell = new CommonCell2(context);
		((ViewGroup) cell.findViewById(R.id.cell_content)).addView(new GBTextView(context));
		return cell;
	}

	@Override
	public void initCell(GBRecyclerViewHolder<CommonCell2> holder, CommonListCellBaseUIParameters ui) {
		holder.getView().initUI(ui);
		holder.getView().addCommonPadding();
		holder.getView().showDivider(true);
		getText(holder).setGBSettingsFont(ui.mTitleFont);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<CommonCell2> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters ui, int position, int columnPosition) {
		getText(holder).setText(getObjectData());
	}

	/**
	 * Reads back the view that getViewCell added; any child inserted before it would break this
	 * cast.
	 */
	private static GBTextView getText(GBRecyclerViewHolder<CommonCell2> holder) {
		return (GBTextView) ((ViewGroup) holder.getView().findViewById(R.id.cell_content)).getChildAt(0);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		// Built anew from the section's settings on each call.
		return new CommonListCellBaseUIParameters().generateParameters(sectionId);
	}
}
