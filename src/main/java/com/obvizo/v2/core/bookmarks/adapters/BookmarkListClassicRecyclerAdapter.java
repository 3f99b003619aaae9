package com.obvizo.v2.core.bookmarks.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.bookmarks.indicators.BookmarkListClassicIndicator;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

/** The bookmarks list: one BookmarkListClassicIndicator row per favourite, whatever its type, in a single column. */
public class BookmarkListClassicRecyclerAdapter extends GBBaseRecyclerAdapter<GBItem> {

    public BookmarkListClassicRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<GBItem> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        for (GBItem item : listData) {
            listIndicators.add(new BookmarkListClassicIndicator(item));
        }
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }
}
