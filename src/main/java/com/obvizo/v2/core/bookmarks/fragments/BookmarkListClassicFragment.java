/*
 * Concrete bookmark list that builds its view once, styles it from per-section Settings, deletes
 * bookmarks on swipe, opens a detail screen on tap and hosts a banner ad. onCreateView inflates
 * the layout, wires the adapter to the recycler view, sets margins, the empty-state view and the
 * borders, then attaches swipe handling. Every call to onCreateView, including one that reuses the
 * cached view, ends with refreshScreen. Swipes pass through the mIsDeleting guard before reaching
 * deleteBookmark in the base class, and refreshLayoutComponents switches between the list and the
 * empty view. onResume creates the banner manager once and refreshes it afterwards, while the ad
 * callbacks fill or hide mAdView.
 */
package com.obvizo.v2.core.bookmarks.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.bookmarks.activities.BookmarkDetailActivity;
import com.obvizo.v2.core.bookmarks.adapters.BookmarkListClassicRecyclerAdapter;
import com.obvizo.v2.core.bookmarks.indicators.BookmarkListClassicIndicator;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.ads.AdsBannerManager;
import com.obvizo.v2.data.ads.AdsManagerListener;
import com.obvizo.v2.data.ads.GBNativeAd;

import java.util.ArrayList;

public class BookmarkListClassicFragment extends BookmarkBaseListFragment implements AdsManagerListener {
	private static final String TAG = BookmarkListClassicFragment.class.getSimpleName();
	/**
	 * Created on the first onResume and reused on later ones.
	 */
	private AdsBannerManager   bannerManager;

	/**
	 * Root view kept across onCreateView calls; its null check makes the one-time setup run once.
	 */
	protected View mMainContainer;
	/**
	 * Shown in place of the list when there are no favorites.
	 */
	protected ViewGroup mEmptyContainer;

	public BookmarkListClassicFragment() {}
	
	public BookmarkListClassicFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		
		// The view is built only once, with its swipe handling, and reused when the fragment is
		// shown again. Later calls only refresh the data.
		if (mMainContainer == null) {
			mMainContainer = super.onCreateView(inflater, container, savedInstanceState);
			inflater.inflate(R.layout.bookmark_base_fragment, getContentView(), true);
	
			// These margins drive the empty view's position, which borders get colored and the
			// list padding.
			int marginLeft   = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
			int marginTop    = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
			int marginRight  = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
			int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
			mRecyclerView = (GBRecyclerView) mMainContainer.findViewById(R.id.boorkmarks_list);
			mRecyclerAdapter = getRecyclerAdapter();
			mRecyclerAdapter.setOnClickRecyclerAdapterViewListener(this);
			mRecyclerView.setGBAdapter(mRecyclerAdapter);
			
			attachNavbarToScroll(mRecyclerView);
			mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
			UiUtils.reinitRecyclerView(mRecyclerView);
			
			mEmptyContainer = (ViewGroup) mMainContainer.findViewById(R.id.bookmarks_empty);
			
			float opacity =  Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId);
			mEmptyContainer.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId), opacity));
			
			// The empty view fills its parent, but its top margin adds the navbar height so it
			// starts below the navbar: marginTop 8 with a navbar of 48 gives 56.
			RelativeLayout.LayoutParams emptyParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			emptyParams.setMargins(marginLeft, 
					marginTop + mNavbar.getNavBarHeight(), 
					marginRight,
					marginBottom);
			mEmptyContainer.setLayoutParams(emptyParams);
			
			GBTextView tv = null;
			ImageView noContentIcon = null;
			tv = (GBTextView)mEmptyContainer.findViewById(R.id.bookmark_nocontent_text);
			tv.setGBSettingsFont(Settings.getGbsettingsSectionsSubtitlefont(mSectionId));
			tv.setText(Settings.getGbsettingsSectionsEmptytext(mSectionId));
			noContentIcon = (ImageView)mEmptyContainer.findViewById(R.id.bookmark_nocontent_icon);
			noContentIcon.setColorFilter(Settings.getGbsettingsSectionsSubtitlefontColor(mSectionId));
			
			// A border is colored only when its side has a non-zero margin, so a side without a
			// margin keeps the layout's default.
			int borderColor = Settings.getGbsettingsSectionsBordercolor(mSectionId);
			if (marginTop != 0) {
				mMainContainer.findViewById(R.id.cell_border_top).setBackgroundColor(borderColor);
			}
			if (marginLeft != 0) {
				mMainContainer.findViewById(R.id.cell_border_left).setBackgroundColor(borderColor);
			}
			if (marginRight != 0) {
				mMainContainer.findViewById(R.id.cell_border_right).setBackgroundColor(borderColor);
			}
			if (marginBottom != 0) {
				mMainContainer.findViewById(R.id.cell_border_bottom).setBackgroundColor(borderColor);
			}
	
			// The bottom padding comes from a dimension resource instead of marginBottom. The base
			// class adds the under-navbar height to the top.
			setTemplateMargins(marginLeft, marginTop,
					marginRight, 
					getResources().getDimensionPixelOffset(R.dimen.floatingbutton_list_bottom_padding),
					true);
			// This must follow the assignment of mRecyclerView, because the helper attaches to
			// getRecyclerView.
			setUpItemTouchHelper();
		}

		refreshScreen();
		return mMainContainer;
	}

	@Override
	protected void processOnCellClick(View cell, GBRecyclerViewIndicator clickedIndicator, int index) {
		Activity currentActivity = getActivity();

		Intent intent = new Intent(currentActivity, BookmarkDetailActivity.class);
		
		ArrayList<GBItem> itemsList = new ArrayList<GBItem>(mFavoritesMap.keySet());

		ArrayList<String> ids = new ArrayList<>();
		for (GBItem item : itemsList) {
			ids.add(item.getId());
		}
		
		if (!ids.isEmpty() && index >= 0 && index < ids.size()) {
			intent.putStringArrayListExtra("items_ids", ids);
			intent.putExtra("selectedItem", index);
			intent.putExtra("sectionIndex", mSectionId);
			Activity activity = getActivity();
			// Logs the class of the host activity at warning level.
			GBLog.w(TAG, activity.getClass().getName());
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
		}
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(String caller) {
		return new BookmarkListClassicRecyclerAdapter(getActivity(), caller);
	}
	
	@Override
	public void onResume() {
		// super.onResume has already reloaded the list before the banner is handled.
		super.onResume();
		if (bannerManager == null) {
			bannerManager = new AdsBannerManager(getActivity(), this, false, mSectionId);
		}
		else 
			bannerManager.refreshBanner(getActivity());
	}
	@Override
	public void onAdExists(View v) {
		// Any previous ad view is removed, so only one banner is shown at a time.
		mAdView.removeAllViews();
		mAdView.addView(v);
		mAdView.setVisibility(View.VISIBLE);
	}
	@Override
	public void onAdFailed() {
		mAdView.setVisibility(View.GONE);
	}
	/**
	 * Native ads are ignored, and the banner area is left as it is.
	 */
	@Override
	public void onAdExists(GBNativeAd nativeAd) {
		
	}
	
	@Override
	protected void refreshLayoutComponents() {
		// Exactly one of the list and the empty view is visible; INVISIBLE keeps the hidden one's
		// space in the layout.
		mRecyclerView.setVisibility(mFavoritesMap.isEmpty() ? View.INVISIBLE : View.VISIBLE);
		mEmptyContainer.setVisibility(!mFavoritesMap.isEmpty() ? View.INVISIBLE: View.VISIBLE);
	}
	
	private void setUpItemTouchHelper() {

		// Swipe left or right is enabled and dragging is not: the drag flags are 0 and onMove
		// returns false.
		ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
				return false;
			}

			@Override
			public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
				return super.getSwipeDirs(recyclerView, viewHolder);
			}

			@Override
			public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
				// While a deletion is pending, for example while the dialog is open, further
				// swipes are ignored. The adapter position is mapped to an indicator-list
				// position, and a negative result skips the swipe. The flag is set before
				// deleteBookmark, which clears it when the deletion finishes or the dialog is
				// dismissed.
				if (!mIsDeleting) {
					GBRecyclerViewHolder gbRecyclerViewHolder = (GBRecyclerViewHolder) viewHolder;
					BookmarkListClassicIndicator indicator = (BookmarkListClassicIndicator) gbRecyclerViewHolder.getCurrentRecyclerViewIndicator();
					if (getRecyclerAdapter().getGBListIndicatorPosition(viewHolder.getAdapterPosition()) >= 0) {
						GBLog.i(TAG, "position " +getRecyclerAdapter().getGBListIndicatorPosition(viewHolder.getAdapterPosition()));
						mIsDeleting = true;
						deleteBookmark(indicator.getObjectData(), getRecyclerAdapter().getGBListIndicatorPosition(viewHolder.getAdapterPosition()));
					}
				}
			}
		};

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
		itemTouchHelper.attachToRecyclerView(getRecyclerView());
	}
}
