/*
 * Builds and fills the classic row of one place in a recycler list. getViewCell makes a
 * CommonCell2 and inflates the maps_list_cell layout into its content area, initCell applies
 * section-wide styling, and refreshCell binds the place's text, thumbnail and divider. initCell
 * and refreshCell both receive the parameters built by getUIParameters for the section, so they
 * read the same mShowThumb and mShowInfos flags.
 */
package com.obvizo.v2.core.maps.list.indicators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBMaps;

/**
 * A place's row: thumbnail, title, subtitle (the section's infos format, the address by default) and distance, with a
 * divider under every row but the last.
 */
public class MapsListClassicCellIndicator extends GBRecyclerViewIndicator<CommonCell2, GBMaps, CommonListCellBaseUIParameters> {

	public MapsListClassicCellIndicator(GBMaps place) {
		super(place);
	}

	@Override
	public CommonCell2 getViewCell(Context context, ViewGroup parent) {
		CommonCell2 cell = new CommonCell2(context);
		// The layout is inflated into the cell's R.id.cell_content child with attachToRoot true,
		// so the findViewById lookups in initCell and refreshCell find the maps_cell_* views
		// inside the cell.
		LayoutInflater.from(context).inflate(R.layout.maps_list_cell, (ViewGroup) cell.findViewById(R.id.cell_content), true);
		return cell;
	}

	@Override
	public void initCell(GBRecyclerViewHolder<CommonCell2> holder, CommonListCellBaseUIParameters ui) {
		CommonCell2 cell = holder.getView();
		cell.initUI(ui);
		cell.addCommonPadding();
		((GBTextView) cell.findViewById(R.id.maps_cell_title)).setGBSettingsFont(ui.mTitleFont);
		((GBTextView) cell.findViewById(R.id.maps_cell_subtitle)).setGBSettingsFont(ui.mSubtitleFont);
		((GBTextView) cell.findViewById(R.id.maps_cell_text)).setGBSettingsFont(ui.mSubtitleFont);
		// GONE rather than INVISIBLE, so a hidden thumbnail takes no room; refreshCell checks the
		// same flag before loading any image.
		cell.findViewById(R.id.maps_cell_image).setVisibility(ui.mShowThumb ? View.VISIBLE : View.GONE);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<CommonCell2> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters ui, int position, int columnPosition) {
		CommonCell2 cell = holder.getView();
		// The place is this indicator's own data, not looked up by position; when ui.mShowInfos is
		// off, the subtitle is set to an empty string instead of the formatted infos.
		GBMaps place = getObjectData();
		((GBTextView) cell.findViewById(R.id.maps_cell_title)).setText(place.getTitle());
		((GBTextView) cell.findViewById(R.id.maps_cell_subtitle)).setText(ui.mShowInfos ? place.formatSubtitle(ui.mSectionId) : "");
		((GBTextView) cell.findViewById(R.id.maps_cell_text)).setText(place.getDistanceString());
		// Image loading is skipped when thumbnails are off, matching the GONE view from initCell;
		// ui.mDefaultBitmap is passed as the default image.
		if (ui.mShowThumb)
			DataManager.instance().loadItemImage(place.getThumbnail(), (ImageView) cell.findViewById(R.id.maps_cell_image), ui.mDefaultBitmap);
		// Every row but the last shows a divider: with 5 items, positions 0 to 3 get one, and
		// position 4, equal to 5 - 1, does not.
		cell.showDivider(position != adapter.getGBItemsCount() - 1);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		// A new parameter set is generated on each call from the section id.
		return new CommonListCellBaseUIParameters().generateParameters(sectionId);
	}
}
