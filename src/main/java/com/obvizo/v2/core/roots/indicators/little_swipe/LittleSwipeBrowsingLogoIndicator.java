/*
 * Shows the logo element of the little swipe menu as an image only. The style is set up from the
 * mode type and the element's location. Each refresh passes the element's image through
 * BrowsingUtils.getImageBitmap and shows the result in the logo view.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeMenuELogoView;

public class LittleSwipeBrowsingLogoIndicator extends GBBaseBrowsingElementIndicator<LittleSwipeMenuELogoView, GBBaseBrowsingElementLogo, LittleSwipeBaseElementUIParams> {

    public LittleSwipeBrowsingLogoIndicator(GBBaseBrowsingElementLogo element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public LittleSwipeMenuELogoView getViewCell(Context context, ViewGroup parent) {
        return new LittleSwipeMenuELogoView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<LittleSwipeMenuELogoView> holder, LittleSwipeBaseElementUIParams uiParams) {
        holder.getView().initUI(uiParams);
    }

    @Override
    public LittleSwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new LittleSwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<LittleSwipeMenuELogoView> holder, GBBaseRecyclerAdapter adapter, LittleSwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        // The bitmap is fetched again on every refresh, and no title is set, whereas the slate
        // logo also fills a text view through BrowsingUtils.showLogo.
        holder.getView().getViewImageLogo().setImageBitmap(BrowsingUtils.getImageBitmap(getObjectData().getImage()));
    }
}
