/*
 * Binds one event widget item to a list cell that can show a background image behind the text. The
 * flow is the same as the classic list indicator: getViewCell creates the cell and initCell
 * applies the widget's UI parameters. refreshCell then fills the title, address, date bullet and
 * time rows from the strings computed in the WidgetEventBaseIndicator constructor. It also loads
 * the event's extra-large thumbnail into the background view through DataManager, with an overlay
 * frame on top. getUIParameters produces the parameter type matching this cell.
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
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.content.events.data.GBWidgetEvent;
import com.obvizo.v2.core.widgets.content.events.views.WEventListUneCell;
import com.obvizo.v2.data.SettingsConstants;

public class GBWidgetEventListUneIndicator extends WidgetEventBaseIndicator {

	public GBWidgetEventListUneIndicator(GBWidgetItem item) {
		super(item);
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		return new WEventListUneCell(context);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters uiParameters) {
		// The cast requires the holder's view to come from getViewCell here; a different cell
		// class throws ClassCastException.
		WEventListUneCell cell = (WEventListUneCell) gbRecyclerViewHolder.itemView;
		cell.initUI((WidgetCommonBaseUIParameters) uiParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder viewHolder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
		// The base refresh runs before this cell's views are filled.
		super.refreshCell(viewHolder, adapter, uiParameters, position, columnPosition);
		WEventListUneCell cell = (WEventListUneCell) viewHolder.itemView;
		
		//Title
		if (Utils.isStringNonNull(getObjectData().getGbEvent().getTitle())) {
			cell.getViewTextTitle().setVisibility(View.VISIBLE);
			cell.getViewTextTitle().setText(new SpannableString(getObjectData().getGbEvent().getTitle()));
		}else {
			// Every branch sets visibility both ways because recycled cells keep whatever state
			// the previous event left.
			cell.getViewTextTitle().setVisibility(View.GONE);
		}
		
		//Address
		if (Utils.isStringNonNull(getObjectData().getGbEvent().getAddress()) && uiParameters.mShowInfos) {
			// Shown only when the address is non-empty and the widget's mShowInfos flag is set.
			cell.getViewAddressContainer().setVisibility(View.VISIBLE);
			cell.getViewTextAddress().setText(getObjectData().getGbEvent().getAddress());
		}else {
			cell.getViewAddressContainer().setVisibility(View.GONE);
		}
		
        // The flag is true only for an all-day event with the HOUR bullet; then dayEvent and
        // monthEvent are null and only timeText carries a value.
        cell.setDateText(dayEvent, monthEvent, timeText, (mBulletDisplay == SettingsConstants.BulletDisplayType.HOUR && getObjectData().getGbEvent().isAllDay()));

		//Text
        if (Utils.isStringNonNull(eventTime)) {
			cell.getViewTextTexts().setVisibility(View.VISIBLE);
			cell.getViewTextTexts().setText(eventTime);
		} else {
			cell.getViewTextTexts().setVisibility(View.GONE);
		}

        //Background
        String backgroundImageUrl = getObjectData().getGbEvent().getXLargeThumbnailByDensity();
        // The overlay and the image are shown or hidden together, so an event without a thumbnail
        // gets neither the image nor its overlay.
        if (Utils.isStringNonNull(backgroundImageUrl)) {
            cell.getViewFrameImageOverlay().setVisibility(View.VISIBLE);
            cell.getViewImageBackground().setVisibility(View.VISIBLE);
            // The image is loaded asynchronously by DataManager into the background view, with
            // uiParameters.mDefaultBitmap supplied as the fallback bitmap.
            DataManager.instance().loadItemImage(backgroundImageUrl, cell.getViewImageBackground(), uiParameters.mDefaultBitmap);
        } else {
            // Hiding both views on a recycled cell stops an earlier event's image from showing
            // through.
            cell.getViewFrameImageOverlay().setVisibility(View.GONE);
            cell.getViewImageBackground().setVisibility(View.GONE);
        }

        // Borders and margins are set last, after every row's visibility is known.
        manageBordersAndViewMargins(cell, uiParameters);
        cell.showBottomDivider(true);
	}

	@Override
	public WEventListUneCell.WEventListUneUIParameters getUIParameters(String widgetSectionId) {
		// Each call builds new parameters for the given section id and this item's widget id.
		return new WEventListUneCell.WEventListUneUIParameters().generateWidgetParameters(widgetSectionId, getObjectData().getWidgetId());
	}

	@Override
	public GBWidgetEvent getObjectData() {
		// Assumes the wrapped item is a GBWidgetEvent, as the base constructor already requires.
		return (GBWidgetEvent) super.getObjectData();
	}

}
