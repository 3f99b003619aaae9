package com.obvizo.v2.core.bookmarks.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.adapters.SingleColumnRecyclerAdapter;
import com.obvizo.v2.core.bookmarks.indicators.BookmarkListClassicIndicator;
import com.obvizo.v2.core.data.models.content.GBItem;

/** The bookmarks list: one BookmarkListClassicIndicator row per favourite, whatever its type, in a single column. */
public class BookmarkListClassicRecyclerAdapter extends SingleColumnRecyclerAdapter<GBItem> {

    public BookmarkListClassicRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    protected GBRecyclerViewIndicator createIndicator(GBItem item) {
        // One row type serves every favourite. The row itself picks the image and the type label
        // from the item's class.
        return new BookmarkListClassicIndicator(item);
    }
}
