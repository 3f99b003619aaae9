/*
 * Supplies the photo-specific pieces of the shared list fragment: a recycler adapter built for the
 * section's configured template, and the intent opened when a row is tapped.
 */
package com.obvizo.v2.core.photos.list.fragments;

import android.content.Context;
import android.content.Intent;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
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
    protected Intent createDetailIntent(int listPosition) {
        // The detail intent receives the section, the whole loaded item list and the tapped
        // position, rather than a single photo.
        return NavigationAndDetailsFactory.createPhotoDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity());
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // The template is read from the settings for this section when the adapter is created, so
        // the adapter's cells match the section's configured photo template.
        return new PhotosListRecyclerAdapter(context, sectionId, Settings.getGbsettingsSectionsTemplate(sectionId));
    }
}
