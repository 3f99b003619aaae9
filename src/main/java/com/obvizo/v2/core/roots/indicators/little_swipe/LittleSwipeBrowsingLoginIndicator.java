/*
 * Shows the login element of the little swipe menu. The style comes from the mode type and the
 * element's location, and the view is set up with that style and the location. On each refresh
 * BrowsingUtils.showLogin fills the title and the profile image from the element.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeMenuELoginView;

public class LittleSwipeBrowsingLoginIndicator extends GBBaseBrowsingElementIndicator<LittleSwipeMenuELoginView, GBBaseBrowsingElementLogin, LittleSwipeBaseElementUIParams> {

    public LittleSwipeBrowsingLoginIndicator(GBBaseBrowsingElementLogin element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public LittleSwipeMenuELoginView getViewCell(Context context, ViewGroup parent) {
        return new LittleSwipeMenuELoginView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<LittleSwipeMenuELoginView> holder, LittleSwipeBaseElementUIParams uiParams) {
        holder.getView().initUI(uiParams, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public LittleSwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new LittleSwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<LittleSwipeMenuELoginView> holder, GBBaseRecyclerAdapter adapter, LittleSwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // The cell supplies only its title view and profile image view; what they show is decided
        // inside showLogin from the element.
        BrowsingUtils.showLogin(holder.getView().getViewTextTitle(), holder.getView().getViewImageProfile(), getObjectData());
    }
}
