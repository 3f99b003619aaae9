package com.obvizo.v2.core.roots.indicators.little_swipe;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeMenuECopyrightView;

public class LittleSwipeBrowsingCopyrightIndicator extends GBBaseBrowsingElementIndicator<LittleSwipeMenuECopyrightView, GBBaseBrowsingElementCopyright, LittleSwipeBaseElementUIParams> {

    public LittleSwipeBrowsingCopyrightIndicator(GBBaseBrowsingElementCopyright element) {
        super(element, element.getGbBrowsingModeType());
        // The indicator itself is flagged unclickable once, at construction.
        setClickable(false);
    }

    @Override
    public LittleSwipeMenuECopyrightView getViewCell(Context context, ViewGroup parent) {
        return new LittleSwipeMenuECopyrightView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<LittleSwipeMenuECopyrightView> holder, LittleSwipeBaseElementUIParams uiParams) {
        holder.getView().initUI(uiParams, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public LittleSwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new LittleSwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<LittleSwipeMenuECopyrightView> holder, GBBaseRecyclerAdapter adapter, LittleSwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // Text and font both come from the element: the font is getTitleFont(), and nothing from
        // uiParams is used in this refresh.
        holder.getView().getViewTextTitle().setText(getObjectData().getTitle());
        holder.getView().getViewTextTitle().setGBSettingsFont(getObjectData().getTitleFont());
    }
}
