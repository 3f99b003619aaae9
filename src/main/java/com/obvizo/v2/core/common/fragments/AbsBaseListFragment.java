package com.obvizo.v2.core.common.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A list page of a section (or of one of its subsections, by its category): loads the section's
 * feed through DataManager into a GBRecyclerView, loads the next page when the list is scrolled to
 * its end, with the section's margins, and hands cell clicks to processOnCellClick (by default: open
 * createDetailIntent's screen). Subclasses supply the adapter.
 */
public abstract class AbsBaseListFragment extends SimpleMulticatListFragment implements IDataManager.ItemsListener, GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener {

	protected GBRecyclerView mRecyclerView;
	protected GBBaseRecyclerAdapter mRecyclerAdapter;
	/** Height of the host's navbar over this page (0 without a navbar host). */
	protected int mUnderNavbarHeight;
	private ArrayList<GBItem> mItemsList = new ArrayList<GBItem>();
	/**
	 * mNextPage stays -1 until the first answer arrives, so scrolling requests nothing before
	 * then. A value of 0 or less means the feed has no further page.
	 */
	private int mRequestedPage, mNextPage = -1;
	private boolean mLoading;

	public AbsBaseListFragment() {}

	public AbsBaseListFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.abs_base_list_fragment, container, false);
		root.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId), Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId)));
		mRecyclerView = (GBRecyclerView) root.findViewById(R.id.list);
		getRecyclerAdapter().setOnClickRecyclerAdapterViewListener(this);
		mRecyclerView.setGBAdapter(getRecyclerAdapter());
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				// canScrollVertically(1) is false at the bottom of the list. mLoading keeps
				// repeated scroll events from requesting the same page twice.
				if (!mLoading && mNextPage > 0 && !recyclerView.canScrollVertically(1)) {
					loadItems(mNextPage);
				}
			}
		});
		// Under a navbar host, the top padding gains the navbar height and the navbar follows the
		// list's scrolling.
		if (getParentFragment() instanceof SimpleNavbarFragment) {
			SimpleNavbarFragment host = (SimpleNavbarFragment) getParentFragment();
			mUnderNavbarHeight = host.getPagesUnderNavbarHeight();
			host.attachNavbarToScroll(mRecyclerView);
		}
		// The margins are set only after mUnderNavbarHeight is known, because setTemplateMargins
		// adds it to the top.
		setTemplateMargins(Settings.getGbsettingsSectionsMarginLeft(mSectionId, true), Settings.getGbsettingsSectionsMarginTop(mSectionId, true),
				Settings.getGbsettingsSectionsMarginRight(mSectionId, true), Settings.getGbsettingsSectionsMarginBottom(mSectionId, true), true);
		// When the view is recreated while the fragment is kept, the items already loaded are
		// shown again without a request. A load still pending fills the list when it answers.
		if (!mItemsList.isEmpty()) {
			onUpdateAdapterData(new ArrayList<Object>(mItemsList));
		} else if (!mLoading) {
			loadItems(1);
		}
		return root;
	}

	private void loadItems(int page) {
		mLoading = true;
		// The requested page decides in itemsRetrieved whether the answer replaces or extends the
		// items.
		mRequestedPage = page;
		GBContentSource contentSource = Settings.getGbsettingsSectionsContentsourceObject(mSectionId);
		// The whole section (index -1) is loaded without a category filter.
		String category = mSubsectionIndex >= 0 ? Settings.getGbsettingsSectionsSubsectionsCategory(mSectionId, mSubsectionIndex) : null;
		DataManager.instance().getItems(this, getRequestString(contentSource), mSectionId, page, category, true, isUsersList(), true, true, contentSource.useGeoloc());
	}

	/**
	 * The first page replaces the items, a next page is appended; the adapter then gets all of
	 * them again.
	 */
	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		mLoading = false;
		// Pages 0 and 1 replace the items, and later pages append. For example, 20 items on page 1
		// and 20 on page 2 hand all 40 to the adapter.
		if (mRequestedPage <= 1) {
			mItemsList.clear();
		}
		mItemsList.addAll(container.items);
		mNextPage = container.nextPage;
		// A copy is passed, so what a subclass adds does not reach mItemsList.
		onUpdateAdapterData(new ArrayList<Object>(mItemsList));
	}

	@Override
	public void itemsNotRetrieved() {
		// mNextPage is left as it was, so the next scroll to the end requests the same page again.
		mLoading = false;
	}

	public ArrayList<? extends GBItem> getmItemsList() {
		return mItemsList;
	}

	@Override
	public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
		processOnCellClick(view, viewIndicator, listIndicatorPosition);
	}

	/**
	 * Opens createDetailIntent's screen for the item at listPosition.
	 * @param listPosition index of the clicked cell in the adapter's list of indicators
	 */
	protected void processOnCellClick(View cell, GBRecyclerViewIndicator indicator, int listPosition) {
		// Negative positions open nothing.
		if (listPosition >= 0) {
			startActivity(createDetailIntent(listPosition));
			NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
		}
	}

	/** The detail screen of the item at listPosition, for processOnCellClick. */
	protected Intent createDetailIntent(int listPosition) {
		return null;
	}

	protected abstract GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId);

	public GBBaseRecyclerAdapter getRecyclerAdapter() {
		// The adapter is created once and kept, so view recreations reuse it with its data.
		if (mRecyclerAdapter == null) {
			mRecyclerAdapter = generateAdapter(getContext(), mSectionId);
		}
		return mRecyclerAdapter;
	}

	/** listData is a copy: subclasses may add to it. */
	@SuppressWarnings("unchecked")
	protected void onUpdateAdapterData(List<Object> listData) {
		getRecyclerAdapter().addListData(listData, true);
	}

	protected void setTemplateMargins(int marginLeft, int marginTop, int marginRight, int marginBottom, boolean addUnderNavbarHeight) {
		// Only the top padding takes the navbar height, and only when addUnderNavbarHeight is
		// true.
		mRecyclerView.setPadding(marginLeft, addUnderNavbarHeight ? marginTop + mUnderNavbarHeight : marginTop, marginRight, marginBottom);
	}

	/** The feed request of the pages (a users list adds its sorting target). */
	protected String getRequestString(GBContentSource contentSource) {
		return contentSource.getRequestString();
	}

	/** True when the feed holds users (user API JSON) rather than items. */
	protected boolean isUsersList() {
		return false;
	}
}
