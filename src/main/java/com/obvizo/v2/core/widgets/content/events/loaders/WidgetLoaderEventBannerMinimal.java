/*
 * Builds a single full-height banner whose pages are minimal event cells.
 * createGBWidgetItemsFromDataList filters out past events and caps the list at mNbItems. It wraps
 * each event in a GBWidgetEvent whose click opens the event detail screen, then puts those items
 * in one paged banner. notifyDataRefreshed is called at the end whether or not a banner was added.
 */
package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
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

public class WidgetLoaderEventBannerMinimal extends BaseWidgetLoaderEvent {
	
	public WidgetLoaderEventBannerMinimal(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		super(context, widgetId, listener);
	}

	@Override
	public void createGBWidgetItemsFromDataList(List<GBItem> itemsList) {
        // Filtering again here covers data lists that reach this method without passing through
        // itemsRetrieved.
        itemsList = filterOldEvents(itemsList);
		// The capped subList is copied into its own ArrayList because the click listeners below
		// keep a reference to it after this method returns.
		ArrayList<GBItem> items = new ArrayList<GBItem>(itemsList.subList(0, Math.min(itemsList.size(), mNbItems)));
		// Previous widget items are cleared so a refresh replaces the banner instead of appending
		// a second one.
		mWidgetItems.clear();
		
		mHeaderOnlyVerticalMargins = true;
		WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);
		
		List<GBWidgetItem> widgetItemsList = new ArrayList<GBWidgetItem>();
		for(int i=0; i<items.size(); i++) {
			// A final copy of the index is needed for the anonymous listener. Every element left
			// after filterOldEvents is a GBEvent, so this index matches the event's position in
			// items.
			final int itemPosition = i;
			if (items.get(i) instanceof GBEvent) {
				GBEvent event = (GBEvent) items.get(itemPosition);
				widgetItemsList.add(new GBWidgetEvent.Builder(mWidgetId, WidgetsFactory.TYPE_EVENT_MINIMAL)
				.setGBEvent(event)
				.setId(event.getId())
				.setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
				.setClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The detail screen receives the whole capped list plus the tapped
						// position.
						Intent intent = NavigationAndDetailsFactory.createEventDetailIntent(mParentSectionWidgetId, items, itemPosition, mContext);
						startActivityWithAnim(intent, R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
					}
				})
				.build());
			}
		}

		// The banner is added only when at least one event remains; otherwise mWidgetItems stays
		// empty.
		if (!widgetItemsList.isEmpty()) {
		    mContext.getResources();
			mWidgetItems.add(new GBWidgetBannerItem.Builder(mWidgetId, WidgetsFactory.TYPE_BANNER)
			.setWidgetItemsList(widgetItemsList)
			.setDisplayPagerIndicator(true)
            .setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT)
			.setWidgetHeight(UiUtils.getScreenDimensionsMinusStatusBarHeight(mContext,false,isUnderNavbarEnabled(0),mParentSectionWidgetId))
			.setId(mWidgetId + "_BANNER")
			.setParentWidgetSectionId(WidgetsSettings.getGbsettingsWidgetsSectionid(mWidgetId))
			.setShowBorderTop(false)
			.setShowBorderBottom(true)
			.setShouldBeginUnderNavbar(isUnderNavbarEnabled(0))
			.build());
		}
	
		// Listeners are notified even when no banner was built, so they see the cleared list.
		notifyDataRefreshed();
	}

}
