package com.obvizo.v2.core.sounds.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.list.indicators.SoundListClassicCellIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter for the classic podcast list: one row per sound, in a single column.
 */
public class SoundListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBSound> {

    public SoundListClassicRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    @Override
    public void addListData(List<GBSound> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        for (GBSound sound : listData) {
            listIndicators.add(new SoundListClassicCellIndicator(sound));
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
