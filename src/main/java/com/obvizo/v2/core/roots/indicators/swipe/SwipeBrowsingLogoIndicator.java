/*
 * Binds a logo element to a SwipeMenuELogoView in the swipe list. initCell lays the view out from
 * the swipe UI params once for each holder. On every bind, refreshCell passes the logo image view,
 * the logo text view and the element to BrowsingUtils.showLogo. No setClickable call is made, so
 * the cell keeps the base class's clickable setting.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuELogoView;

public class SwipeBrowsingLogoIndicator extends GBBaseBrowsingElementIndicator<SwipeMenuELogoView, GBBaseBrowsingElementLogo, SwipeBaseElementUIParams> {

    public SwipeBrowsingLogoIndicator(GBBaseBrowsingElementLogo element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public SwipeMenuELogoView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuELogoView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuELogoView> holder, SwipeBaseElementUIParams uiParams) {
        // This layout step reads only the params, not the element.
        holder.getView().initUI(uiParams);
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SwipeMenuELogoView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // The base binding runs first. showLogo then gets both the image view and the text view,
        // along with the element whose logo they show.
        BrowsingUtils.showLogo(holder.getView().getViewImageLogo(), holder.getView().getViewTextLogo(), getObjectData());
    }
}
