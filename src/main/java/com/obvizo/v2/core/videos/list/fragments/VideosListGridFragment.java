package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListGridRecyclerAdapter;

/**
 * Video grid (also the ARTICLE_LIST_GRID_CLASSIC template): two cells a row; a tap opens the item's video detail.
 */
public class VideosListGridFragment extends VideosListClassicFragment {

    public VideosListGridFragment() {
        super();
    }

    public VideosListGridFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    /**
     * Only the cell layout differs from the classic list. Detail intents and taps are inherited.
     */
    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListGridRecyclerAdapter(context, sectionId);
    }
}
