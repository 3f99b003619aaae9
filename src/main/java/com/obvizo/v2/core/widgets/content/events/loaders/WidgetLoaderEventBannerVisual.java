/*
 * Builds a banner of visual event cells whose height depends on the widget's show-infos setting.
 * Past events are filtered out and the list is capped at mNbItems. Each event becomes a
 * GBWidgetEvent that opens the detail screen on click, with a top border on the first item and a
 * bottom border on the last. The items go into one banner, which is added only when non-empty.
 * Listeners are notified at the end in every case.
 */
package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsFactory;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.events.data.GBWidgetEvent;

import java.util.ArrayList;
import java.util.List;

public class WidgetLoaderEventBannerVisual extends BaseWidgetLoaderEvent {
	
	public WidgetLoaderEventBannerVisual(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		super(context, widgetId, listener);
	}

	@Override
	public void createGBWidgetItemsFromDataList(List<GBItem> itemsList) {
        // Repeating the filter covers lists that reach this method without itemsRetrieved.
        itemsList = filterOldEvents(itemsList);
		// The copy is kept by the click listeners, so it is separated from the original list's
		// subList view.
		ArrayList<GBItem> items = new ArrayList<GBItem>(itemsList.subList(0, Math.min(itemsList.size(), mNbItems)));
		mWidgetItems.clear();
		
		mHeaderOnlyVerticalMargins = true;
		WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);

		List<GBWidgetItem> widgetItemsList = new ArrayList<GBWidgetItem>();
		for(int i=0; i<items.size(); i++) {
			// Final copy for the listener; since every filtered element is a GBEvent, it matches
			// the position in items.
			final int itemPosition = i;
			if (items.get(i) instanceof GBEvent) {
				GBEvent event = (GBEvent) items.get(itemPosition);
				// With three events, item 0 gets the top border and item 2 the bottom border; a
				// single event gets both.
				widgetItemsList.add(new GBWidgetEvent.Builder(mWidgetId, WidgetsFactory.TYPE_EVENT_VISUAL)
				.setGBEvent(event)
				.setId(event.getId())
				.setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
				.setShowBorderTop(itemPosition == 0)
				.setShowBorderBottom(i == items.size() - 1)
				.setClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The detail screen receives the capped list and the tapped index.
						Intent intent = NavigationAndDetailsFactory.createEventDetailIntent(mParentSectionWidgetId, items, itemPosition, mContext);
						startActivityWithAnim(intent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
					}
				})
				.build());
			}
		}

	    boolean widgetShowInfos = WidgetsSettings.getGbsettingsWidgetsShowinfos(mWidgetId);
	    // bannerHeight holds a dimension resource id, not pixels; getDimensionPixelSize converts
	    // it below.
	    int bannerHeight = widgetShowInfos ? R.dimen.widget_event_banner_visual_height : R.dimen.widget_common_banner_visual_height;

		// Without any event no banner is added.
		if (!widgetItemsList.isEmpty()) {
			mWidgetItems.add(new GBWidgetBannerItem.Builder(mWidgetId, WidgetsFactory.TYPE_BANNER)
			.setWidgetItemsList(widgetItemsList)
			.setWidgetHeight(mContext.getResources().getDimensionPixelSize(bannerHeight))
			.setId(mWidgetId + "_BANNER")
			.setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
			.setShowBorderTop(false)
			.setShowBorderBottom(true)
			.build());
		}
		
		// Listeners are told even when nothing was added, so the cleared list is shown.
		notifyDataRefreshed();
	}
}
