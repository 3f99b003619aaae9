/*
 * Shows the user's favorites from DataManager in a recycler list and removes a bookmark either at
 * once or, when the item has a downloaded or downloading file, through a dialog. Each resume runs
 * refreshScreen, which reloads the favorites, replaces the adapter data with their keys and lets
 * the subclass switch the visible views in refreshLayoutComponents. The adapter is built lazily by
 * getRecyclerAdapter through the subclass's generateAdapter. Subclasses set mIsDeleting before
 * calling deleteBookmark, and it is cleared when the row removal finishes or the dialog closes.
 * Adapter clicks are forwarded to processOnCellClick.
 */
package com.obvizo.v2.core.bookmarks.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base class used for the bookmark list fragments
 */

public abstract class BookmarkBaseListFragment extends SimpleNavbarFragment implements GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener {

	private static final String TAG = BookmarkBaseListFragment.class.getSimpleName();
	protected GBRecyclerView mRecyclerView;
	protected GBBaseRecyclerAdapter mRecyclerAdapter;
	/**
	 * Favorites as last read from DataManager; its keys are the items shown, in key-set order, and
	 * its values are not read here.
	 */
	protected Map<GBItem, String> mFavoritesMap;
	/**
	 * Cleared by deleteFaveFromScreen and by the dialog's dismiss listener.
	 */
	protected boolean mIsDeleting;//true while a bookmark deletion is in progress
	
	public BookmarkBaseListFragment() {}
	
	public BookmarkBaseListFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		refreshScreen();
	}
	
	/**
	 * The map must be assigned before refreshLayoutComponents runs, because subclasses read it to
	 * choose between the list and the empty view.
	 */
	protected void refreshScreen() {
		mFavoritesMap = DataManager.instance().getFavorites();
		List<Object> listFavorites = new ArrayList<>(mFavoritesMap.keySet());
		
		onUpdateAdapterData(listFavorites);
		
		refreshLayoutComponents();
	}
	
	/**
	 * Removes a single row instead of reloading everything; faveIndex is a position in the
	 * adapter's indicator list. The map is reread after DataManager has already dropped the
	 * favorite, so refreshLayoutComponents sees the new count, for example showing the empty view
	 * after the last one is removed. Without an adapter it falls back to a full reload.
	 */
	private void deleteFaveFromScreen(int faveIndex) {
		
		if (mRecyclerAdapter != null) {
			mRecyclerAdapter.removeListIndicatorsAtIndex(faveIndex, true);
			
			mFavoritesMap = DataManager.instance().getFavorites();
			refreshLayoutComponents();
			mIsDeleting = false;
			Toast.makeText(GBApplication.getAppContext(), Languages.getFavoriteDeleted(), Toast.LENGTH_SHORT).show();
		} else {
			refreshScreen();
		}
	}

	abstract protected GBBaseRecyclerAdapter generateAdapter(String caller);

	public GBRecyclerView getRecyclerView() {
		return mRecyclerView;
	}
	
	protected abstract void refreshLayoutComponents();
	
	/**
	 * When the item has a file, nothing is deleted until a dialog button is chosen. The dismiss
	 * listener then reloads the whole list and clears mIsDeleting, which also covers a cancel by
	 * back press since the dialog is cancelable. Otherwise the favorite is deleted at once and
	 * only the row at gbListPosition is removed.
	 */
	protected void deleteBookmark(final GBItem itemToUnbookmark, int gbListPosition) {
		if (GBDownloadManager.instance().isItemDownloadedOrDownloading(itemToUnbookmark)) {
			AlertDialog.Builder adb = buildAlertDialogToRemovePodcast(getActivity(), itemToUnbookmark);
			
			AlertDialog alert = adb.create();
			alert.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					//Reload the favorites list
					mIsDeleting = false;
					refreshScreen();
				}
			});

			alert.show();
		} else {
			DataManager.instance().deleteFavorite(itemToUnbookmark);
			deleteFaveFromScreen(gbListPosition);
		}
	}
	
	/**
	 * The negative button removes both the favorite and the downloaded file. The positive button
	 * removes only the file and keeps the bookmark. Both dismiss the dialog, which fires the
	 * listener set in deleteBookmark.
	 */
	private AlertDialog.Builder buildAlertDialogToRemovePodcast(Context c, final GBItem itemToUnbookmark) {
		AlertDialog.Builder adb = new AlertDialog.Builder(c);
		adb.setCancelable(true);
		adb.setMessage(Languages.getRemoveFileOrFavorite());
		adb.setNegativeButton(Languages.getFavorites(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				DataManager.instance().deleteFavorite(itemToUnbookmark);
				GBDownloadManager.instance().deleteItemFromDownloadsDirectory(itemToUnbookmark);
				// This runs with the map as last loaded; the reread happens in refreshScreen from
				// the dismiss listener that follows.
				refreshLayoutComponents();
				dialog.dismiss();
			}

		});
		adb.setPositiveButton(Languages.getFileInCache(), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				GBDownloadManager.instance().deleteItemFromDownloadsDirectory(itemToUnbookmark);
				dialog.dismiss();
			}
		});
		return adb;
	}

	/**
	 * Listener for the click event in one of the indicator of the recycler view
	 */
	@Override
	public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
		processOnCellClick(view, viewIndicator, listIndicatorPosition);
	}

	/**
	 * Called when a click on cell is handled and give you the clicked cell, his indicator and the index in the list indicator
	 * to help you manage this callback according to your needs.
	 * @param cell the clicked cell
	 * @param clickedIndicator the indicator of the clicked cell
	 * @param listIndicatorsIndex index of the cell in the listIndicators.
	 */
	protected abstract void processOnCellClick(View cell, GBRecyclerViewIndicator clickedIndicator, int listIndicatorsIndex);

	/**
	 * Built on the first call and kept, with mSectionId passed as the caller.
	 */
	public GBBaseRecyclerAdapter getRecyclerAdapter() {
		if (mRecyclerAdapter == null) {
			mRecyclerAdapter = generateAdapter(mSectionId);
		}
		return mRecyclerAdapter;
	}
	
	protected void onUpdateAdapterData(List<Object> listData) {
		getRecyclerAdapter().addListData(listData, true);
	}
	
	/**
	 * With addUnderNavbarHeight, the top padding also clears the area under the navbar: marginTop
	 * 10 with mUnderNavbarHeight 56 gives 66.
	 */
	protected void setTemplateMargins(int marginLeft, int marginTop,
			int marginRight, int marginBottom, boolean addUnderNavbarHeight) {
		getRecyclerView().setPadding(marginLeft, addUnderNavbarHeight ? marginTop + mUnderNavbarHeight : marginTop, marginRight, marginBottom);
	}

}
