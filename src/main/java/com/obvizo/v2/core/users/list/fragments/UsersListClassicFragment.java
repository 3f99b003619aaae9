/*
 * A users list page that appends the sort target to each request. After each load it hands a
 * snapshot of the items to an optional map listener. The sort target lives in the fragment
 * arguments and the map listener is only a field. A fragment re-created through the no-argument
 * constructor therefore keeps its sorting but has no listener.
 */
package com.obvizo.v2.core.users.list.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.core.users.list.adapters.UsersListRecyclerAdapter;

import java.util.ArrayList;

/**
 * The users of a users section (or subsection), sorted by the page's sorting target, one per row; a tap opens the
 * user's public profile. The users loaded go to the map listener.
 */
public class UsersListClassicFragment extends AbsBaseListFragment {

	/**
	 * Default used when the arguments carry no sortingTarget.
	 */
	private String mSortingTarget = "alpha";
	private UsersListPagerAdapter.UsersListMapListener mMapListener;

	public UsersListClassicFragment() {
		super();
	}

	public UsersListClassicFragment(String pSectionId, int pSubsectionIndex, String sortingTarget, UsersListPagerAdapter.UsersListMapListener mapListener) {
		super(pSectionId, pSubsectionIndex);
		// Stored in the arguments so onCreate can read it back after the fragment is re-created.
		getArguments().putString("sortingTarget", sortingTarget);
		mMapListener = mapListener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSortingTarget = getArguments().getString("sortingTarget", mSortingTarget);
	}

	@Override
	protected String getRequestString(GBContentSource contentSource) {
		String url = contentSource.getRequestString();
		// Picks the separator from the URL: ".../users" becomes ".../users?sort=alpha", and
		// ".../users?page=2" becomes ".../users?page=2&sort=alpha". The value is appended without
		// encoding.
		return url + (url.contains("?") ? "&" : "?") + "sort=" + mSortingTarget;
	}

	@Override
	protected boolean isUsersList() {
		return true;
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		super.itemsRetrieved(container);
		// The listener gets a copy, so later changes to the fragment's item list do not reach it.
		// Null after re-creation, in which case the map is simply not told.
		if (mMapListener != null)
			mMapListener.refreshMapPoints(new ArrayList<GBItem>(getmItemsList()), mSubsectionIndex, mSectionId);
	}

	@Override
	protected Intent createDetailIntent(int listPosition) {
		// The detail intent gets the full item list and the tapped position, so the profile screen
		// can page through users.
		return NavigationAndDetailsFactory.createUserDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity());
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new UsersListRecyclerAdapter(context, sectionId, false);
	}
}
