package com.obvizo.v2.core.roots.indicators.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuELoginView;

public class SwipeBrowsingLoginIndicator extends GBBaseBrowsingElementIndicator<SwipeMenuELoginView, GBBaseBrowsingElementLogin, SwipeBaseElementUIParams> {

    public SwipeBrowsingLoginIndicator(GBBaseBrowsingElementLogin element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public SwipeMenuELoginView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuELoginView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuELoginView> holder, SwipeBaseElementUIParams uiParams) {
        holder.getView().initUI(uiParams);
        // Of the two profile-name texts, refreshCell writes only to the right one, so the bottom
        // one is hidden once when the holder is set up.
        holder.getView().getViewTextProfileNameBottom().setVisibility(View.GONE);
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // The params are built fresh on each call, from the mode and the element's location.
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SwipeMenuELoginView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // showLogin gets the element itself on every bind, so the login data is read at bind time
        // and not only once in initCell.
        BrowsingUtils.showLogin(holder.getView().getViewTextProfileNameRight(), holder.getView().getViewImageProfile(), getObjectData());
    }
}
