/*
 * Binds one event to a card cell in a recycler list. initCell applies the section's fonts,
 * background and visibility once per holder, and refreshCell fills in the event's data on each
 * bind. A day header appears only on the first event of a group, and only when group dates are
 * shown. The header reads as today when the group date falls on the current day, and otherwise
 * shows the event's own when-string.
 */
package com.obvizo.v2.core.events.list.indicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBEvent;

import org.apache.commons.lang3.time.DateUtils;

import java.util.Date;

/**
 * An event's card (picture, title, hour and address), under its day's header when it is the first event of its group
 * and group dates are shown. The header names the group's day: today for the events already started, else the event's
 * day ("Tomorrow", or its date).
 */
public class EventListCardIndicator extends GBRecyclerViewIndicator<View, GBEvent, CommonListCellBaseUIParameters> {

	/**
	 * May be null; a null value never shows the header.
	 */
	private final GroupInfo mGroupInfo;
	private final boolean mShowGroupDate;

	public EventListCardIndicator(GBEvent event, GroupInfo groupInfo, boolean showGroupDate) {
		super(event);
		mGroupInfo = groupInfo;
		mShowGroupDate = showGroupDate;
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		// Inflates with attachToRoot false because the recycler view attaches the cell itself.
		return LayoutInflater.from(context).inflate(R.layout.event_list_card_cell, parent, false);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters ui) {
		View cell = holder.getView();
		((GBTextView) cell.findViewById(R.id.event_card_group_date)).setGBSettingsFont(ui.mTitleFont);
		((GBTextView) cell.findViewById(R.id.event_card_title)).setGBSettingsFont(ui.mTitleFont);
		((GBTextView) cell.findViewById(R.id.event_card_subtitle)).setGBSettingsFont(ui.mSubtitleFont);
		cell.findViewById(R.id.event_card).setBackgroundColor(ui.mCellBackgroundColor);
		cell.findViewById(R.id.event_card_image).setVisibility(ui.mShowThumb ? View.VISIBLE : View.GONE);
		cell.findViewById(R.id.event_card_subtitle).setVisibility(ui.mShowInfos ? View.VISIBLE : View.GONE);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters ui, int position, int columnPosition) {
		View cell = holder.getView();
		GBEvent event = getObjectData();
		GBTextView header = (GBTextView) cell.findViewById(R.id.event_card_group_date);
		// Cells are recycled, so the header is hidden explicitly here; otherwise a cell reused
		// from the first event of a group would keep showing its old header.
		boolean showHeader = mShowGroupDate && mGroupInfo != null && mGroupInfo.isFirstOfGroup;
		header.setVisibility(showHeader ? View.VISIBLE : View.GONE);
		// getDateObject never returns null: a group date it cannot parse falls back to the event's
		// date, and then to the epoch. The epoch is never today, so such an event shows its
		// when-string.
		if (showHeader)
			header.setText(DateUtils.isSameDay(event.getDateObject(event.getGroupDate()), new Date()) ? Languages.getAgoToday() : event.getWhenString());
		((GBTextView) cell.findViewById(R.id.event_card_title)).setText(event.getTitle());
		((GBTextView) cell.findViewById(R.id.event_card_subtitle)).setText(event.getSubtitle());
		// The image is loaded only when thumbnails are shown, which matches the visibility that
		// initCell set; ui.mDefaultBitmap is passed along with the image URL.
		if (ui.mShowThumb)
			DataManager.instance().loadItemImage(event.getThumbnail(), (ImageView) cell.findViewById(R.id.event_card_image), ui.mDefaultBitmap);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		// Builds a fresh parameter set from the section's settings on each call.
		return new CommonListCellBaseUIParameters().generateParameters(sectionId);
	}

	/** An event's group (its day in the list) and whether the event opens it. */
	public static class GroupInfo {
		/**
		 * Set by the adapter that groups the events by day.
		 */
		public final int groupIndex;
		public final boolean isFirstOfGroup;

		public GroupInfo(int groupIndex, boolean isFirstOfGroup) {
			this.groupIndex = groupIndex;
			this.isFirstOfGroup = isFirstOfGroup;
		}
	}
}
