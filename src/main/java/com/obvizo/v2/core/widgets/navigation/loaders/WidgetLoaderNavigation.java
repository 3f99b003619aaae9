/*
 * Builds navigation widget items from the elements stored in the widget's settings.
 * buildGBWidgetItems reads them synchronously, keeps up to nbItems, and makes one item per element
 * that opens its link on a tap. Grid types expose these items directly, while slide and carousel
 * types wrap them in a single banner item. The listener is notified in every case.
 */
package com.obvizo.v2.core.widgets.navigation.loaders;

import android.content.Context;
import android.view.View;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetBannerItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsFactory;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.navigation.data.GBWidgetListNavigation;

import java.util.ArrayList;
import java.util.List;

/**
 * The widget's elements (settings), up to nbItems: slides or carousel cards in a banner, or grid
 * tiles two to a row. A tap opens the element's link.
 */
public class WidgetLoaderNavigation extends WidgetLoader {

    /**
     * Decides grid or banner layout, and for banners their height and swipe effect.
     */
    private final int mItemType;

    public WidgetLoaderNavigation(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int itemType) {
        super(context, widgetId, listener);
        mItemType = itemType;
    }

    @Override
    public void buildGBWidgetItems() {
        List<GBLinkNavigationElement> elements = WidgetsSettings.getGbsettingsWidgetsElements(mWidgetId);
        // For example, five elements with nbItems 3 keep the first three; a larger nbItems keeps
        // them all.
        elements = elements.subList(0, Math.min(elements.size(), mNbItems));
        boolean grid = mItemType == WidgetsFactory.TYPE_NAV_GRID || mItemType == WidgetsFactory.TYPE_NAV_GRID_ICON;
        // A single element spans the full width and, in a banner, gets both top and bottom
        // borders.
        boolean unique = elements.size() == 1;
        List<GBWidgetItem> items = new ArrayList<GBWidgetItem>();
        for (int i = 0; i < elements.size(); i++) {
            final GBLinkNavigationElement element = elements.get(i);
            // Grid borders: the top border goes to indices 0 and 1, the first row. The bottom
            // border goes to indices from (n-1)/2*2 onward, using integer division. For n=5 that
            // is 4, so only the last lone tile; for n=4 it is 2, so both tiles of the last row.
            // Non-grid items get borders only when unique.
            items.add(new GBWidgetListNavigation.Builder(mWidgetId, mItemType)
                    .setGBLinkNavigation(element)
                    .setIsUnique(unique)
                    .setId(mWidgetId + "_" + i)
                    .setParentWidgetSectionId(mParentSectionWidgetId)
                    .setSpanWidth(grid && !unique ? 0.5f : 1f)
                    .setShowBorderTop(grid ? i < 2 : unique)
                    .setShowBorderBottom(grid ? i >= (elements.size() - 1) / 2 * 2 : unique)
                    .setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each listener captures its own final element, so a tap opens that
                            // element's link.
                            GBLinkNavigationController.openLinkNavigation(mContext, element.getLink());
                        }
                    })
                    .build());
        }
        // Cleared only after the new items are built, so the list is replaced.
        mWidgetItems.clear();
        if (grid) {
            mWidgetItems.addAll(items);
        } else if (!items.isEmpty()) {
            // Non-grid types with no elements add no banner. Big types use the big height;
            // carousel types get the carousel effect and no pager indicator, while slides get the
            // pager effect with an indicator.
            boolean big = mItemType == WidgetsFactory.TYPE_NAV_BIG_SLIDE || mItemType == WidgetsFactory.TYPE_NAV_BIG_CAROUSEL;
            boolean carousel = mItemType == WidgetsFactory.TYPE_NAV_BIG_CAROUSEL || mItemType == WidgetsFactory.TYPE_NAV_SMALL_CAROUSEL;
            // Set only when a banner is built; grids keep the inherited value.
            mHeaderOnlyVerticalMargins = true;
            // The banner gets its own id with a _BANNER suffix, and the nested items keep their
            // indexed ids.
            mWidgetItems.add(new GBWidgetBannerItem.Builder(mWidgetId, WidgetsFactory.TYPE_BANNER)
                    .setSwipeHorizontalEffect(carousel ? GBRecyclerView.SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT : GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT)
                    .setWidgetItemsList(items)
                    .setDisplayPagerIndicator(!carousel)
                    .setWidgetHeight(mContext.getResources().getDimensionPixelSize(big ? R.dimen.widget_navigation_banner_big_height : R.dimen.widget_navigation_banner_small_height))
                    .setId(mWidgetId + "_BANNER")
                    .setParentWidgetSectionId(mParentSectionWidgetId)
                    .setShowBorderBottom(true)
                    .build());
        }
        // Notifies even when no item was built, so the widget then shows nothing.
        notifyDataRefreshed();
    }
}
