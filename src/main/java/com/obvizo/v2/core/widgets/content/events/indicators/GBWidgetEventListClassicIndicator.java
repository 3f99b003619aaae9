/*
 * Binds one event widget item to a classic list cell. getViewCell builds the cell, initCell
 * applies the widget's UI parameters to it, and refreshCell fills it on every bind. refreshCell
 * reads the date strings that the WidgetEventBaseIndicator constructor already computed from the
 * event and the widget's bullet setting. It then shows or hides the title, address and time rows
 * depending on whether each value is present. getUIParameters builds the parameters for this cell
 * type from the section and widget ids.
 */
package com.obvizo.v2.core.widgets.content.events.indicators;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.content.events.data.GBWidgetEvent;
import com.obvizo.v2.core.widgets.content.events.views.WEventListClassicCell;
import com.obvizo.v2.data.SettingsConstants;

public class GBWidgetEventListClassicIndicator extends WidgetEventBaseIndicator {
	
	
	public GBWidgetEventListClassicIndicator(GBWidgetItem item) {
		super(item);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return new WEventListClassicCell(context);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters uiParameters) {
		// The cast holds only if the holder's itemView was created by getViewCell of this class;
		// any other view type throws ClassCastException.
		WEventListClassicCell cell = (WEventListClassicCell) gbRecyclerViewHolder.itemView;
		cell.initUI((WidgetCommonBaseUIParameters) uiParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder viewHolder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
		// The base refresh runs first, so anything it sets on the holder is in place before this
		// cell's own views are filled.
		super.refreshCell(viewHolder, adapter, uiParameters, position, columnPosition);
		WEventListClassicCell cell = (WEventListClassicCell) viewHolder.itemView;
		
		//Title
		if (Utils.isStringNonNull(getObjectData().getGbEvent().getTitle())) {
			cell.getViewTextTitle().setVisibility(View.VISIBLE);
			cell.getViewTextTitle().setText(new SpannableString(getObjectData().getGbEvent().getTitle()));
		}else {
			// Cells are recycled, so each row is set to VISIBLE or GONE on every bind; GONE also
			// removes the row's space.
			cell.getViewTextTitle().setVisibility(View.GONE);
		}
		
		//Address
		if (Utils.isStringNonNull(getObjectData().getGbEvent().getAddress()) && uiParameters.mShowInfos) {
			// The address needs both a non-empty value and the widget's mShowInfos flag; otherwise
			// the whole container is hidden, not just its text.
			cell.getViewAddressContainer().setVisibility(View.VISIBLE);
			cell.getViewTextAddress().setText(getObjectData().getGbEvent().getAddress());
		}else {
			cell.getViewAddressContainer().setVisibility(View.GONE);
		}
		
        // The last flag is true only for an all-day event under the HOUR bullet setting. In the
        // HOUR case the base constructor sets only timeText, so dayEvent and monthEvent stay null;
        // in the other cases timeText may be null instead.
        cell.setDateText(dayEvent, monthEvent, timeText, (mBulletDisplay == SettingsConstants.BulletDisplayType.HOUR && getObjectData().getGbEvent().isAllDay()));

		//Text
        if (Utils.isStringNonNull(eventTime)) {
			// eventTime starts as an empty string and is replaced in the base constructor, so the
			// row shows only when that result is non-empty.
			cell.getViewTextTexts().setVisibility(View.VISIBLE);
			cell.getViewTextTexts().setText(eventTime);
		} else {
			cell.getViewTextTexts().setVisibility(View.GONE);
		}
        
        // Borders and margins are applied after the content, once visibility of every row is
        // settled.
        manageBordersAndViewMargins(cell, uiParameters);
        cell.showBottomDivider(true);
	}
	
	@Override
	public WEventListClassicCell.WEventListClassicUIParameters getUIParameters(String widgetSectionId) {
		// Builds a fresh parameter object on each call, keyed by the section id and this item's
		// widget id.
		return new WEventListClassicCell.WEventListClassicUIParameters().generateWidgetParameters(widgetSectionId, getObjectData().getWidgetId());
	}
	
	@Override
	public GBWidgetEvent getObjectData() {
		// The narrowing cast relies on the item passed to the constructor being a GBWidgetEvent,
		// which the base constructor also assumes.
		return (GBWidgetEvent) super.getObjectData();
	}
	
}
