package com.obvizo.v2.core.events.list.fragments;

import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;

/**
 * The event cards of a page of the map pager: the events loaded also go to the map listener, with the page's position.
 */
public class EventListMapExpandable extends EventListCard {

	private EventListMapPagerFragment.MapsListListener mMapsListListener;

	public EventListMapExpandable() {
		super();
	}

	public EventListMapExpandable(String pSectionId, int pSubsectionIndex, EventListMapPagerFragment.MapsListListener mapsListListener) {
		super(pSectionId, pSubsectionIndex);
		mMapsListListener = mapsListListener;
	}

	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		// The list is copied so that later changes to this fragment's list do not alter the page
		// kept by the map. A negative subsection index is sent as page 0.
		super.itemsRetrieved(container);
		// Null after the system recreates the fragment with the no-argument constructor, and then
		// the map is not fed.
		if (mMapsListListener != null)
			mMapsListListener.refreshMapPlaces(new ArrayList<GBItem>(getmItemsList()), Math.max(0, mSubsectionIndex));
	}
}
