/*
 * Binds a tab bar link element to a CommonMenuEIconLinkView. In initCell, the element's
 * isOnFullscreenMenu flag picks the view's orientation. On each bind, refreshCell passes
 * BrowsingUtils.showLink the title and icon views, the whole cell view, the link's override flag,
 * its selection state and icon image, then the mode's colours and the link's colours.
 */
package com.obvizo.v2.core.roots.indicators.tabbar;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.tabbar.TabBarBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.common.CommonMenuEIconLinkView;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * A tab (icon above title) or, for the links moved to the "other" menu, a row of that menu (icon
 * left of the title); selected colours and background while its section is shown.
 */
public class TabBarBrowsingClassicLinkIndicator extends GBBaseBrowsingElementIndicator<CommonMenuEIconLinkView, TabBarBrowsingElementClassicLink, SwipeBaseElementUIParams> {

    public TabBarBrowsingClassicLinkIndicator(TabBarBrowsingElementClassicLink element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public CommonMenuEIconLinkView getViewCell(Context context, ViewGroup parent) {
        return new CommonMenuEIconLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<CommonMenuEIconLinkView> holder, SwipeBaseElementUIParams uiParams) {
        // isOnFullscreenMenu true gives HORIZONTAL: the icon sits left of the title, and the
        // title's left margin equals the view's padding. False gives VERTICAL: the icon sits above
        // a centred title with no margin.
        holder.getView().initUI(getObjectData().isOnFullscreenMenu() ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // The tab bar uses the swipe params class too, generated for the mode and the element's
        // location.
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonMenuEIconLinkView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        CommonMenuEIconLinkView view = holder.getView();
        TabBarBrowsingElementClassicLink link = getObjectData();
        // This is the same call as the swipe link with three differences. The whole cell view
        // takes the background, the override flag comes from isOverride(), and the icon is
        // unwrapped with getIcon().getImage(). The link's colours keep the order selected icon,
        // normal icon, selected background, background. No icon-visibility step follows.
        BrowsingUtils.showLink(view.getViewTextTitle(), view.getViewImageIcon(), view, link, link.isOverride(), isSelectedItem(), link.getIcon().getImage(),
                uiParams.mOverridableTitleFont, uiParams.mOverridableIconSelectedcolor, uiParams.mOverridableIconNormalcolor, uiParams.mOverridableSelectedBackgroundcolor,
                link.getOverridableIconSelectedcolor(), link.getOverridableIconNormalcolor(), link.getOverridableSelectedBackgroundcolor(), link.getOverridableBackgroundcolor());
    }
}
