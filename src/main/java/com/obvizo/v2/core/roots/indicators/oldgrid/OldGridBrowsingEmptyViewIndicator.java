/*
 * Fills unused grid slots with a blank, untappable View that has no element and no mode type.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * A blank cell that fills the rest of the old grid's last page; it has no element.
 */
public class OldGridBrowsingEmptyViewIndicator extends GBBaseBrowsingElementIndicator<View, GBBaseBrowsingElementItem, SwipeBaseElementUIParams> {

    public OldGridBrowsingEmptyViewIndicator() {
        // With both arguments null, getObjectData() returns null, so initCell does nothing and
        // getUIParameters returns null instead of reading a location.
        super(null, null);
        setClickable(false);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        // No size, background or content is set on this View here.
        return new View(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, SwipeBaseElementUIParams uiParams) {
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return null;
    }
}
