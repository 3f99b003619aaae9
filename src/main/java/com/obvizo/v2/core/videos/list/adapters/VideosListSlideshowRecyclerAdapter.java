/*
 * Builds a single-column list whose head is one slideshow indicator grouping the first videos of a
 * fresh list, followed by one row indicator per remaining video. Clicks in the slideshow go to the
 * listener given at construction.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.indicators.VideoListSlideshowCell1Indicator;
import com.obvizo.v2.core.videos.list.indicators.VideoListSlideshowCell2Indicator;

import java.util.ArrayList;
import java.util.List;

public class VideosListSlideshowRecyclerAdapter extends GBBaseRecyclerAdapter<GBVideo> {

    private CommonListSlideshowCell.OnSlideshowClickListener mSlideshowListener;

    /**
     * Upper bound on how many videos go into the slideshow; getCountSlideShow clamps it to the
     * page size.
     */
    public static int SLIDESHOW_NUMBER_ITEMS = 3;
    
    public VideosListSlideshowRecyclerAdapter(Context context, String pSectionId, CommonListSlideshowCell.OnSlideshowClickListener pListener) {
        super(context, pSectionId);
        this.mSlideshowListener = pListener;
    }

    @Override
    public void addListData(List<GBVideo> listData, boolean cleanListBefore) {
        List<GBRecyclerViewIndicator> listIndicators  = new ArrayList<>();
        List<GBVideo> listSlideshowItems = new ArrayList<>();
        
        for(int i = 0; i < listData.size(); i ++) {
            
            // A video joins the slideshow only on a fresh list (clean requested or adapter empty)
            // and only within the first getCountSlideShow positions. Example: a fresh page of 5
            // puts items 0 to 2 in the slideshow and makes rows for 3 and 4; an appended page
            // makes rows only.
            if((cleanListBefore || getGBItemsCount() == 0) && i < getCountSlideShow(listData)) {
                listSlideshowItems.add(listData.get(i));
            } else {
                listIndicators.add(new VideoListSlideshowCell2Indicator(listData.get(i)));
            }
        }

        // The slideshow indicator is inserted first after the loop, only when it gets items (an
        // appended page has none).
        if (!listSlideshowItems.isEmpty())
            listIndicators.add(0, new VideoListSlideshowCell1Indicator(listSlideshowItems, mSlideshowListener));
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    public int getCountSlideShow(List<GBVideo> listItems) {
        // A page of 2 videos gives 2, and a page of 10 gives 3.
        return Math.min(listItems.size(), SLIDESHOW_NUMBER_ITEMS);
    }
    
    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }

}
