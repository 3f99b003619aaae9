/*
 * Wraps each video of a page in a classic-list indicator and hands the batch to the base adapter,
 * which lays the rows out in a single-column linear list.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListClassicIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    public VideosListClassicRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    @Override
    public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
        // Indicators are built in input order, one per video, so n videos give n rows; an empty
        // list still calls the base adapter with an empty batch and the same clean flag.
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();

        for(GBVideo gbVideo : listData) {
            listIndicators.add(new VideoListClassicIndicator(gbVideo));
        }

        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

}
