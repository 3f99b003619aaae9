package com.obvizo.v2.core.events.list.fragments;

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
import com.obvizo.v2.core.events.list.adapters.EventsListCardAdapter;
import com.obvizo.v2.data.Settings;

/**
 * The events of an event section (or subsection) as cards grouped by day; a tap opens the event's detail.
 */
public class EventListCard extends AbsBaseListFragment {

	public EventListCard() {
		super();
	}

	public EventListCard(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootContainer = super.onCreateView(inflater, container, savedInstanceState);
		setTemplateMargins(Settings.getGbsettingsSectionsMarginLeft(mSectionId, true), Settings.getGbsettingsSectionsMarginTop(mSectionId, true),
				Settings.getGbsettingsSectionsMarginRight(mSectionId, true), Settings.getGbsettingsSectionsMarginBottom(mSectionId, true), true);
		return rootContainer;
	}

	@Override
	protected void processOnCellClick(View cell, GBRecyclerViewIndicator viewIndicator, int listPosition) {
		if (listPosition >= 0) {
			startActivity(NavigationAndDetailsFactory.createEventDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity()));
			NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
		}
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new EventsListCardAdapter(context, sectionId);
	}
}
