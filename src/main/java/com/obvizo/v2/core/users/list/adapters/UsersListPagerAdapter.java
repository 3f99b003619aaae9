/*
 * Supplies the pages of a user-list pager for one section, on top of a base state-pager adapter
 * that holds the section id, template and subsection data. When the section has more than one
 * enabled sorting target, each page is a sort order and the subsection comes from outside through
 * refreshPagerWithTabs; otherwise each page is a subsection. createUserFragment picks a grid or
 * classic fragment from the template and passes each one the map listener, so pages can send
 * points to a map.
 */
package com.obvizo.v2.core.users.list.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.SimpleMulticatListFragment;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.users.list.fragments.UsersListClassicFragment;
import com.obvizo.v2.core.users.list.fragments.UsersListGridFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

public class UsersListPagerAdapter extends GBFragmentStatePagerAdapter {
	
	private UsersListMapListener mUserListMapListener;
	/**
	 * Sorting targets enabled for this section in settings; their count chooses between the two
	 * page layouts.
	 */
	private List<String> mSortingTargets;
	/**
	 * Subsection shown while pages are sort orders; set to -1 once createFragmentTemplate finds no
	 * subsections.
	 */
	private int mCurrentSubsection;

	public UsersListPagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template, UsersListMapListener usersListMapListener) {
		
		super(fm, pSectionId, template, SettingsConstants.ModuleType.USERLIST);
		
		mUserListMapListener = usersListMapListener;
		mSortingTargets = Settings.getGbsettingsSectionsSortingTargetsEnabled(pSectionId);
	}
	
	public interface UsersListMapListener {
		void refreshMapPoints(ArrayList<GBItem> result, int pSubsectionIndex, String pSectionId);
	}

	/**
	 * Only stores the index; pages built afterwards read it in createFragmentTemplate and getItem.
	 */
	public void refreshPagerWithTabs(int currentSubsection) {
		mCurrentSubsection = currentSubsection;
	}
	
	@Override
	public int getCount() {
		// Example: targets ["alpha","date"] give 2 pages whatever the subsection count; a single
		// target or none falls back to mSubsectionsCount.
		return mSortingTargets.size() > 1 ? mSortingTargets.size() : mSubsectionsCount;
	}
	
	@Override
	public Fragment getItem(int position) {
		
		Fragment returnedFragment = super.getItem(position);
		
		// The current subsection is written both onto the fragment and into its arguments bundle,
		// so the value is still there when the fragment is recreated from its arguments.
		if (mSortingTargets.size() > 1 && hasSubsections && mCurrentSubsection >= 0) {
			if (returnedFragment instanceof SimpleMulticatListFragment) {
				
				((SimpleMulticatListFragment)returnedFragment).setSubsectionIndex(mCurrentSubsection);
				
				Bundle fragBundle = returnedFragment.getArguments();
				fragBundle.putInt("subsection_index", mCurrentSubsection);
				returnedFragment.setArguments(fragBundle);
			}
		}
		
		return returnedFragment;
	}
	
	@Override
	public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position) {
		// Uses the inherited section, template and subsection fields rather than the parameters.
		// Example: targets ["alpha","date"] with subsection 2 at position 1 gives subsection 2
		// sorted by "date"; a single target ["date"] with subsections uses the position as
		// subsection; no targets sorts by "alpha".
		if (!hasSubsections)
			mCurrentSubsection = -1;

		return mSortingTargets.size() > 1
				? createUserFragment(mSectionId, mCurrentSubsection, mSortingTargets.get(position), mTemplateType)
				: mSortingTargets.size() == 1
						? createUserFragment(mSectionId, (hasSubsections ? position : -1), mSortingTargets.get(0), mTemplateType)
						: createUserFragment(mSectionId, (!hasSubsections ? -1 : position), "alpha", mTemplateType);
	}

	private Fragment createUserFragment(String pSectionId, int pSubsectionIndex, String sortingTarget, SettingsConstants.TemplateType template) {

		Fragment returnValue;
		switch (template) {
		case USER_LIST_GRID:
			returnValue = new UsersListGridFragment(pSectionId, pSubsectionIndex, sortingTarget, mUserListMapListener);
			break;

		default:
			returnValue = new UsersListClassicFragment(pSectionId, pSubsectionIndex, sortingTarget, mUserListMapListener);
			break;
		}

		return returnValue;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, since
		// sort-order pages depend on the subsection set from outside.
		return mSortingTargets.size() > 1 ? POSITION_NONE : super.getItemPosition(object);
	}
}
