package com.obvizo.v2.core.photos.list.fragments;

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
import com.obvizo.v2.core.photos.list.adapters.PhotosListRecyclerAdapter;
import com.obvizo.v2.data.Settings;

/**
 * Photo list of every photo template (the adapter picks the cells by template); a tap opens the photo's detail.
 */
public class PhotosListFragment extends AbsBaseListFragment {

    public PhotosListFragment() {
        super();
    }

    public PhotosListFragment(String pSectionId, int pSubsectionIndex) {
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
            startActivity(NavigationAndDetailsFactory.createPhotoDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity()));
            NavigationAnimationUtils.overrideForwardAnimation(getActivity(), NavigationAnimationUtils.NavigationAnimationType.LATERAL);
        }
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new PhotosListRecyclerAdapter(context, sectionId, Settings.getGbsettingsSectionsTemplate(sectionId));
    }
}
