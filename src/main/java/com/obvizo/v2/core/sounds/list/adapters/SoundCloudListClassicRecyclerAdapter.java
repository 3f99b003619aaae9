/*
 * Turns one batch of list data into rows. When the list is being replaced and the last element is
 * a GBSoundCloudPageinfo, that element becomes a header row. Every GBSoundCloud in the batch
 * becomes a track row, and any other element is skipped.
 */
package com.obvizo.v2.core.sounds.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;
import com.obvizo.v2.core.sounds.list.indicators.SoundCloudListClassicCell1Indicator;
import com.obvizo.v2.core.sounds.list.indicators.SoundCloudListClassicCell2Indicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter for the SoundCloud list. The data ends with the page info (or null), which
 * becomes the header row at position 0 on a fresh list; the tracks follow.
 */
public class SoundCloudListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<Object> {

    public SoundCloudListClassicRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    @Override
    public void addListData(List<Object> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        // The page info is looked for only in the last position; an empty batch gives null.
        Object pageInfo = listData.isEmpty() ? null : listData.get(listData.size() - 1);
        // A load more (cleanListBefore false) never adds a second header. For example, [A, B,
        // info] on a fresh list gives header, A, B, while the same batch appended gives A, B.
        if (cleanListBefore && pageInfo instanceof GBSoundCloudPageinfo) {
            listIndicators.add(new SoundCloudListClassicCell1Indicator((GBSoundCloudPageinfo) pageInfo));
        }
        for (Object item : listData) {
            if (item instanceof GBSoundCloud) {
                listIndicators.add(new SoundCloudListClassicCell2Indicator((GBSoundCloud) item));
            }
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
