/*
 * Pager of search result pages, one per target, with a fragment and a tab title built for each at
 * construction in the order of listTargets. executeSearch remembers the keywords and sends them to
 * every page. instantiateItem swaps in any fragment the fragment manager restores and replays the
 * remembered keywords into it.
 */
package com.obvizo.v2.core.searchv4.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.obvizo.v2.core.searchv4.fragments.SearchResultFragment;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

public class SearchSectionPagerAdapter extends FragmentPagerAdapter {

	private String sectionId;
	private List<String> listTitles;
	private List<String> listTargets;
	private List<SearchResultFragment> listFragments;
	/**
	 * Last keywords sent by executeSearch; while it is null, before the first search, no restored
	 * page gets a search.
	 */
	private String keywords;
	
	public SearchSectionPagerAdapter(FragmentManager fm, String sectionId, List<String> listTargets) {
		super(fm);
		
		this.listTargets = listTargets;
		this.sectionId = sectionId;
		
		listTitles = new ArrayList<String>();
		listFragments = new ArrayList<SearchResultFragment>();
		for (String target : listTargets) {
			listFragments.add(SearchResultFragment.newInstance(sectionId, target));
			listTitles.add(Settings.getGbsettingsSectionsSortingTabsTitle(sectionId, target));
		}
	}

	@Override
	public Fragment getItem(int position) {
		return listFragments.get(position);
	}

	/**
	 * The fragment manager gives back the page's fragment that it kept (the screen built again, after a rotation)
	 * instead of the one built here; that one is shown, so it takes the place of the built one and gets the search.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SearchResultFragment fragment = (SearchResultFragment) super.instantiateItem(container, position);
		// set returns the entry it replaced, so a different object means a restored fragment has
		// just taken the built one's place.
		if (listFragments.set(position, fragment) != fragment && keywords != null)
			fragment.doSearchKeyword(keywords, false);
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return listTitles.get(position);
	}
	
	@Override
	public int getCount() {
		return listTargets.size();
	}
	
	public void executeSearch(String searchKeywords, int currentItem) {
		keywords = searchKeywords;
		int countTargets = listFragments.size();
		for (int i = 0; i < countTargets; i++) {
			SearchResultFragment fragment = listFragments.get(i);
			// Only the page at currentItem gets true; with three targets and currentItem 1, for
			// example, pages 0 and 2 get false.
			fragment.doSearchKeyword(searchKeywords, i==currentItem);
		}
	}
	
	public void notifyPageSelected(int pageSelected) {
		SearchResultFragment fragment = listFragments.get(pageSelected);
		fragment.notifyPageSelected();
	}
	
}
