package com.obvizo.v2.core.bookmarks.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.Map;

/**
 * Detail of the saved favourites, of mixed types: each is shown as its own type's detail shows it, events and places
 * with their infos and their toolbar as configured in the section they were bookmarked from.
 */
public class BookmarkDetailActivity extends BaseDetailActivity {

    @Override
    protected String getItemSectionId(GBItem item) {
        String sectionId = null;
        // A favourite matches on the exact class and the id. If several match, the last one met
        // wins; if none matches, the result is null.
        for (Map.Entry<GBItem, String> favorite : DataManager.instance().getFavorites().entrySet())
            if (favorite.getKey().getClass() == item.getClass() && item.getId().equals(favorite.getKey().getId()))
                sectionId = favorite.getValue();
        return sectionId;
    }
}
