/*
 * Shows the login element of slate-like menus. The style is built from the mode type and the
 * element's location and applied when the view is set up. Each refresh hands the title view and
 * photo view to BrowsingUtils.showLogin, together with the element.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateBaseElementUIParams;
import com.obvizo.v2.core.roots.views.slate.SlateMenuELoginView;

/**
 * The login entry of a slate-like menu, in the element's colour: the logged-in user's name and photo, else its title and icon.
 */
public class SlateBrowsingLoginIndicator extends GBBaseBrowsingElementIndicator<SlateMenuELoginView, GBBaseBrowsingElementLogin, SlateBaseElementUIParams> {

    public SlateBrowsingLoginIndicator(GBBaseBrowsingElementLogin element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public SlateMenuELoginView getViewCell(Context context, ViewGroup parent) {
        return new SlateMenuELoginView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SlateMenuELoginView> holder, SlateBaseElementUIParams uiParams) {
        // Only the params are passed, while the little swipe login view also takes the location.
        holder.getView().initUI(uiParams);
    }

    @Override
    public SlateBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SlateBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SlateMenuELoginView> holder, GBBaseRecyclerAdapter adapter, SlateBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // The cell passes its two views and the element and sets nothing else, so the row's
        // content is decided entirely inside showLogin.
        BrowsingUtils.showLogin(holder.getView().getViewTextTitle(), holder.getView().getViewImagePhoto(), getObjectData());
    }
}
