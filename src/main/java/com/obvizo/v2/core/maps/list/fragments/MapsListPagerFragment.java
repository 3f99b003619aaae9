package com.obvizo.v2.core.maps.list.fragments;

import android.support.v4.view.PagerAdapter;

import com.obvizo.v2.core.events.list.fragments.EventListMapPagerFragment;
import com.obvizo.v2.core.maps.list.adapters.MapsListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The screen of a places section: its pages (one per subsection, classic or grid list by template) under a map
 * showing the current page's places.
 */
public class MapsListPagerFragment extends EventListMapPagerFragment implements MapsListPagerAdapter.MapsListListener {

	public MapsListPagerFragment() {
		super();
	}

	public MapsListPagerFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	@Override
	protected boolean showsMap(SettingsConstants.TemplateType template) {
		// Places always show the map, whatever the template.
		return true;
	}

	@Override
	protected PagerAdapter createPagerAdapter(SettingsConstants.TemplateType template) {
		// This fragment is every page's listener, so each page's loaded places reach the map.
		return new MapsListPagerAdapter(getChildFragmentManager(), mSectionId, template, this);
	}
}
