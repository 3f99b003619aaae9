/*
 * Builds a two-column grid whose opening video uses a first-cell indicator while every other video
 * uses the second-cell indicator, then passes the batch to the base adapter.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListGridUneCell1Indicator;
import com.obvizo.v2.core.videos.list.indicators.VideoListGridUneCell2Indicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListGridUneRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    public VideosListGridUneRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    @Override
    public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();

        for(int i = 0; i < listData.size(); i ++) {
            // The first-cell indicator goes only to index 0 of a batch that starts a fresh list,
            // because a clean was asked for or the adapter holds nothing yet. getGBItemsCount is
            // read before addGBListIndicators runs, so it counts earlier pages only. An appended
            // page of 10 videos therefore yields ten second-cell indicators.
            if(i == 0 && (cleanListBefore || getGBItemsCount() == 0)) {
                listIndicators.add(new VideoListGridUneCell1Indicator(listData.get(i)));
            } else {
                listIndicators.add(new VideoListGridUneCell2Indicator(listData.get(i)));
            }
        }
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        return 2;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.GRID_LAYOUT;
    }
}
