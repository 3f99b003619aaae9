/*
 * Recycler adapter for the classic map list: addListData wraps each GBMaps in a
 * MapsListClassicCellIndicator and forwards the batch to the base adapter, and the layout
 * overrides fix a single-column linear layout.
 */
package com.obvizo.v2.core.maps.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.maps.list.indicators.MapsListClassicCellIndicator;

import java.util.ArrayList;
import java.util.List;

public class MapsListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBMaps>
{
    public MapsListClassicRecyclerAdapter(Context pCtx, String pSectionId) {
        super(pCtx, pSectionId);
    }

    /**
     * deleteBefore is forwarded unchanged, and an empty items list still reaches
     * addGBListIndicators as an empty batch.
     */
    @Override
    public void addListData(List<GBMaps> items, boolean deleteBefore){
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();

        for (GBMaps item : items) {
            listIndicators.add( new MapsListClassicCellIndicator(item));
        }

        addGBListIndicators(listIndicators, deleteBefore);
    }

    @Override
    public GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType getLayoutManagerType(){
        return GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

    /**
     * One column, consistent with the linear layout type returned above.
     */
    @Override
    public int getGBColumnsCount(){
        return 1;
    }

}
