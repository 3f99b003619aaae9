/*
 * Lists a section's SoundCloud sounds and opens the sound detail screen when a track cell is
 * tapped. itemsRetrieved keeps the page info that arrives with a batch of items.
 * onUpdateAdapterData then adds that info as an extra element of the adapter data. When page info
 * exists, processOnCellClick shifts the tapped position back by one before using it as the item
 * index. List margins come from the section settings.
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
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;
import com.obvizo.v2.core.sounds.list.adapters.SoundCloudListClassicRecyclerAdapter;
import com.obvizo.v2.core.sounds.list.indicators.SoundCloudListClassicCell2Indicator;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class SoundCloudListClassicFragment extends SoundBaseListFragment {

    /**
     * Holds the last page info received; it stays null until a container carries one, and a later
     * container without info keeps the previous value.
     */
    private GBSoundCloudPageinfo mPageInfos;

    public SoundCloudListClassicFragment() {
        super();
    }

    public SoundCloudListClassicFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup mainContainer = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // Margins are read per section from settings and applied to the template after the base
        // view has been built.
        int marginLeft = Settings.getGbsettingsSectionsMarginLeft(mSectionId, true);
        int marginTop = Settings.getGbsettingsSectionsMarginTop(mSectionId, true);
        int marginRight = Settings.getGbsettingsSectionsMarginRight(mSectionId, true);
        int marginBottom = Settings.getGbsettingsSectionsMarginBottom(mSectionId, true);

        setTemplateMargins(marginLeft, marginTop, marginRight, marginBottom, true);

        return mainContainer;
    }

    @Override
    protected void processOnCellClick(View cell, GBRecyclerViewIndicator viewIndicator, int listPosition) {
        // Only track cells open details; other indicator types and negative positions are ignored.
        if (listPosition >= 0 && viewIndicator instanceof SoundCloudListClassicCell2Indicator) {


            // Worked example: with page info held, tapping list position 3 opens item index 2;
            // without it, index 3. The service is SOUNDCLOUD and the subsection index is passed as
            // -1.
            int index = mPageInfos == null ? listPosition : listPosition-1;
            Intent intent = NavigationAndDetailsFactory.createSoundDetailIntent(mSectionId, getmItemsList(), index, getActivity(), SettingsConstants.Service.SOUNDCLOUD, -1);
            startActivity(intent);
            NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
        }
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer container) {
        // The cast assumes any info on this section's containers is a GBSoundCloudPageinfo; a
        // different type throws ClassCastException.
        if (container.infos != null)
            mPageInfos = (GBSoundCloudPageinfo) container.infos;
        super.itemsRetrieved(container);
    }

    @Override
    protected void onUpdateAdapterData(List<Object> listData) {
        // Runs on every data update, so the held page info is added before the base class passes
        // the list on. The value is added even when it is still null.
        listData.add(mPageInfos);
        super.onUpdateAdapterData(listData);
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // Builds the adapter from the activity, not from the context argument.
        return new SoundCloudListClassicRecyclerAdapter(getActivity(), sectionId);
    }
}
