package com.obvizo.v2.core.common.adapters;

import android.content.Context;
import android.widget.BaseAdapter;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * Base of the ListView adapters over a section's items; subclasses supply the count and the views.
 */
public abstract class MulticatListAdapter extends BaseAdapter {

	protected Context mContext;
	protected String mSectionId;
	protected List<GBItem> mItemsList;

	public MulticatListAdapter(Context context, String sectionId, List<GBItem> items) {
		mContext = context;
		mSectionId = sectionId;
		mItemsList = items;
	}

	@Override
	public Object getItem(int position) {
		// mItemsList is the caller's own list, so later changes to it show here. position must lie
		// within it.
		return mItemsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so ids change whenever items are inserted or removed.
		return position;
	}
}
