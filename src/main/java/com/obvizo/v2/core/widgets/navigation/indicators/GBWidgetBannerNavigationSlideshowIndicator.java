/*
 * Binds one navigation link item to a banner slideshow cell. getViewCell makes the cell, initCell
 * applies the UI parameters, and refreshCell fills title, description, background image, button
 * and text line limits from the item's link element. Unlike the carousel indicator, it loads the
 * background through the getSettingsBitmap overload without width and height and leaves the
 * content frame's size and margins untouched.
 */
package com.obvizo.v2.core.widgets.navigation.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.views.WBannerNavigationSlideshowCell;

public class GBWidgetBannerNavigationSlideshowIndicator extends WidgetBaseIndicator {

    public enum TypeView {
        BIG_SLIDE, SMALL_SLIDE
    }

    private TypeView typeView;

    public GBWidgetBannerNavigationSlideshowIndicator(GBWidgetItem widgetItem, TypeView typeView) {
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

        // The base refresh runs first, so the values below are applied after anything it sets.
        super.refreshCell(gbRecyclerViewHolder, gbBaseRecyclerAdapter, cellParameters, position, columnPosition);
        final WBannerNavigationSlideshowCell cell = (WBannerNavigationSlideshowCell) gbRecyclerViewHolder.itemView;

        cell.getViewTextTitle().setText(getObjectData().getGbLinkNavigation().getTitle());
        cell.getViewTextDescription().setText(getObjectData().getGbLinkNavigation().getDescription());

        // A null image object or a URL failing isStringNonNull both hide the background with
        // INVISIBLE, which keeps its space; a previous item's bitmap is not cleared, only hidden.
        if (getObjectData().getGbLinkNavigation().getCellBackgroundImage() != null && Utils.isStringNonNull((getObjectData().getGbLinkNavigation().getCellBackgroundImage().getImageUrl()))) {
            cell.getViewImageBackground().setVisibility(View.VISIBLE);
            cell.getViewImageBackground()
                    .setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getGbLinkNavigation().getCellBackgroundImage().getImageUrl()));
        } else {
            cell.getViewImageBackground().setVisibility(View.INVISIBLE);
        }

        // The button and its title appear only when the link enables them; otherwise GONE, so it
        // takes no room.
        if (getObjectData().getGbLinkNavigation().isButtonEnabled()) {
            cell.getViewTextButton().setVisibility(View.VISIBLE);
            cell.getViewTextButton().setText(getObjectData().getGbLinkNavigation().getButtonTitle());
        } else {
            cell.getViewTextButton().setVisibility(View.GONE);
        }

        // BIG_SLIDE gives title and description two lines each, SMALL_SLIDE one; both branches set
        // the limit, so a reused cell never keeps the other type's value.
        if (typeView == TypeView.BIG_SLIDE) {
            cell.getViewTextTitle().setMaxLines(2);
            cell.getViewTextDescription().setMaxLines(2);
        } else {
            cell.getViewTextTitle().setMaxLines(1);
            cell.getViewTextDescription().setMaxLines(1);
        }
    }

    @Override
    public WBannerNavigationSlideshowCell.WBannerNavigationSlideshowUIParameters getUIParameters(String sectionId) {
        // Same parameter type as the carousel indicator, keyed by section id and this item's
        // widget id.
        return new WBannerNavigationSlideshowCell.WBannerNavigationSlideshowUIParameters().generateWidgetParameters(sectionId, getObjectData().getWidgetId());
    }

    @Override
    public GBWidgetListNavigation getObjectData() {
        // Narrows the base item; a widget item of any other type fails here with a
        // ClassCastException on any call.
        return (GBWidgetListNavigation) super.getObjectData();
    }

}
