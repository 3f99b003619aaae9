/*
 * Works like the classic users list (sorting, map listener, profile detail) but passes grid = true
 * to the adapter. That gives 3 columns and 1/3-width cells.
 */
package com.obvizo.v2.core.users.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.users.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.core.users.list.adapters.UsersListRecyclerAdapter;

/**
 * The users list of the USER_LIST_GRID template: three users per row.
 */
public class UsersListGridFragment extends UsersListClassicFragment {

	public UsersListGridFragment() {
		super();
	}

	/**
	 * Same arguments and listener handling as the classic fragment.
	 */
	public UsersListGridFragment(String pSectionId, int pSubsectionIndex, String sortingTarget, UsersListPagerAdapter.UsersListMapListener mapListener) {
		super(pSectionId, pSubsectionIndex, sortingTarget, mapListener);
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new UsersListRecyclerAdapter(context, sectionId, true);
	}
}
