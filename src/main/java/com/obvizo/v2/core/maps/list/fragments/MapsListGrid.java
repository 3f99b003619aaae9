/*
 * Shows the places of a places section in a ListView whose adapter shares mItems. Loads are paged:
 * the first page loads when the view is created, and each later page loads when the list is
 * scrolled to its end. itemsRetrieved replaces the list for page 1 and appends to it for later
 * pages. After each load, it sends a copy of the items to the map listener.
 */
package com.obvizo.v2.core.maps.list.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.adapters.MapsListGridAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;

/**
 * The places of a places section (or subsection) in a list whose rows alternate their thumbnail's side; the next
 * page loads when the list reaches its end, a tap opens the place. The places loaded go to the map listener.
 */
public class MapsListGrid extends SimpleMulticatListFragment implements IDataManager.ItemsListener {

	private MapsListPagerAdapter.MapsListListener mMapsListListener;
	private final ArrayList<GBItem> mItems = new ArrayList<GBItem>();
	private MapsListGridAdapter mAdapter;
	/**
	 * mNextPage stays -1 until the first response arrives; only a positive value lets scrolling
	 * load more. mRequestedPage tells itemsRetrieved whether to replace the list or append to it.
	 */
	private int mRequestedPage, mNextPage = -1;
	/**
	 * Set while a request is in flight, so the many onScroll calls at the end of the list send
	 * only one request.
	 */
	private boolean mLoading;

	public MapsListGrid() {
		super();
	}

	public MapsListGrid(String pSectionId, int pSubsectionIndex, MapsListPagerAdapter.MapsListListener mapsListListener) {
		super(pSectionId, pSubsectionIndex);
		mMapsListListener = mapsListListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getContext());
		list.setId(R.id.list);
		list.setDivider(null);
		list.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId), Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId)));
		list.setAdapter(mAdapter = new MapsListGridAdapter(getContext(), mSectionId, mItems));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter is built on mItems, so the row position is also the index of the
				// tapped place.
				startActivity(NavigationAndDetailsFactory.createMapDetailIntent(mSectionId, mItems, position, getActivity()));
				NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
			}
		});
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// The load fires when the last row is visible. For example, with 20 rows, the
				// first visible row at 14 and 6 rows on screen, 14 + 6 >= 20, so mNextPage is
				// requested.
				if (!mLoading && mNextPage > 0 && firstVisibleItem + visibleItemCount >= totalItemCount)
					loadItems(mNextPage);
			}
		});
		// Loads only when nothing is held yet, so recreating the view after items were loaded does
		// not fetch page 1 again.
		if (mItems.isEmpty() && !mLoading)
			loadItems(1);
		return list;
	}

	private void loadItems(int page) {
		mLoading = true;
		mRequestedPage = page;
		GBContentSource contentSource = Settings.getGbsettingsSectionsContentsourceObject(mSectionId);
		// A negative subsection index means the whole section, so no category filter is sent.
		String category = mSubsectionIndex >= 0 ? Settings.getGbsettingsSectionsSubsectionsCategory(mSectionId, mSubsectionIndex) : null;
		DataManager.instance().getItems(this, contentSource.getRequestString(), mSectionId, page, category, true, false, true, true, contentSource.useGeoloc());
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		mLoading = false;
		// A load of page 1 (or lower) replaces the list, and later pages are appended to it.
		if (mRequestedPage <= 1)
			mItems.clear();
		mItems.addAll(container.items);
		// A value of zero or below stops onScroll from requesting further pages.
		mNextPage = container.nextPage;
		mAdapter.notifyDataSetChanged();
		if (mMapsListListener != null)
			mMapsListListener.refreshMapPlaces(new ArrayList<GBItem>(mItems), Math.max(0, mSubsectionIndex));
	}

	@Override
	public void itemsNotRetrieved() {
		// Clearing the flag lets the next scroll to the end retry the same page, since mNextPage
		// is unchanged.
		mLoading = false;
	}
}
