/*
 * Binds a swipe menu link element to a SwipeMenuEClassicLinkView in the recycler list.
 * getUIParameters builds SwipeBaseElementUIParams for the mode and the element's location.
 * initCell uses them once for each holder to lay out the view and its info container. On each
 * bind, refreshCell passes the link, its selection state and both sets of colours to
 * BrowsingUtils.showLink, then decides whether the icon is shown.
 */
package com.obvizo.v2.core.roots.indicators.swipe;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.swipe.SwipeBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;
import com.obvizo.v2.core.roots.views.swipe.SwipeMenuEClassicLinkView;

/**
 * A swipe menu link: icon and title, with the selected colours and background while its section is
 * shown; the element's own ("overridable") look wins over the mode's when it overrides it.
 */
public class SwipeBrowsingClassicLinkIndicator extends GBBaseBrowsingElementIndicator<SwipeMenuEClassicLinkView, SwipeBrowsingElementClassicLink, SwipeBaseElementUIParams> {

    public SwipeBrowsingClassicLinkIndicator(SwipeBrowsingElementClassicLink element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public SwipeMenuEClassicLinkView getViewCell(Context context, ViewGroup parent) {
        return new SwipeMenuEClassicLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<SwipeMenuEClassicLinkView> holder, SwipeBaseElementUIParams uiParams) {
        SwipeMenuEClassicLinkView view = holder.getView();
        view.initUI(uiParams);
        // The two body gravities are OR-ed into one, for example LEFT | CENTER_VERTICAL. The
        // result goes on the info container, not on the cell itself.
        view.getViewInfosContainer().setGravity(uiParams.mBodyHorizontalAlignGravity | uiParams.mBodyVerticalAlignGravity);
        // This is a minimum height, so content taller than mBodyCellheight still makes the cell
        // taller.
        view.getViewInfosContainer().setMinimumHeight(uiParams.mBodyCellheight);
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<SwipeMenuEClassicLinkView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        SwipeMenuEClassicLinkView view = holder.getView();
        SwipeBrowsingElementClassicLink link = getObjectData();
        // The arguments come in a fixed order: the views, the link, the override flag, the
        // selection state and the icon. Then come the mode's font and three colours, then the
        // link's four colours. The link's group adds a plain background that has no counterpart in
        // the mode's group, so keep both groups in the same order when adding a colour.
        BrowsingUtils.showLink(view.getViewTextTitle(), view.getViewImageIcon(), view.getViewLayoutContent(), link, link.isOverridable(), isSelectedItem(), link.getIcon(),
                uiParams.mOverridableTitleFont, uiParams.mOverridableIconSelectedcolor, uiParams.mOverridableIconNormalcolor, uiParams.mOverridableSelectedBackgroundcolor,
                link.getOverridableIconSelectedColor(), link.getOverridableIconNormalColor(), link.getOverridableSelectedBackgroundColor(), link.getOverridableBackgroundColor());
        // Icon visibility follows the same override rule: a link that overrides uses its own
        // show-icon flag, otherwise the mode's flag is used. For example, isOverridable true with
        // isOverridableShowicon false gives GONE even when the mode shows icons. GONE also frees
        // the icon's space.
        view.getViewImageIcon().setVisibility((link.isOverridable() ? link.isOverridableShowicon() : uiParams.mOverridableShowIcon) ? View.VISIBLE : View.GONE);
    }
}
