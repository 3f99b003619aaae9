/*
 * Turns each video into a grid-cell indicator and hands the batch to the base adapter, which shows
 * it as a two-column grid.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListGridCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListGridRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    public VideosListGridRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    /**
     * Same mapping as the classic adapter but with grid-cell indicators; the clean flag is passed
     * through unchanged, so whether earlier cells are dropped is left to the base adapter.
     */
    @Override
    public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();

        for(GBVideo gbVideo : listData) {
            listIndicators.add(new VideoListGridCellIndicator(gbVideo));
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
