package com.obvizo.v2.core.videos.list.fragments;

import android.content.Context;
import android.view.View;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.videos.list.adapters.VideosListSlideshowRecyclerAdapter;

/**
 * Video list headed by a slideshow of its first items (also ARTICLE_LIST_SLIDESHOW); a tap on a page or a row opens
 * that item's video detail.
 */
public class VideosListSlideshowFragment extends VideosListClassicFragment implements CommonListSlideshowCell.OnSlideshowClickListener {

    public VideosListSlideshowFragment() {
        super();
    }

    public VideosListSlideshowFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        return new VideosListSlideshowRecyclerAdapter(context, sectionId, this);
    }

    /** Row 0 is the slideshow, which reports its own taps; the rows after it hold the items after the slideshow's. */
    @Override
    protected void processOnCellClick(View cell, GBRecyclerViewIndicator viewIndicator, int listPosition) {
        // Row 0 is ignored here; slideshow taps arrive through onSlideshowItemClick.
        if (listPosition > 0) {
            // Maps a row to its list index. For example, with 10 loaded items and 7 adapter rows
            // (the slideshow plus 6), row 1 gives 1 + 10 - 7 = 4. So items 0 to 3 are in the
            // slideshow.
            super.processOnCellClick(cell, viewIndicator, listPosition + getmItemsList().size() - getRecyclerAdapter().getGBItemsCount());
        }
    }

    @Override
    public void onSlideshowItemClick(int slideshowPosition) {
        // Slideshow page n is list item n, so no offset is applied. No cell or indicator goes with
        // the tap.
        super.processOnCellClick(null, null, slideshowPosition);
    }
}
