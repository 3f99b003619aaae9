/*
 * Shows the logo element of slate-like menus. The style is generated from the mode type and the
 * element's location and applied at setup. Each refresh gives the logo image view, the logo text
 * view and the element to BrowsingUtils.showLogo.
 */
package com.obvizo.v2.core.roots.indicators.slate;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.slate.SlateBaseElementUIParams;
import com.obvizo.v2.core.roots.views.slate.SlateMenuELogoView;

/**
 * The logo of a slate-like menu: its image, with its title below unless hidden.
 */
public class SlateBrowsingLogoIndicator extends GBBaseBrowsingElementIndicator<SlateMenuELogoView, GBBaseBrowsingElementLogo, SlateBaseElementUIParams> {

    public SlateBrowsingLogoIndicator(GBBaseBrowsingElementLogo element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public SlateMenuELogoView getViewCell(Context context, ViewGroup parent) {
        return new SlateMenuELogoView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SlateMenuELogoView> holder, SlateBaseElementUIParams uiParams) {
        // Setup reads only uiParams; nothing from the element is applied before the refresh.
        holder.getView().initUI(uiParams);
    }

    @Override
    public SlateBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SlateBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SlateMenuELogoView> holder, GBBaseRecyclerAdapter adapter, SlateBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // Both views go to showLogo together, whereas the little swipe logo sets only a bitmap on
        // its own.
        BrowsingUtils.showLogo(holder.getView().getViewImageLogo(), holder.getView().getViewTextLogo(), getObjectData());
    }
}
