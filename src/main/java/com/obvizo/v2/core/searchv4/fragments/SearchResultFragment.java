package com.obvizo.v2.core.searchv4.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.searchv4.adapters.SearchResultRecyclerAdapter;
import com.obvizo.v2.core.searchv4.data.SearchManagerAPI;
import com.obvizo.v2.core.searchv4.data.SearchType;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * One result tab of a search section: the results of the tab's type for the keywords, searched when the tab is the
 * current page (else once it gets selected), the next page loaded when the list's end shows. A tap opens the result in
 * the detail screen of the tab's first searchable section.
 */
public class SearchResultFragment extends Fragment implements SearchManagerAPI.OnSearchAPIResponse, GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener {

	/**
	 * newInstance sets these fields, but onCreateView reads them again from the arguments. A
	 * fragment the system recreates has only its arguments.
	 */
	private String mSectionId, mTarget, mKeywords;
	private boolean mSearchPending, mLoading;
	private GBSearchResponseData mLastResponse;
	private SearchResultRecyclerAdapter mAdapter;
	private GBRecyclerView mList;
	private View mEmptyView;

	public static SearchResultFragment newInstance(String sectionId, String target) {
		SearchResultFragment fragment = new SearchResultFragment();
		fragment.mSectionId = sectionId;
		fragment.mTarget = target;
		Bundle args = new Bundle();
		args.putString("sectionId", sectionId);
		args.putString("target", target);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read from the arguments, since the fields are empty on a fragment the system recreated.
		mSectionId = getArguments().getString("sectionId");
		mTarget = getArguments().getString("target");
		View root = inflater.inflate(R.layout.search_result_fragment, container, false);
		// The adapter outlives the view. A tab whose view is destroyed and rebuilt in the pager
		// keeps its loaded results.
		if (mAdapter == null) {
			mAdapter = new SearchResultRecyclerAdapter(getActivity(), mSectionId, SearchType.getSearchTypeByTypeValue(mTarget), getActivity().getSupportMediaController());
			mAdapter.setOnClickRecyclerAdapterViewListener(this);
		}
		mList = (GBRecyclerView) root.findViewById(R.id.search_result_list);
		mList.setGBAdapter(mAdapter);
		// Every scroll checks whether the end of the list shows, to load the next page.
		mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				loadMoreAtEnd();
			}
		});
		mEmptyView = root.findViewById(R.id.search_result_empty);
		((GBTextView) mEmptyView).setText(Settings.getGbsettingsSectionsEmptytext(mSectionId));
		// The empty text shows only once a response has arrived, never before the first answer to
		// a search.
		mEmptyView.setVisibility(mLastResponse != null && mAdapter.getGBItemsCount() == 0 ? View.VISIBLE : View.GONE);
		return root;
	}

	/** The keywords of the tabs' search: searched now on the current page, else when the tab gets selected. */
	public void doSearchKeyword(String keywords, boolean isCurrentPage) {
		mKeywords = keywords;
		// The flag stays set until search() runs, now or when the tab gets selected.
		mSearchPending = true;
		if (isCurrentPage)
			search();
	}

	/** A request cut short by another tab's search (one runs at a time) is asked again. */
	public void notifyPageSelected() {
		if (mSearchPending || mLoading)
			search();
	}

	private void search() {
		mSearchPending = false;
		mLoading = true;
		SearchManagerAPI.getInstance().executeSearchRequest(mSectionId, mTarget, mKeywords, this, false);
	}

	/** A load more answered from the server's cache comes twice (cached, then fresh): only the fresh page is added. */
	@Override
	public void onAPIResponse(GBSearchResponseData apiResponse, boolean isLoadMore) {
		// Answers that come before the view exists are dropped. An unfinished load-more answer is
		// the cached copy, and the fresh one follows.
		if (mList == null || (isLoadMore && !apiResponse.isRequestFinished()))
			return;
		// Loading stays true until the finished answer, so no load more starts while a first page
		// is still coming.
		mLoading = !apiResponse.isRequestFinished();
		mLastResponse = apiResponse;
		mAdapter.addListData(apiResponse.getListItems(), !isLoadMore);
		// The whole list is cached for the detail screen, which a tap opens on these same items.
		DataManager.instance().cacheItemsForDetails(mAdapter.getListResultItems());
		mEmptyView.setVisibility(mAdapter.getGBItemsCount() == 0 ? View.VISIBLE : View.GONE);
		// Posted so the check runs after the list has laid out the new rows. A page too short to
		// fill the screen then loads the next one at once.
		mList.post(new Runnable() {
			@Override
			public void run() {
				loadMoreAtEnd();
			}
		});
	}

	private void loadMoreAtEnd() {
		// A load more needs all four: no request in flight, a response so far, a next page named
		// in it, and a list that cannot scroll further down.
		if (!mLoading && mLastResponse != null && Utils.isStringNonNull(mLastResponse.getNextPage()) && !mList.canScrollVertically(1)) {
			mLoading = true;
			SearchManagerAPI.getInstance().executeLoadMoreRequest(mLastResponse, this);
		}
	}

	@Override
	public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
		List<String> sections = Settings.getGbsettingsSectionsSortingTabsSearchableSectionIds(mSectionId, mTarget);
		// The result opens in the first searchable section of this tab; when none is listed, it
		// opens in this tab's own section.
		Intent intent = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(getActivity(), sections.isEmpty() ? mSectionId : sections.get(0),
				new ArrayList<GBItem>(mAdapter.getListResultItems()), listIndicatorPosition);
		if (intent != null)
			startActivity(intent);
	}
}
