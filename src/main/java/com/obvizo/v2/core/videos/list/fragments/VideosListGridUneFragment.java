package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListGridUneRecyclerAdapter;

/**
 * Une-grid video list (also ARTICLE_LIST_UNEGRID): the first item full width, the others two a row; a tap opens the item's video detail.
 */
public class VideosListGridUneFragment extends VideosListClassicFragment {

    public VideosListGridUneFragment() {
        super();
    }

    public VideosListGridUneFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    /**
     * Only the adapter differs from the classic list. Detail intents and taps are inherited.
     */
    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListGridUneRecyclerAdapter(context, sectionId);
    }
}
