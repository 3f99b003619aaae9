package com.obvizo.v2.core.roots.indicators.swipe;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuECopyrightView;

public class SwipeBrowsingCopyrightIndicator extends GBBaseBrowsingElementIndicator<SwipeMenuECopyrightView, GBBaseBrowsingElementCopyright, SwipeBaseElementUIParams> {

    public SwipeBrowsingCopyrightIndicator(GBBaseBrowsingElementCopyright element) {
        super(element, element.getGbBrowsingModeType());
        setClickable(false);
    }

    @Override
    public SwipeMenuECopyrightView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuECopyrightView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuECopyrightView> holder, SwipeBaseElementUIParams uiParams) {
        holder.getView().initUI(uiParams, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // The params are rebuilt on each call from the mode and the location, which is the same
        // location that initCell passes to the view.
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SwipeMenuECopyrightView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // The text and font are set on each bind, after the base binding, from this element's
        // current title and title font.
        holder.getView().getViewTextTitle().setText(getObjectData().getTitle());
        holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
    }
}
