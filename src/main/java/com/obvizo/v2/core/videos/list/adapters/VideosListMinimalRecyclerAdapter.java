/*
 * Maps each video to a minimal-list indicator set up with the mode chosen at construction, then
 * hands the batch to the base adapter for a single-column linear list.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListMinimalIndicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListMinimalRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    /**
     * Set once in the constructor and given to every indicator this adapter builds, so all rows of
     * one adapter share the same mode.
     */
    private CommonConstants.MinimalMode mMinimalMode;

    public VideosListMinimalRecyclerAdapter(Context activity, GBBaseAdapterConfigs adapterConfigs, String pSectionId, CommonConstants.MinimalMode pMode) {
        // Unlike the other list adapters here, this one also forwards a configs object to the base
        // constructor.
        super(activity, adapterConfigs, pSectionId);
        this.mMinimalMode = pMode;
    }

    @Override
    public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();

        for(GBVideo item : listData) {
            listIndicators.add(new VideoListMinimalIndicator(item, mMinimalMode));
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
