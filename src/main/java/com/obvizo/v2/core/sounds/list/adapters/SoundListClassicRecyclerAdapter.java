package com.obvizo.v2.core.sounds.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.adapters.SingleColumnRecyclerAdapter;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.sounds.list.indicators.SoundListClassicCellIndicator;

/**
 * Recycler adapter for the classic podcast list: one row per sound, in a single column.
 */
public class SoundListClassicRecyclerAdapter extends SingleColumnRecyclerAdapter<GBSound> {

    public SoundListClassicRecyclerAdapter(Context context, String pSectionId) {
        super(context, pSectionId);
    }

    /**
     * Called once per sound. Every row uses the same classic cell, whose mark follows the
     * activity's media controller.
     */
    @Override
    protected GBRecyclerViewIndicator createIndicator(GBSound sound) {
        return new SoundListClassicCellIndicator(sound);
    }
}
