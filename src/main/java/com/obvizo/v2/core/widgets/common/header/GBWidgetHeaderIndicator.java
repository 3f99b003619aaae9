/*
 * Builds and binds the header cell of a widget. getViewCell creates a common cell holding a padded
 * title view, which later calls find again by its id. initCell applies the widget colors plus the
 * title font and alignment from the WidgetHeaderUIParameters that getUIParameters returns, and
 * refreshCell sets the title text from the GBWidgetHeader item and draws borders and the bottom
 * divider. The item must be a GBWidgetHeader and the parameters a WidgetHeaderUIParameters, or the
 * casts throw ClassCastException.
 */
package com.obvizo.v2.core.widgets.common.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetsSettingsConstants;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A widget's header: its title, aligned as the settings say.
 */
public class GBWidgetHeaderIndicator extends WidgetBaseIndicator {

    public GBWidgetHeaderIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        WidgetCommonCell cell = new WidgetCommonCell(context);
        GBTextView title = new GBTextView(context);
        // The id lets initCell and refreshCell find the title in any holder, since the indicator
        // keeps no reference to it.
        title.setId(R.id.widget_header_title);
        // The same padding dimension is applied on all four sides.
        int padding = context.getResources().getDimensionPixelSize(R.dimen.widget_common_padding);
        title.setPadding(padding, padding, padding, padding);
        ((ViewGroup) cell.getContent()).addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters uiParameters) {
        WidgetHeaderUIParameters parameters = (WidgetHeaderUIParameters) uiParameters;
        ((WidgetCommonCell) holder.itemView).initUI(parameters);
        GBTextView title = (GBTextView) holder.itemView.findViewById(R.id.widget_header_title);
        title.setGBSettingsFont(parameters.mTitleFont);
        // CENTER maps to CENTER_HORIZONTAL and RIGHT to RIGHT; any other value, including null,
        // falls back to LEFT.
        title.setGravity(parameters.mHorizontalAlign == WidgetsSettingsConstants.HorizontalAlign.CENTER ? Gravity.CENTER_HORIZONTAL
                : parameters.mHorizontalAlign == WidgetsSettingsConstants.HorizontalAlign.RIGHT ? Gravity.RIGHT : Gravity.LEFT);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
        super.refreshCell(holder, adapter, uiParameters, position, columnPosition);
        ((GBTextView) holder.itemView.findViewById(R.id.widget_header_title)).setText(((GBWidgetHeader) widgetItem).getTitle());
        WidgetCommonCell cell = (WidgetCommonCell) holder.itemView;
        // The header item's isOnlyVerticalMargins flag is passed through to the border and margin
        // handling.
        manageBordersAndViewMargins(cell, uiParameters, 0, 1, ((GBWidgetHeader) widgetItem).isOnlyVerticalMargins());
        // The divider is always shown, but initUI has made it transparent unless the separator
        // type is PLAIN.
        cell.showBottomDivider(true);
    }

    @Override
    public WidgetHeaderUIParameters getUIParameters(String sectionId) {
        // The cast holds only if generateWidgetParameters returns the same object it was called
        // on.
        return (WidgetHeaderUIParameters) new WidgetHeaderUIParameters().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
    }
}
