/*
 * Runs a section's search screen. The field's editor action and a tap on a recent entry both go
 * through search(), which trims the keywords, stores them as a recent search, reloads the recent
 * list, swaps that list for the result pager and passes the keywords to the pager adapter with the
 * current page index. The recent list and the pager share one area, and showRecentSearches sets
 * which one shows. A tap on the field brings the recent list back without clearing the results.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.searchv4.UtilsSearch;
import com.obvizo.v2.core.searchv4.adapters.RecentSearchsRecyclerAdapter;
import com.obvizo.v2.core.searchv4.adapters.SearchSectionPagerAdapter;
import com.obvizo.v2.core.searchv4.data.RecentSearchManager;
import com.obvizo.v2.data.Settings;

/**
 * A search section: a search field over the section's recent searches (a tap searches one again) and, once a search
 * is made, its result tabs, one per sorting target of the section. A tap on the field shows the recent searches again.
 */
public class SearchSectionFragment extends SimpleNavbarFragment implements GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener {

	private EditText mField;
	private GBRecyclerView mRecentList;
	private RecentSearchsRecyclerAdapter mRecentAdapter;
	private ViewPager mPager;
	private SearchSectionPagerAdapter mPagerAdapter;

	public SearchSectionFragment() {}

	public SearchSectionFragment(String sectionId, int subsectionIndex) {
		super(sectionId, subsectionIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		// The section layout goes into the content view of the navbar base, padded from the top by
		// the navbar height so the field starts under the navbar.
		inflater.inflate(R.layout.search_section_fragment, getContentView(), true);
		getContentView().setPadding(0, mUnderNavbarHeight, 0, 0);
		mField = (EditText) root.findViewById(R.id.search_field);
		mField.setHint(Settings.getGbsettingsSectionsTitle(mSectionId));
		mField.getBackground().setColorFilter(NavbarSettings.getGbsettingsSectionsNavbarSearchbarTintcolor(mSectionId), PorterDuff.Mode.SRC_IN);
		// Any editor action searches the field's text, whatever its actionId and whether or not a
		// key event comes with it; returning true consumes the action.
		mField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				search(v.getText().toString());
				return true;
			}
		});
		mField.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showRecentSearches(true);
			}
		});
		mRecentAdapter = new RecentSearchsRecyclerAdapter(getActivity(), mSectionId);
		mRecentAdapter.setOnClickRecyclerAdapterViewListener(this);
		// The list is filled here once with the section's stored recent searches, and search()
		// reloads it after each new search.
		mRecentAdapter.addListData(RecentSearchManager.getInstance().getListRecentSearchs(mSectionId), true);
		mRecentList = (GBRecyclerView) root.findViewById(R.id.search_recent);
		mRecentList.setGBAdapter(mRecentAdapter);
		mPager = (ViewPager) root.findViewById(R.id.search_pager);
		// The pager gets one result page per enabled sorting target of the section.
		mPagerAdapter = new SearchSectionPagerAdapter(getChildFragmentManager(), mSectionId, Settings.getGbsettingsSectionsSortingTargetsEnabled(mSectionId));
		mPager.setAdapter(mPagerAdapter);
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Forwards the selected index to the pager adapter.
				mPagerAdapter.notifyPageSelected(position);
			}
		});
		return root;
	}

	private void search(String keywords) {
		// An empty or blank field does nothing: nothing is stored, the recent list stays shown and
		// no request starts. For example, "  " trims to "" and returns here.
		keywords = keywords.trim();
		if (keywords.isEmpty())
			return;
		UtilsSearch.hideKeyboard(mField);
		// The search is stored before the list is reloaded, so the new keywords appear in the
		// recent list the next time it shows.
		RecentSearchManager.getInstance().putSearch(mSectionId, keywords);
		mRecentAdapter.addListData(RecentSearchManager.getInstance().getListRecentSearchs(mSectionId), true);
		showRecentSearches(false);
		// The current page index goes along so the adapter can tell which result page is on
		// screen.
		mPagerAdapter.executeSearch(keywords, mPager.getCurrentItem());
	}

	private void showRecentSearches(boolean show) {
		mRecentList.setVisibility(show ? View.VISIBLE : View.GONE);
		// The pager goes INVISIBLE rather than GONE, so it keeps its laid-out size and its pages
		// while the recent list covers the area.
		mPager.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
	}

	@Override
	public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
		// The tapped entry's keywords go into the field first, so the field shows what is searched
		// and search() reads them back from it.
		mField.setText((String) viewIndicator.getObjectData());
		search(mField.getText().toString());
	}
}
