/*
 * Binds one navigation link item to a banner cell. getViewCell creates the cell, initCell applies
 * the UI parameters to it, and refreshCell fills title, description, background, button and line
 * limits from the item's link element, then sizes and spaces the content frame. The TypeView given
 * at construction only picks between two-line and one-line text.
 */
package com.obvizo.v2.core.widgets.navigation.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.views.WBannerNavigationSlideshowCell;

public class GBWidgetBannerNavigationCarouselIndicator extends WidgetBaseIndicator {

    public enum TypeView {
        BIG_CARROUSSEL, SMALL_CARROUSSEL
    }

    private TypeView typeView;

    public GBWidgetBannerNavigationCarouselIndicator(GBWidgetItem widgetItem, TypeView typeView) {
        super(widgetItem);
        this.typeView = typeView;
    }

    @Override
    public View getViewCell(Context context, ViewGroup viewGroup) {
        return new WBannerNavigationSlideshowCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters cellParameters) {
        final WBannerNavigationSlideshowCell cell = (WBannerNavigationSlideshowCell) gbRecyclerViewHolder.itemView;
        cell.initUI((WidgetCommonBaseUIParameters) cellParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder gbRecyclerViewHolder, GBBaseRecyclerAdapter gbBaseRecyclerAdapter, CommonListCellBaseUIParameters cellParameters,
                            int position, int columnPosition) {

        super.refreshCell(gbRecyclerViewHolder, gbBaseRecyclerAdapter, cellParameters, position, columnPosition);
        final WBannerNavigationSlideshowCell cell = (WBannerNavigationSlideshowCell) gbRecyclerViewHolder.itemView;

        cell.getViewTextTitle().setText(getObjectData().getGbLinkNavigation().getTitle());
        cell.getViewTextDescription().setText(getObjectData().getGbLinkNavigation().getDescription());

        // The background shows only when an image object exists and its URL passes
        // isStringNonNull, decoded at screen width and height; otherwise it goes INVISIBLE,
        // keeping its space in the layout.
        if (getObjectData().getGbLinkNavigation().getCellBackgroundImage() != null && Utils.isStringNonNull((getObjectData().getGbLinkNavigation().getCellBackgroundImage().getImageUrl()))) {
            cell.getViewImageBackground().setVisibility(View.VISIBLE);
            cell.getViewImageBackground()
                    .setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getGbLinkNavigation().getCellBackgroundImage().getImageUrl(), UiUtils.getScreenWidth(cell.getContext()), UiUtils.getScreenHeight(cell.getContext())));
        } else {
            cell.getViewImageBackground().setVisibility(View.INVISIBLE);
        }

        if (getObjectData().getGbLinkNavigation().isButtonEnabled()) {
            cell.getViewTextButton().setVisibility(View.VISIBLE);
            cell.getViewTextButton().setText(getObjectData().getGbLinkNavigation().getButtonTitle());
        } else {
            cell.getViewTextButton().setVisibility(View.GONE);
        }

        // BIG_CARROUSSEL allows two lines for title and description, SMALL_CARROUSSEL one each;
        // both branches set the limit, so a reused cell never keeps the other type's value.
        if (typeView == TypeView.BIG_CARROUSSEL) {
            cell.getViewTextTitle().setMaxLines(2);
            cell.getViewTextDescription().setMaxLines(2);
        } else {
            cell.getViewTextTitle().setMaxLines(1);
            cell.getViewTextDescription().setMaxLines(1);
        }

        // Manage content margins
        FrameLayout.LayoutParams lpFrameContainerParams = (FrameLayout.LayoutParams) cell.getViewContent().getLayoutParams();
        // An item showing both its top and bottom border is treated as the only element in the
        // list; isUnique is not read here.
        boolean isUniqueElementInList = getObjectData().showBorderBottom() && getObjectData().showBorderTop();
        int contentWidth;
        // On a 1080 px wide screen a single element gets 1080 px, any other (int)(1080 * 0.8f) =
        // 864 px.
        if (isUniqueElementInList) {
            contentWidth = UiUtils.getScreenWidth(cell.getContext());
        } else {
            float percent = 0.8f;
            contentWidth = (int) (UiUtils.getScreenWidth(cell.getContext()) * percent);
        }
        lpFrameContainerParams.width = contentWidth;
        // Half the side padding dimension goes on each inner edge, so neighbours together leave
        // the full dimension between them; with a 32 px dimension a middle item gets 16 px on both
        // sides, the first item 0 left and 16 right, the last 16 left and 0 right, and a single
        // element none.
        int sidePadding = cell.getResources().getDimensionPixelSize(R.dimen.widget_navigation_side_padding) / 2;
        int left = (getObjectData().isFirstItem() || isUniqueElementInList) ? 0 : sidePadding;
        int right = (getObjectData().isLastItem() || isUniqueElementInList) ? 0 : sidePadding;
        lpFrameContainerParams.setMargins(left, 0, right, 0);
        // Width and both margins are written on every path, so values from a previously bound item
        // never carry over.
        cell.getViewContent().setLayoutParams(lpFrameContainerParams);

        cell.invalidate();
    }

    @Override
    public WBannerNavigationSlideshowCell.WBannerNavigationSlideshowUIParameters getUIParameters(String sectionId) {
        // Reuses the slideshow cell's parameter type, since this indicator draws the same cell,
        // keyed by section id and this item's widget id.
        return new WBannerNavigationSlideshowCell.WBannerNavigationSlideshowUIParameters().generateWidgetParameters(sectionId, getObjectData().getWidgetId());
    }

    @Override
    public GBWidgetListNavigation getObjectData() {
        return (GBWidgetListNavigation) super.getObjectData();
    }

}
