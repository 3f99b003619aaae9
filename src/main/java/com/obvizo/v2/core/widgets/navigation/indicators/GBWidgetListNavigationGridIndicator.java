/*
 * Binds one navigation link item to a grid cell: title and description visibility follow whether
 * each has text, the content frame and inner padding depend on isUnique, the spacing flag and the
 * column, margins go through manageMargins, and the background image and button come from the link
 * element. The border overrides limit the left border to column 0 and the right border to the last
 * column, so the edges between columns draw none.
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
import com.obvizo.v2.core.widgets.navigation.views.WListNavigationGridCell;

public class GBWidgetListNavigationGridIndicator extends WidgetBaseIndicator {

    public GBWidgetListNavigationGridIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup viewGroup) {
        return new WListNavigationGridCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters cellParameters) {
        final WListNavigationGridCell cell = (WListNavigationGridCell) gbRecyclerViewHolder.itemView;
        cell.initUI((WidgetCommonBaseUIParameters) cellParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder gbRecyclerViewHolder, GBBaseRecyclerAdapter gbBaseRecyclerAdapter, CommonListCellBaseUIParameters cellParameters,
                            int position, int columnPosition) {
        final WListNavigationGridCell cell = (WListNavigationGridCell) gbRecyclerViewHolder.itemView;
        super.refreshCell(gbRecyclerViewHolder, gbBaseRecyclerAdapter, cellParameters, position, columnPosition);

        // Title
        String title = getObjectData().getGbLinkNavigation().getTitle();
        cell.getViewTextTitle().setText(title);
        // setText runs even for an empty or null title; visibility then hides the view when
        // isStringNonNull fails.
        cell.getViewTextTitle().setVisibility(Utils.isStringNonNull(title) ? View.VISIBLE : View.GONE);

        // Description
        String subtitle = getObjectData().getGbLinkNavigation().getDescription();
        cell.getViewTextDescription().setText(subtitle);
        cell.getViewTextDescription().setVisibility(Utils.isStringNonNull(subtitle) ? View.VISIBLE : View.GONE);

        // Margined paddings
        int paddingBottom = 0;
        // Bottom padding is added only when the item shows no bottom border, and only the spacing
        // branch below uses it.
        if (!getObjectData().showBorderBottom()) {
            paddingBottom = cell.getResources().getDimensionPixelSize(R.dimen.widget_common_highlight_cell_margin_bottom);
        }

        boolean spacingEnabled = ((WListNavigationGridCell.WListNavigationGridUIParameters) cellParameters).mSpacingEnabled;
        // A unique item takes priority over spacing: a half-screen square with no inner padding;
        // any other item fills its tile again.
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) cell.getContent().getLayoutParams();
        // On a 1080 px wide screen a unique item gets a 540 px square.
        int contentSize = getObjectData().isUnique() ? UiUtils.getScreenWidth(cell.getContext()) / 2 : FrameLayout.LayoutParams.MATCH_PARENT;
        contentParams.height = contentSize;
        contentParams.width = contentSize;
        cell.getContent().setLayoutParams(contentParams);
        if (getObjectData().isUnique()) {
            cell.getWidgetContent().setPadding(0, 0, 0, 0);
        } else if (spacingEnabled) {
            int paddingSides = cell.getResources().getDimensionPixelSize(R.dimen.widget_common_highlight_cell_margin_sides);
            if (columnPosition == 0) {
                cell.getWidgetContent().setPadding(0, 0, paddingSides, paddingBottom);
            } else {
                cell.getWidgetContent().setPadding(paddingSides, 0, 0, paddingBottom);
            }
        } else {
            cell.getWidgetContent().setPadding(0, 0, 0, 0);
        }

        manageMargins(cell, cellParameters, columnPosition, 2, false);

        // Only the title gets a two-line limit; the description keeps whatever limit the cell
        // already has.
        cell.getViewTextTitle().setMaxLines(2);

        // The background is decoded without size arguments and hidden with INVISIBLE when there is
        // no image object or URL.
        if (getObjectData().getGbLinkNavigation().getCellBackgroundImage() != null && Utils.isStringNonNull((getObjectData().getGbLinkNavigation().getCellBackgroundImage().getImageUrl()))) {
            cell.getViewImageBackground().setVisibility(View.VISIBLE);
            cell.getViewImageBackground()
                    .setImageBitmap(DataManager.instance().getSettingsBitmap(getObjectData().getGbLinkNavigation().getCellBackgroundImage().getImageUrl()));
        } else {
            cell.getViewImageBackground().setVisibility(View.INVISIBLE);
        }

        if (getObjectData().getGbLinkNavigation().isButtonEnabled()) {
            cell.getViewTextButton().setVisibility(View.VISIBLE);
            cell.getViewTextButton().setText(getObjectData().getGbLinkNavigation().getButtonTitle());
        } else {
            cell.getViewTextButton().setVisibility(View.GONE);
        }
    }

    @Override
    public WListNavigationGridCell.WListNavigationGridUIParameters getUIParameters(String sectionId) {
        return new WListNavigationGridCell.WListNavigationGridUIParameters().generateWidgetParameters(sectionId, getObjectData().getWidgetId());
    }

    @Override
    public GBWidgetListNavigation getObjectData() {
        return (GBWidgetListNavigation) super.getObjectData();
    }

    @Override
    protected boolean showLeftBorder(final WidgetCommonBaseUIParameters uiParameters, int columnPosition, int totalColumns) {
        // The left border needs both the base rule and column 0, so no cell past the first column
        // draws one.
        return super.showLeftBorder(uiParameters, columnPosition, totalColumns) && columnPosition == 0;
    }

    @Override
    protected boolean showRightBorder(final WidgetCommonBaseUIParameters uiParameters, int columnPosition, int totalColumns) {
        // Likewise the right border shows only on the last column; with 2 columns that is column
        // 1.
        return super.showRightBorder(uiParameters, columnPosition, totalColumns) && columnPosition == totalColumns - 1;
    }

}
