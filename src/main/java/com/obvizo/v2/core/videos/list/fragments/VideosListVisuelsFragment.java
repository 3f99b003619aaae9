package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListVisuelsRecyclerAdapter;

/**
 * Visuals video list (also ARTICLE_LIST_VISUELS): large images, spaced; a tap opens the item's video detail.
 */
public class VideosListVisuelsFragment extends VideosListClassicFragment {

    public VideosListVisuelsFragment() {
        super();
    }

    public VideosListVisuelsFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    /**
     * Only the adapter differs from the classic list. Detail intents and taps are inherited.
     */
    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListVisuelsRecyclerAdapter(context, sectionId);
    }
}
