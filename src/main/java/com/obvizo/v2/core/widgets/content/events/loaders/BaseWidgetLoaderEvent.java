/*
 * Base loader for event widgets. It drops past events from every batch of retrieved items before
 * handing them to the parent content loader, and it sets the page size to 24 after the parent's
 * own initialisation. filterOldEvents is also called directly by subclasses when they build widget
 * items from a data list.
 */
package com.obvizo.v2.core.widgets.content.events.loaders;

import android.content.Context;

import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderContent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class BaseWidgetLoaderEvent extends WidgetLoaderContent {
	
	public BaseWidgetLoaderEvent() {
		super();
	}
	
	public BaseWidgetLoaderEvent(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		super(context, widgetId, listener);
	}
	
	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
		if(itemsContainer != null) {
			// Filtering happens before super.itemsRetrieved, so the parent loader only ever sees
			// current and upcoming events; a null container is passed on unchanged.
			itemsContainer.items = filterOldEvents(itemsContainer.items);
		}
		
		super.itemsRetrieved(itemsContainer);
	}
	
	@Override
	public void selfInit() {
		super.selfInit();
		// Set after super.selfInit so it overrides whatever page size the parent configured.
		mContentSource.setPerpageValue(24);
	}

    /**
     * Returns a new list and never null; a null or empty input yields an empty list, and items
     * that are not GBEvent are dropped.
     */
    protected List<GBItem> filterOldEvents(List<GBItem> listEvents) {
        List<GBItem> filteredListEvents = new ArrayList<GBItem>();

        if(listEvents != null && !listEvents.isEmpty()) {
            Date startDateEvent = null;

            // The cutoff is today at 00:01 local time, with seconds and milliseconds kept from the
            // current time.
            Date dateFilter = new Date();
            dateFilter.setHours(0);
            dateFilter.setMinutes(1);

            for(GBItem gbItem : listEvents) {
                if(gbItem instanceof GBEvent) {
                    GBEvent gbEvent = (GBEvent) gbItem;
                    startDateEvent = gbEvent.getDateObject(gbEvent.getDate());
                    // An event is kept if it starts at or after the cutoff or ends at or after it.
                    // For example, an event that started yesterday and ends today at 10:00 stays.
                    if(!startDateEvent.before(dateFilter) || !gbEvent.getDateObject(gbEvent.getEndDate()).before(dateFilter)) {
                        filteredListEvents.add(gbEvent);
                    }
                }
            }
        }
        return filteredListEvents;
    }
}
