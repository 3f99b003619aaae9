/*
 * Shows a link as one cell of the old grid: a CommonMenuEIconLinkView laid out vertically and
 * styled with the swipe mode's SwipeBaseElementUIParams. BrowsingUtils.showLink fills it on each
 * refresh from the link and the current selection.
 */
package com.obvizo.v2.core.roots.indicators.oldgrid;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingUtils;
import com.obvizo.v2.core.roots.elements.oldgrid.OldGridBrowsingElementClassicLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.common.CommonMenuEIconLinkView;
import com.obvizo.v2.core.roots.views.swipe.SwipeBaseElementUIParams;

/**
 * A cell of the old grid: icon above title, in the selected colours while its section is shown.
 */
public class OldGridBrowsingClassicLinkIndicator extends GBBaseBrowsingElementIndicator<CommonMenuEIconLinkView, OldGridBrowsingElementClassicLink, SwipeBaseElementUIParams> {

    public OldGridBrowsingClassicLinkIndicator(OldGridBrowsingElementClassicLink element) {
        super(element, element.getGbBrowsingModeType());
    }

    @Override
    public CommonMenuEIconLinkView getViewCell(Context context, ViewGroup parent) {
        return new CommonMenuEIconLinkView(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<CommonMenuEIconLinkView> holder, SwipeBaseElementUIParams uiParams) {
        // The orientation is fixed to vertical so the cell's children stack; uiParams is not read
        // at this step.
        holder.getView().initUI(LinearLayout.VERTICAL);
    }

    @Override
    public SwipeBaseElementUIParams getUIParameters(BrowsingSettings.GBBrowsingModeType modeType) {
        // The grid borrows the swipe mode's parameter class, built from the mode type and the
        // link's location.
        return new SwipeBaseElementUIParams().generateParameters(modeType, getObjectData().getBrowsingElementLocation());
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CommonMenuEIconLinkView> holder, GBBaseRecyclerAdapter adapter, SwipeBaseElementUIParams uiParams, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParams, position, columnPosition);
        CommonMenuEIconLinkView view = holder.getView();
        OldGridBrowsingElementClassicLink link = getObjectData();
        // The whole cell is passed as the container. The background slots differ from the little
        // swipe link: the mode's selected background fills both the default and the override slot,
        // and the normal background is Color.TRANSPARENT. Only the icon colours come from the
        // element, while the overridable flag and the selection are passed as in the other link
        // cells.
        BrowsingUtils.showLink(view.getViewTextTitle(), view.getViewImageIcon(), view, link, link.isOverridable(), isSelectedItem(), link.getIcon(),
                uiParams.mOverridableTitleFont, uiParams.mOverridableIconSelectedcolor, uiParams.mOverridableIconNormalcolor, uiParams.mOverridableSelectedBackgroundcolor,
                link.getOverridableIconSelectedColor(), link.getOverridableIconNormalColor(), uiParams.mOverridableSelectedBackgroundcolor, Color.TRANSPARENT);
    }
}
