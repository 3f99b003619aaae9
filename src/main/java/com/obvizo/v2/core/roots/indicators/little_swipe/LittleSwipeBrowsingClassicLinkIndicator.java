/*
 * Shows one link of the little swipe menu in a LittleSwipeMenuEClassicLinkView. getUIParameters
 * builds the mode's style from the mode type and the link's location. initCell applies the parts
 * that depend only on that style. refreshCell then fills the view from the link and the selection
 * state through BrowsingUtils.showLink.
 */
package com.obvizo.v2.core.roots.indicators.little_swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingSettingsConstants;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.little_swipe.LittleSwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.little_swipe.LittleSwipeMenuEClassicLinkView;

/**
 * A little swipe link: its icon, with its title below when the menu is large, and the selected
 * colours and background while its section is shown.
 */
public class LittleSwipeBrowsingClassicLinkIndicator extends GBBaseBrowsingElementIndicator<LittleSwipeMenuEClassicLinkView, LittleSwipeBrowsingElementClassicLink, LittleSwipeBaseElementUIParams> {

    public LittleSwipeBrowsingClassicLinkIndicator(LittleSwipeBrowsingElementClassicLink element) {
        // The mode type is taken from the element itself rather than passed in separately.
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public LittleSwipeMenuEClassicLinkView getViewCell(Context context, ViewGroup parent) {
        return new LittleSwipeMenuEClassicLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<LittleSwipeMenuEClassicLinkView> holder, LittleSwipeBaseElementUIParams uiParams) {
        LittleSwipeMenuEClassicLinkView view = holder.getView();
        view.initUI(uiParams);
        // Only the LARGE width shows the title. With mWidth set to any other value the title is
        // GONE, so it takes no space and the icon stands alone.
        view.getViewTextTitle().setVisibility(uiParams.mWidth == BrowsingSettingsConstants.MenuWidth.LARGE ? View.VISIBLE : View.GONE);
        view.getViewBottomDivider().setBackgroundColor(uiParams.mBodySeparatorColor);
    }

    @Override
    public LittleSwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new LittleSwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<LittleSwipeMenuEClassicLinkView> holder, GBBaseRecyclerAdapter adapter, LittleSwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        // The base refresh runs first, and the link's own drawing follows it.
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        LittleSwipeMenuEClassicLinkView view = holder.getView();
        LittleSwipeBrowsingElementClassicLink link = getObjectData();
        // The info container is the view that gets the background colours. The mode's values from
        // uiParams and the link's own override colours are passed together, with
        // link.isOverridable() and the current selection, and the choice between them is left to
        // showLink.
        BrowsingUtils.showLink(view.getViewTextTitle(), view.getViewImageIcon(), view.getViewInfosContainer(), link, link.isOverridable(), isSelectedItem(), link.getIcon(),
                uiParams.mOverridableTitleFont, uiParams.mOverridableIconSelectedcolor, uiParams.mOverridableIconNormalcolor, uiParams.mOverridableSelectedBackgroundcolor,
                link.getOverridableIconSelectedColor(), link.getOverridableIconNormalColor(), link.getOverridableSelectedBackgroundColor(), link.getOverridableBackgroundColor());
    }
}
