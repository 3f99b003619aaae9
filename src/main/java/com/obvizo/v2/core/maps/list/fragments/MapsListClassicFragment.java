/*
 * Lists the places of a places section in rows. A tap opens the place's detail with the whole
 * list, at the position tapped. After each load, a copy of the loaded items goes to the map
 * listener together with the page's position.
 */
package com.obvizo.v2.core.maps.list.fragments;

import android.content.Context;
import android.content.Intent;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.adapters.MapsListClassicRecyclerAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;

import java.util.ArrayList;

/**
 * The places of a places section (or subsection), one per row; a tap opens the place. The places loaded go to the map
 * listener, with the page's position.
 */
public class MapsListClassicFragment extends AbsBaseListFragment {

	/**
	 * Stays null when the fragment is built with the no-argument constructor, and then no places
	 * are reported.
	 */
	private MapsListPagerAdapter.MapsListListener mMapsListListener;

	public MapsListClassicFragment() {
		super();
	}

	public MapsListClassicFragment(String pSectionId, int pSubsectionIndex, MapsListPagerAdapter.MapsListListener mapsListListener) {
		super(pSectionId, pSubsectionIndex);
		mMapsListListener = mapsListListener;
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		super.itemsRetrieved(container);
		// A negative subsection index, used for a section without subsections, is reported as page
		// 0. The items are copied, so the list the map keeps does not change when this fragment's
		// own list changes.
		if (mMapsListListener != null)
			mMapsListListener.refreshMapPlaces(new ArrayList<GBItem>(getmItemsList()), Math.max(0, mSubsectionIndex));
	}

	@Override
	protected Intent createDetailIntent(int listPosition) {
		return NavigationAndDetailsFactory.createMapDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity());
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new MapsListClassicRecyclerAdapter(context, sectionId);
	}
}
