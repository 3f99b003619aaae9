/*
 * A plain list whose cells come from VideosListClassicRecyclerAdapter. A tap builds a video detail
 * intent with the section id, all loaded items and the tapped position. Subclasses change only
 * generateAdapter, so all of them share this detail routing.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;
import android.content.Intent;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.videos.list.adapters.VideosListClassicRecyclerAdapter;

/**
 * Classic video list (also used for the ARTICLE_LIST_CLASSIC template): one row per item; a tap
 * opens the item's video detail.
 */
public class VideosListClassicFragment extends AbsBaseListFragment {

    public VideosListClassicFragment() {
        super();
    }

    public VideosListClassicFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    protected Intent createDetailIntent(int listPosition) {
        // The whole item list goes along, so the detail screen can page from the tapped position.
        return NavigationAndDetailsFactory.createVideoDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity());
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListClassicRecyclerAdapter(context, sectionId);
    }
}
