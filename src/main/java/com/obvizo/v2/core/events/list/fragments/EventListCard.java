package com.obvizo.v2.core.events.list.fragments;

import android.content.Context;
import android.content.Intent;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.events.list.adapters.EventsListCardAdapter;

/**
 * The events of an event section (or subsection) as cards grouped by day; a tap opens the event's detail.
 */
public class EventListCard extends AbsBaseListFragment {

	/**
	 * The no-argument constructor is needed for the system to recreate the fragment.
	 */
	public EventListCard() {
		super();
	}

	public EventListCard(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	@Override
	protected Intent createDetailIntent(int listPosition) {
		return NavigationAndDetailsFactory.createEventDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity());
	}

	@Override
	protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
		return new EventsListCardAdapter(context, sectionId);
	}
}
