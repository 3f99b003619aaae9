package com.obvizo.v2.core.bookmarks.activities;

import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.events.detail.views.EventDetailToolbarUp;
import com.obvizo.v2.core.maps.detail.views.MapsDetailToolbarUp;

import java.util.Map;

/**
 * Detail of the saved favourites, of mixed types: each is shown as its own type's detail shows it, events and places
 * with their toolbar as configured in the section they were bookmarked from.
 */
public class BookmarkDetailActivity extends BaseDetailActivity {

    @Override
    protected View createItemView(ViewGroup container, GBItem item) {
        View page = super.createItemView(container, item);
        String sectionId = null;
        for (Map.Entry<GBItem, String> favorite : DataManager.instance().getFavorites().entrySet())
            if (favorite.getKey().getClass() == item.getClass() && item.getId().equals(favorite.getKey().getId()))
                sectionId = favorite.getValue();
        if (item instanceof GBEvent) {
            EventDetailToolbarUp toolbar = new EventDetailToolbarUp(this);
            toolbar.initUI(this, sectionId, toolbarListener(item, sectionId));
            addToolbar(page, toolbar, item);
        } else if (item instanceof GBMaps) {
            MapsDetailToolbarUp toolbar = new MapsDetailToolbarUp(this);
            toolbar.initUI(this, sectionId, toolbarListener(item, sectionId));
            addToolbar(page, toolbar, item);
        }
        return page;
    }
}
