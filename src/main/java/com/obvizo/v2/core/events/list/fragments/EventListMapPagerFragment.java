/*
 * Shows an event section as a pager with one page per subsection. With the map template, a map
 * sits above the pages. Each page reports the items it loaded through MapsListListener, and
 * refreshMapPlaces stores them by page position. showPlaces redraws the map's markers for a
 * position, both when a page reports and when the user swipes. Without the map template, the map
 * view is hidden and the pages come from a plain EventListPagerAdapter that gets no listener.
 */
package com.obvizo.v2.core.events.list.fragments;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.events.list.adapters.EventListMapPagerAdapter;
import com.obvizo.v2.core.events.list.adapters.EventListPagerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;

/**
 * The screen of an event section: its pages (one per subsection); with the map template, under a map showing the
 * markers (title, address) of the current page's items, the map following the page shown.
 */
public class EventListMapPagerFragment extends SimpleNavbarPagerFragment {

	/** Receives the items a page loaded, with the page's position, to show them on the map. */
	public interface MapsListListener {
		void refreshMapPlaces(ArrayList<GBItem> itemsList, int position);
	}

	/**
	 * Holds the last item list each page reported, keyed by page position. When the user swipes
	 * back to a page, its markers are redrawn from here without reloading the page.
	 */
	private final SparseArray<ArrayList<GBItem>> mPagesItems = new SparseArray<ArrayList<GBItem>>();
	/**
	 * Null when the section's template shows no map; showPlaces and getPagesUnderNavbarHeight both
	 * test this.
	 */
	private SupportMapFragment mMapFragment;

	public EventListMapPagerFragment() {
		super();
	}

	public EventListMapPagerFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		inflater.inflate(R.layout.list_map_pager_fragment, getContentView(), true);
		setPager((ViewPager) v.findViewById(R.id.list_map_pager));
		SettingsConstants.TemplateType template = Settings.getGbsettingsSectionsTemplate(mSectionId);
		if (showsMap(template)) {
			// The child fragment manager restores the map fragment after the screen is recreated,
			// so it is looked up first; adding a new one each time would stack a second map in the
			// same container.
			mMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.list_map);
			if (mMapFragment == null) {
				mMapFragment = new SupportMapFragment();
				getChildFragmentManager().beginTransaction().add(R.id.list_map, mMapFragment).commit();
			}
		} else {
			v.findViewById(R.id.list_map).setVisibility(View.GONE);
		}
		getPager().setAdapter(createPagerAdapter(template));
		// Each swipe redraws the map for the page now shown, using the items that page stored
		// earlier.
		getPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPlaces(position);
			}
		});
		initPagerBehaviour();
		return v;
	}

	/** Under the map, which starts below the navbar, the pages add nothing. */
	@Override
	public int getPagesUnderNavbarHeight() {
		return mMapFragment != null ? 0 : super.getPagesUnderNavbarHeight();
	}

	protected boolean showsMap(SettingsConstants.TemplateType template) {
		return template == SettingsConstants.TemplateType.AGENDA_LIST_MAP_EXPANDABLE;
	}

	protected PagerAdapter createPagerAdapter(SettingsConstants.TemplateType template) {
		// The listener forwards each page's items back to this fragment, so a page never needs a
		// reference to the pager screen itself.
		return showsMap(template) ? new EventListMapPagerAdapter(getChildFragmentManager(), mSectionId, template, new MapsListListener() {
			@Override
			public void refreshMapPlaces(ArrayList<GBItem> itemsList, int position) {
				EventListMapPagerFragment.this.refreshMapPlaces(itemsList, position);
			}
		})
				: new EventListPagerAdapter(getChildFragmentManager(), mSectionId, template);
	}

	/** Keeps a page's items and shows them when the page is the one shown. */
	public void refreshMapPlaces(ArrayList<GBItem> itemsList, int position) {
		// The items are stored for every page, but drawn only for the page on screen. For example,
		// if page 2 finishes loading while page 0 is shown, its list waits here and is drawn when
		// the user swipes to page 2.
		mPagesItems.put(position, itemsList);
		if (position == getPager().getCurrentItem())
			showPlaces(position);
	}

	private void showPlaces(final int position) {
		// Nothing is drawn when there is no map or when the page has not reported its items yet.
		if (mMapFragment == null || mPagesItems.get(position) == null)
			return;
		mMapFragment.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				// Clears the previous page's markers, so only the current page's places stay on
				// the map.
				map.clear();
				MarkerOptions first = null;
				for (GBItem item : mPagesItems.get(position)) {
					MarkerOptions marker = createMarker(item);
					if (marker != null) {
						map.addMarker(marker);
						first = first == null ? marker : first;
					}
				}
				// The camera centres on the first item that has a marker, at zoom 12. When no item
				// has coordinates, the camera stays where it was.
				if (first != null)
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(first.getPosition(), 12f));
			}
		});
	}

	/** A place's or an event's marker; null for an event without coordinates. */
	private static MarkerOptions createMarker(GBItem item) {
		if (item instanceof GBMaps)
			return new MarkerOptions().position(new LatLng(((GBMaps) item).getLatitude(), ((GBMaps) item).getLongitude())).title(item.getTitle()).snippet(((GBMaps) item).getAddress());
		// Any item that is not a GBMaps is taken as a GBEvent, whose coordinates are strings.
		GBEvent event = (GBEvent) item;
		try {
			// A null coordinate makes parseDouble throw NullPointerException, and text that is not
			// a number makes it throw NumberFormatException. In both cases the method returns
			// null, so the event gets no marker.
			return new MarkerOptions().position(new LatLng(Double.parseDouble(event.getLatitude()), Double.parseDouble(event.getLongitude()))).title(item.getTitle()).snippet(event.getAddress());
		} catch (NullPointerException | NumberFormatException e) {
			return null;
		}
	}
}
