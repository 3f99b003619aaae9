/*
 * Converts each video into a visual-cell indicator and passes the batch to the base adapter, which
 * shows it as a single-column linear list.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListVisuelCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListVisuelsRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {


    public VideosListVisuelsRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    @Override
    public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
        // One indicator per video in input order, with no special first item, unlike the slideshow
        // and une-grid adapters; the clean flag passes through unchanged.
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();

        for(GBVideo gbVideo : listData) {
            listIndicators.add(new VideoListVisuelCellIndicator(gbVideo));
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
