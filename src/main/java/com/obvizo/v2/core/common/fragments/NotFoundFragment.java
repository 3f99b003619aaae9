/*
 * Fills the page with one plain view coloured with the section's list background colour at the
 * section's list background opacity, both looked up by the section id kept in the arguments.
 */
package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.Settings;

/**
 * Blank page, on the section's list background, standing for a template the app cannot show.
 */
public class NotFoundFragment extends Fragment {

	private String mSectionId;

	public NotFoundFragment() {}

	/**
	 * Keeps the id in the arguments so that a page the system recreates still finds it.
	 */
	public NotFoundFragment(String sectionId) {
		Bundle args = new Bundle();
		args.putString("sectionId", sectionId);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without arguments the id stays null and is passed to the settings lookups as it is.
		mSectionId = getArguments() != null ? getArguments().getString("sectionId") : null;
		View view = new View(getContext());
		view.setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId), Settings.getGbsettingsSectionsListbackgroundopacity(mSectionId)));
		return view;
	}
}
