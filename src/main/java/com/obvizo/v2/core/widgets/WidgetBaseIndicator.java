/*
 * Base indicator for one widget item. refreshCell wires up the item's click listener, the item's
 * span width sets the cell width, and the UI params id is suffixed with the widget id. Subclasses
 * call manageBordersAndViewMargins to set the cell's borders and padding. The left and right
 * borders are on unless the two hooks are overridden, while the top and bottom flags come from the
 * item itself.
 */
package com.obvizo.v2.core.widgets;

import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A widget item's row: its click, its grid share, and the widget's borders and margins (the top
 * margin over the widget's first item, the bottom one under its last).
 */
public abstract class WidgetBaseIndicator extends GBRecyclerViewIndicator<View, GBWidgetItem, CommonListCellBaseUIParameters> {

    /**
     * The same object that is passed to super, kept here with its widget type for subclasses.
     */
    protected GBWidgetItem widgetItem;

    public WidgetBaseIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
        this.widgetItem = widgetItem;
    }

    @Override
    public GBWidgetItem getObjectData() {
        return widgetItem;
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder viewHolder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
        if (widgetItem.getClickListener() != null) {
            viewHolder.itemView.setOnClickListener(widgetItem.getClickListener());
        }
    }

    @Override
    public float getViewWidth() {
        return widgetItem.getSpanWidth();
    }

    /** Each widget has its own settings, so cells are shared only within a widget. */
    @Override
    public String getUIParamsId() {
        return super.getUIParamsId() + widgetItem.getWidgetId();
    }

    protected boolean showLeftBorder(WidgetCommonBaseUIParameters uiParameters, int columnPosition, int totalColumns) {
        return true;
    }

    protected boolean showRightBorder(WidgetCommonBaseUIParameters uiParameters, int columnPosition, int totalColumns) {
        return true;
    }

    protected void manageBordersAndViewMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters uiParameters) {
        // Single-column default: column 0 of 1 is both the first and the last column, so both side
        // margins apply unless the subclass passes other values.
        manageBordersAndViewMargins(cell, uiParameters, 0, 1, false);
    }

    protected void manageBordersAndViewMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters uiParameters, int columnPosition, int totalColumns, boolean onlyVerticalMargins) {
        // The cast requires uiParameters to be a WidgetCommonBaseUIParameters; any other class
        // throws ClassCastException.
        WidgetCommonBaseUIParameters parameters = (WidgetCommonBaseUIParameters) uiParameters;
        // Borders are set first and margins after, both from the same column position and column
        // count.
        cell.showBorders(showLeftBorder(parameters, columnPosition, totalColumns), widgetItem.showBorderTop(),
                showRightBorder(parameters, columnPosition, totalColumns), widgetItem.showBorderBottom());
        manageMargins(cell, uiParameters, columnPosition, totalColumns, onlyVerticalMargins);
    }

    /** The side margins go on the outer columns only, and none with onlyVerticalMargins. */
    protected void manageMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters uiParameters, int columnPosition, int totalColumns, boolean onlyVerticalMargins) {
        WidgetCommonBaseUIParameters parameters = (WidgetCommonBaseUIParameters) uiParameters;
        // The margins are applied as padding on the cell. Example with 3 columns: column 0 gets
        // mMarginLeft, column 2 gets mMarginRight, and column 1 gets neither. Top padding goes
        // only on the widget's first child (group child position 0). Bottom padding goes only when
        // the item shows a bottom border.
        cell.setPadding(!onlyVerticalMargins && columnPosition == 0 ? parameters.mMarginLeft : 0,
                widgetItem.getWidgetGroupChildPosition() == 0 ? parameters.mMarginTop : 0,
                !onlyVerticalMargins && columnPosition == totalColumns - 1 ? parameters.mMarginRight : 0,
                widgetItem.showBorderBottom() ? parameters.mMarginBottom : 0);
    }
}
