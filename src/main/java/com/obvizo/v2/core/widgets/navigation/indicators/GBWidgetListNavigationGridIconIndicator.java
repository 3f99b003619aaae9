/*
 * Binds one navigation link item to a grid icon cell: title, subtitle and icon are each shown only
 * when present, and the icon is tinted from the cell's UI parameters unless its image is marked
 * colored. An item flagged isUnique gets a content square half the screen wide; any other item
 * fills a square container, and column 0 draws a right divider. Borders are switched off on every
 * refresh, and a bottom divider is shown when the item has no bottom border.
 */
package com.obvizo.v2.core.widgets.navigation.indicators;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;
import com.obvizo.v2.core.widgets.navigation.views.WListNavigationGridIconCell;

public class GBWidgetListNavigationGridIconIndicator extends WidgetBaseIndicator {

    public GBWidgetListNavigationGridIconIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public WListNavigationGridIconCell getViewCell(Context context, ViewGroup viewGroup) {
        return new WListNavigationGridIconCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters cellParameters) {
        final WListNavigationGridIconCell cell = (WListNavigationGridIconCell) gbRecyclerViewHolder.itemView;
        cell.initUI((WidgetCommonBaseUIParameters) cellParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder gbRecyclerViewHolder, GBBaseRecyclerAdapter gbBaseRecyclerAdapter, CommonListCellBaseUIParameters cellParameters,
                            int position, int columnPosition) {

        super.refreshCell(gbRecyclerViewHolder, gbBaseRecyclerAdapter, cellParameters, position, columnPosition);
        final WListNavigationGridIconCell cell = (WListNavigationGridIconCell) gbRecyclerViewHolder.itemView;
        // The cast expects the parameters built by getUIParameters below, which creates exactly
        // this type.
        final WListNavigationGridIconCell.WNavigationGridIconUIParameters cellUiparameters = (WListNavigationGridIconCell.WNavigationGridIconUIParameters) cellParameters;

        // Add title
        if (Utils.isStringNonNull(getObjectData().getGbLinkNavigation().getTitle())) {
            cell.getViewTextTitle().setVisibility(View.VISIBLE);
            cell.getViewTextTitle().setText(getObjectData().getGbLinkNavigation().getTitle());
        } else {
            cell.getViewTextTitle().setVisibility(View.GONE);
        }

        // Add subtitle
        if (Utils.isStringNonNull(getObjectData().getGbLinkNavigation().getDescription() )) {
            cell.getViewTextSubtitle().setVisibility(View.VISIBLE);
            cell.getViewTextSubtitle().setText(getObjectData().getGbLinkNavigation().getDescription());
        } else {
            cell.getViewTextSubtitle().setVisibility(View.GONE);
        }

        // Add icon
        GBSettingsImage image = getObjectData().getGbLinkNavigation().getIcon().getImage();
        if (image != null && Utils.isStringNonNull(image.getImageUrl())) {
            cell.getViewImageIcon().setVisibility(View.VISIBLE);
            cell.getViewImageIcon().setImageBitmap(DataManager.instance().getSettingsBitmap(image.getImageUrl()));
            // A colored image keeps its own pixels, since a transparent filter color changes
            // nothing; otherwise SRC_IN paints every visible pixel with mIconColor while keeping
            // the icon's alpha shape.
            if (image.isColored()) {
                cell.getViewImageIcon().setColorFilter(Color.TRANSPARENT);
            } else {
                cell.getViewImageIcon().setColorFilter(cellUiparameters.mIconColor, PorterDuff.Mode.SRC_IN);
            }
        } else {
            cell.getViewImageIcon().setVisibility(View.GONE);
        }

        // Add button
        boolean buttonEnabled = false;
        if (buttonEnabled) {
            cell.getViewTextButton().setVisibility(View.VISIBLE);
            cell.getViewTextButton().setText(getObjectData().getGbLinkNavigation().getButtonTitle());
        } else {
            cell.getViewTextButton().setVisibility(View.GONE);
        }

        // The unique case is read from the item's isUnique flag, not from its border flags as in
        // the carousel indicator.
        if (getObjectData().isUnique()) {
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) cell.getContent().getLayoutParams();
            // On a 1080 px wide screen the content becomes 540 by 540 px.
            int contentSize = UiUtils.getScreenWidth(cell.getContext()) / 2;
            contentParams.height = contentSize;
            contentParams.width = contentSize;
            cell.getContent().setLayoutParams(contentParams);
        } else {
            // The content fills its cell again, after a unique item's square.
            FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) cell.getContent().getLayoutParams();
            contentParams.height = contentParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            cell.getContent().setLayoutParams(contentParams);

            // Set square size cell
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cell.getViewSquareLayoutContainer().getLayoutParams();
            RelativeLayout.LayoutParams lpFrame = (RelativeLayout.LayoutParams) cell.getViewSquareLayoutContainer().getLayoutParams();
            cell.getViewSquareLayoutContainer().setSquareSizeEnabled(true);
            lpFrame.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            cell.getViewSquareLayoutContainer().setLayoutParams(lpFrame);

            // Only the first column draws a right divider, giving one line between it and the next
            // column; the flag is set both ways so a reused cell resets it.
            if (columnPosition == 0) {
                cell.showRightDivider(true);
            } else {
                cell.showRightDivider(false);
            }
        }

        cell.invalidate();
        // All four borders are turned off, and the bottom divider appears exactly when
        // showBorderBottom is false, so the two never show together.
        cell.showBorders(false, false, false, false);
        cell.showBottomDivider(!getObjectData().showBorderBottom());
    }

    @Override
    public WListNavigationGridIconCell.WNavigationGridIconUIParameters getUIParameters(String sectionId) {
        // Built per section and widget id; refreshCell reads mIconColor from these parameters.
        return new WListNavigationGridIconCell.WNavigationGridIconUIParameters().generateWidgetParameters(sectionId, getObjectData().getWidgetId());
    }

    @Override
    public GBWidgetListNavigation getObjectData() {
        return (GBWidgetListNavigation) super.getObjectData();
    }

}
