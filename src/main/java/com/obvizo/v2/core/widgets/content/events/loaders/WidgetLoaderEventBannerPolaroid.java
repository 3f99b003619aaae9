/*
 * Builds one paged banner of polaroid-style event cells sized to nearly fill the screen. Past
 * events are filtered out and the list is capped at mNbItems. Each event becomes a GBWidgetEvent
 * whose click opens the event detail screen for that position. All of them go into a single banner
 * with a pager indicator. Listeners are notified at the end in every case.
 */
package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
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

public class WidgetLoaderEventBannerPolaroid extends BaseWidgetLoaderEvent {
	
	public WidgetLoaderEventBannerPolaroid(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		super(context, widgetId, listener);
	}

	@Override
	public void createGBWidgetItemsFromDataList(List<GBItem> itemsList) {
        // Filtering repeats here so lists passed directly to this method also lose past events.
        itemsList = filterOldEvents(itemsList);
		// An independent copy of the capped list, kept alive by the click listeners that pass it
		// to the detail screen.
		ArrayList<GBItem> items = new ArrayList<GBItem>(itemsList.subList(0, Math.min(itemsList.size(), mNbItems)));
		// Clearing first makes each call replace the banner rather than add another.
		mWidgetItems.clear();
		
		mHeaderOnlyVerticalMargins = true;
		WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);

		List<GBWidgetItem> widgetItemsList = new ArrayList<GBWidgetItem>();
		for(int i=0; i<items.size(); i++) {
			// Final copy of the index for the listener; after filtering, every element is a
			// GBEvent, so it equals the event's index in items.
			final int itemPosition = i;
			if (items.get(i) instanceof GBEvent) {
				
				GBEvent event = (GBEvent) items.get(itemPosition);
				widgetItemsList.add(new GBWidgetEvent.Builder(mWidgetId, WidgetsFactory.TYPE_EVENT_POLAROID)
				.setGBEvent(event)
				.setId(event.getId())
				.setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
				.setClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the detail screen with the whole capped list and the tapped
						// position.
						Intent intent = NavigationAndDetailsFactory.createEventDetailIntent(mParentSectionWidgetId, items, itemPosition, mContext);
						startActivityWithAnim(intent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
					}
				})
				.build());
			}
		}

		// No banner is added when no event survives the filter.
		if (!widgetItemsList.isEmpty()) {
			// Needed below to read the common padding dimension in pixels.
			Resources resources = mContext.getResources();
			mWidgetItems.add(new GBWidgetBannerItem.Builder(mWidgetId, WidgetsFactory.TYPE_BANNER)
			.setWidgetItemsList(widgetItemsList)
			.setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT)
			.setDisplayPagerIndicator(true)
			.setWidgetHeight(UiUtils.getScreenDimensions(mContext).y-NavbarUtils.getCollapsedNavbarHeight(mParentSectionWidgetId)-(resources.getDimensionPixelOffset(R.dimen.widget_common_padding)*2))
			.setId(mWidgetId + "_BANNER")
			.setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
			.setShowBorderTop(false)
			.setShowBorderBottom(true)
			.build());
		}
		
		// Called even when the banner was skipped, so listeners see the cleared list.
		notifyDataRefreshed();
	}
}
