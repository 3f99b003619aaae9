/*
 * Overrides addListData in an anonymous subclass of the classic adapter. Only the first video of a
 * fresh list gets the large une cell; the others get classic cells. Detail routing is inherited.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.adapters.VideosListClassicRecyclerAdapter;
import com.obvizo.v2.core.videos.list.indicators.VideoListClassicIndicator;
import com.obvizo.v2.core.videos.list.indicators.VideoListClassicUneIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Classic video list headed by its first item in the large "une" cell (also ARTICLE_LIST_CLASSIC_UNE); a tap opens
 * the item's video detail.
 */
public class VideosListClassicUneFragment extends VideosListClassicFragment {

    public VideosListClassicUneFragment() {
        super();
    }

    public VideosListClassicUneFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListClassicRecyclerAdapter(context, sectionId) {
            @Override
            public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
                List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
                // Fresh when the list is being replaced or is still empty. For example, a first
                // page of 10 gives 1 une cell and 9 classic ones, while a second page appended to
                // those 10 is all classic.
                boolean une = cleanListBefore || getGBItemsCount() == 0;
                for (GBVideo gbVideo : listData) {
                    // listIndicators is empty only for the first video of this batch, so at most
                    // one une cell is added per call. An empty batch adds none.
                    listIndicators.add(une && listIndicators.isEmpty() ? new VideoListClassicUneIndicator(gbVideo) : new VideoListClassicIndicator(gbVideo));
                }
                addGBListIndicators(listIndicators, cleanListBefore);
            }
        };
    }
}
