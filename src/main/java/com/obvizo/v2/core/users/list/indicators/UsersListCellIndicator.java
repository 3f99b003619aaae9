/*
 * Binds one user cell in a grid or classic layout, chosen by the flag. initCell sets the name
 * colour from the section's title font. refreshCell sets the name and loads the avatar on each
 * bind, with the section's default bitmap as fallback. The width is a third of a row in a grid,
 * matching the adapter's 3 columns. The flag is appended to the UI params id so grid and classic
 * ids differ.
 */
package com.obvizo.v2.core.users.list.indicators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

/**
 * A user's cell: photo and display name (in the section's title colour), as a row or as a third of a grid row.
 */
public class UsersListCellIndicator extends GBRecyclerViewIndicator<View, GBItem, CommonListCellBaseUIParameters> {

	private final boolean mGrid;

	public UsersListCellIndicator(GBItem user, boolean grid) {
		super(user);
		mGrid = grid;
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		// Not attached to the parent here, since the recycler adds the view itself.
		return LayoutInflater.from(context).inflate(mGrid ? R.layout.users_list_grid_cell : R.layout.users_list_classic_cell, parent, false);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters ui) {
		((TextView) holder.getView().findViewById(R.id.users_cell_name)).setTextColor(ui.mTitleFont.getColor());
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters ui, int position, int columnPosition) {
		((TextView) holder.getView().findViewById(R.id.users_cell_name)).setText(getObjectData().getTitle());
		// The photo comes from the item's author avatar URL, with the section's default bitmap as
		// fallback.
		DataManager.instance().loadItemImage(getObjectData().getAuthorAvatarUrl(), (ImageView) holder.getView().findViewById(R.id.users_cell_photo), ui.mDefaultBitmap);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		return new CommonListCellBaseUIParameters().generateParameters(sectionId);
	}

	@Override
	public float getViewWidth() {
		// 1/3 in a grid, matching the adapter's 3 columns, and the full width otherwise.
		return mGrid ? 1f / 3 : 1f;
	}

	@Override
	public String getUIParamsId() {
		// For example, the base id followed by "true" for grid cells and "false" for classic ones.
		return super.getUIParamsId() + mGrid;
	}
}
