/*
 * Shows a section's sounds as a plain list with margins from the section settings, and opens the
 * sound detail screen for the tapped row. No extra element is added to the data, so the tapped
 * position is passed unchanged as the item index. The PODCAST service and this fragment's
 * subsection index go with it.
 */
package com.obvizo.v2.core.sounds.list.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.NavigationAnimationUtils;
import com.obvizo.v2.core.sounds.list.adapters.SoundListClassicRecyclerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class SoundListClassicFragment extends SoundBaseListFragment {

    public SoundListClassicFragment() {
        super();
    }

    public SoundListClassicFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootContainer = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // Each margin comes from the section settings with the same flag. setTemplateMargins takes
        // them in left, top, right, bottom order, not the order they are read here.
        int marginTop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);
        int marginRight = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        int marginLeft = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);

        setTemplateMargins(marginLeft, marginTop, marginRight, marginBottom, true);

        return rootContainer;
    }

    @Override
    protected void processOnCellClick(View cell, GBRecyclerViewIndicator viewIndicator, int listPosition) {
        // Any cell type with a non-negative position opens details; a negative position does
        // nothing.
        if (listPosition >= 0) {

            // The service is always PODCAST here, whatever the section's configured service, and
            // the full item list goes with the position.
            Intent intent = NavigationAndDetailsFactory.createSoundDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity(), SettingsConstants.Service.PODCAST, mSubsectionIndex);
            startActivity(intent);
            // The lateral animation override is issued after startActivity so it applies to the
            // launch just started.
            NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
        }
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // Uses the context argument, unlike the SoundCloud list, which passes the activity.
        return new SoundListClassicRecyclerAdapter(context, sectionId);
    }
}
