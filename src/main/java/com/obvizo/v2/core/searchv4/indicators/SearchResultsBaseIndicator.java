/*
 * Lays out a search result row for any item type. getViewCell builds the cell, initCell sets the
 * fonts once per view, and refreshCell fills the title, subtitle and image on each bind, asking
 * the subclass for the image address and, optionally, for the subtitle.
 */
package com.obvizo.v2.core.searchv4.indicators;

import android.content.Context;
import android.view.LayoutInflater;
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
import com.obvizo.v2.core.data.models.content.GBItem;

/** A search result row: the item's image, title and subtitle in a common cell, in the search section's fonts. */
public abstract class SearchResultsBaseIndicator<D extends GBItem> extends GBRecyclerViewIndicator<CommonCell2, D, CommonListCellBaseUIParameters> {

	public SearchResultsBaseIndicator(D item) {
		super(item);
	}

	protected abstract String getImageUrl();

	/**
	 * Defaults to the item's author; the article and video rows override it with the item's
	 * formatted infos line.
	 */
	protected String getSubtitle(String sectionId) {
		return getObjectData().getAuthor();
	}

	@Override
	public CommonCell2 getViewCell(Context context, ViewGroup parent) {
		CommonCell2 cell = new CommonCell2(context);
		// The result layout is inflated into the common cell's content area, so the title,
		// subtitle and image ids are all found under the cell.
		LayoutInflater.from(context).inflate(R.layout.search_result_cell, (ViewGroup) cell.findViewById(R.id.cell_content), true);
		return cell;
	}

	@Override
	public void initCell(GBRecyclerViewHolder<CommonCell2> holder, CommonListCellBaseUIParameters ui) {
		holder.getView().initUI(ui);
		holder.getView().addCommonPadding();
		holder.getView().showDivider(true);
		getTitleView(holder).setGBSettingsFont(ui.mTitleFont);
		((GBTextView) holder.getView().findViewById(R.id.search_result_subtitle)).setGBSettingsFont(ui.mSubtitleFont);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<CommonCell2> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters ui, int position, int columnPosition) {
		getTitleView(holder).setText(getObjectData().getTitle());
		((GBTextView) holder.getView().findViewById(R.id.search_result_subtitle)).setText(getSubtitle(ui.mSectionId));
		// The section's default bitmap is passed to the image loader along with the row's image
		// view.
		DataManager.instance().loadItemImage(getImageUrl(), (ImageView) holder.getView().findViewById(R.id.search_result_image), ui.mDefaultBitmap);
	}

	/**
	 * Protected so that a subclass can restyle the title after refreshCell, as the sound row does
	 * for its selected colour.
	 */
	protected GBTextView getTitleView(GBRecyclerViewHolder<CommonCell2> holder) {
		return (GBTextView) holder.getView().findViewById(R.id.search_result_title);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		return new CommonListCellBaseUIParameters().generateParameters(sectionId);
	}
}
