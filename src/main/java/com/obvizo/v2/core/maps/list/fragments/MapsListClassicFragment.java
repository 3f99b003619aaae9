package com.obvizo.v2.core.maps.list.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.adapters.MapsListClassicRecyclerAdapter;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;

/**
 * The places of a places section (or subsection), one per row; a tap opens the place. The places loaded go to the map
 * listener, with the page's position.
 */
public class MapsListClassicFragment extends AbsBaseListFragment {

	private MapsListPagerAdapter.MapsListListener mMapsListListener;

	public MapsListClassicFragment() {
		super();
	}

	public MapsListClassicFragment(String pSectionId, int pSubsectionIndex, MapsListPagerAdapter.MapsListListener mapsListListener) {
		super(pSectionId, pSubsectionIndex);
		mMapsListListener = mapsListListener;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootContainer = super.onCreateView(inflater, container, savedInstanceState);
		setTemplateMargins(Settings.getGbsettingsSectionsMarginLeft(mSectionId, true), Settings.getGbsettingsSectionsMarginTop(mSectionId, true),
				Settings.getGbsettingsSectionsMarginRight(mSectionId, true), Settings.getGbsettingsSectionsMarginBottom(mSectionId, true), true);
		return rootContainer;
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		super.itemsRetrieved(container);
		if (mMapsListListener != null)
			mMapsListListener.refreshMapPlaces(new ArrayList<GBItem>(getmItemsList()), Math.max(0, mSubsectionIndex));
	}

	@Override
	protected void processOnCellClick(View cell, GBRecyclerViewIndicator viewIndicator, int listPosition) {
		if (listPosition >= 0) {
			startActivity(NavigationAndDetailsFactory.createMapDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity()));
			NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
		}
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new MapsListClassicRecyclerAdapter(context, sectionId);
	}
}
