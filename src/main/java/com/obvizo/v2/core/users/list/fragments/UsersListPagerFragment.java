/*
 * Inflates the shared pager layout and builds a UsersListPagerAdapter from the section's template,
 * with no map listener. hasSortingPages is checked again on every call, so the pager runs in one
 * of two modes. With several sorting targets, the adapter's tabs are rebuilt for the chosen
 * subsection. Otherwise the base subsection behaviour runs.
 */
package com.obvizo.v2.core.users.list.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.views.categories.CategorieDropdown;
import com.obvizo.v2.core.users.list.adapters.UsersListPagerAdapter;
import com.obvizo.v2.data.Settings;

/**
 * The screen of a users section: its pages (one per sorting target when several are enabled, otherwise one per
 * subsection) through UsersListPagerAdapter.
 */
public class UsersListPagerFragment extends SimpleNavbarPagerFragment {

	private UsersListPagerAdapter mAdapter;

	public UsersListPagerFragment() {
		super();
	}

	public UsersListPagerFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);
		setPager((ViewPager) v.findViewById(R.id.multicat_pager));
		// With a null map listener, pages built here report no map points.
		mAdapter = new UsersListPagerAdapter(getChildFragmentManager(), mSectionId, Settings.getGbsettingsSectionsTemplate(mSectionId), null);
		getPager().setAdapter(mAdapter);
		// Must run after mAdapter is created and set on the pager, since the sorting mode calls
		// the adapter.
		initPagerBehaviour();
		return v;
	}

	/** With two or more sorting targets the pages are the targets, all on the adapter's subsection. */
	private boolean hasSortingPages() {
		// Counts the enabled targets: a single target gives size 1, so there are no sorting pages
		// and the pager falls back to subsections.
		return Settings.getGbsettingsSectionsSortingTargetsEnabled(mSectionId).size() > 1;
	}

	@Override
	public void initPagerBehaviour() {
		if (hasSortingPages()) {
			mAdapter.refreshPagerWithTabs(mSubsectionIndex);
		} else {
			super.initPagerBehaviour();
		}
	}

	@Override
	public void selectSubsection(int subsectionIndex) {
		if (hasSortingPages()) {
			// Rebuilds the sorting tabs for the new subsection, then notifies the pager so its
			// pages are redrawn.
			mAdapter.refreshPagerWithTabs(subsectionIndex);
			mAdapter.notifyDataSetChanged();
		} else {
			super.selectSubsection(subsectionIndex);
		}
	}

	@Override
	public void followSubsections(CategorieDropdown categories) {
		// In sorting mode the subsection dropdown is not followed, since the pages are sorting
		// targets.
		if (!hasSortingPages()) {
			super.followSubsections(categories);
		}
	}
}
