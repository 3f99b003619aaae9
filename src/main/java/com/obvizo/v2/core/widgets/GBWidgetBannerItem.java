/*
 * Data for a banner widget: its child items, the pager-dot flag, the swipe effect, the starting
 * position and the height. Instances are created only through the nested Builder. Both
 * setWidgetItemsList and setSwipeHorizontalEffect call updateWidgetItemsList, so the list is
 * expanded or its ends are marked whichever of the two setters is called second. Calling
 * setWidgetItemsList again appends to the list and expands it again.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.recyclerindicator.GBRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GBWidgetBannerItem extends GBWidgetItem {

    private List<GBWidgetItem> widgetItemsList = new ArrayList<>();

    private boolean displayPagerIndicator = false;

    /**
     * The default is NONE, so the list is left as given unless the carousel effect is set.
     */
    private GBRecyclerView.SwipeHorizontalEffect mSwipeHorizontalEffect = GBRecyclerView.SwipeHorizontalEffect.NONE;

    private int initialItemPositionSelection = 0;

    private int widgetHeight = 0;

    /**
     * The constructor is private, so an instance can only be created through Builder.
     */
    private GBWidgetBannerItem() {
        super();
    }

    public List<GBWidgetItem> getWidgetItemsList() {
        return widgetItemsList;
    }

    public void setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
        // This appends instead of replacing the list. Passing a null list throws a
        // NullPointerException from addAll.
        this.widgetItemsList.addAll(widgetItemsList);
        updateWidgetItemsList();
    }

    private void updateWidgetItemsList() {
        if (getSwipeHorizontalEffect() == GBRecyclerView.SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT && widgetItemsList != null) {
            if (widgetItemsList.size() >= 3) {
                // The list doubles by appending itself, so the same item objects repeat. With 3
                // items the sizes run 3, 6, 12 and so on up to 768. At 768 the check against 500
                // first passes, so the start position becomes 768; the list then doubles to 1536
                // and the loop ends. The start position is always a multiple of the original size,
                // set on the last pass. A list that already has 1000 or more items is left
                // unchanged.
                while (widgetItemsList.size() < 1000) {
                    if (widgetItemsList.size() > (1000 / 2.0))
                        setInitialItemPositionSelection(widgetItemsList.size());
                    this.widgetItemsList.addAll(widgetItemsList);
                }
            } else if (widgetItemsList != null && !widgetItemsList.isEmpty()) {
                GBWidgetItem firstWidgetItem = widgetItemsList.get(0);
                GBWidgetItem lastWidgetItem = widgetItemsList.get(widgetItemsList.size() - 1);

                if (firstWidgetItem != null)
                    firstWidgetItem.setFirstItem(true);

                if (lastWidgetItem != null)
                    lastWidgetItem.setLastItem(true);
            }
        }
    }

    public int getWidgetHeight() {
        return widgetHeight;
    }

    public void setWidgetHeight(int widgetHeight) {
        this.widgetHeight = widgetHeight;
    }

    public boolean isDisplayPagerIndicator() {
        return displayPagerIndicator;
    }

    public void setDisplayPagerIndicator(boolean displayPagerIndicator) {
        this.displayPagerIndicator = displayPagerIndicator;
    }

    public GBRecyclerView.SwipeHorizontalEffect getSwipeHorizontalEffect() {
        return mSwipeHorizontalEffect;
    }

    public void setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect mSwipeHorizontalEffect) {
        this.mSwipeHorizontalEffect = mSwipeHorizontalEffect;
        updateWidgetItemsList();
    }

    public int getInitialItemPositionSelection() {
        return initialItemPositionSelection;
    }

    public void setInitialItemPositionSelection(int initialItemPositionSelection) {
        this.initialItemPositionSelection = initialItemPositionSelection;
    }

    public static class Builder extends GBWidgetItem.Builder {
        public Builder(String widgetId, int itemType) {
            super(new GBWidgetBannerItem(), widgetId, itemType);
        }

        public Builder setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
            ((GBWidgetBannerItem) itemBuilt).setWidgetItemsList(widgetItemsList);
            return this;
        }

        public Builder setDisplayPagerIndicator(boolean displayPagerIndicator) {
            ((GBWidgetBannerItem) itemBuilt).setDisplayPagerIndicator(displayPagerIndicator);
            return this;
        }

        public Builder setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect swipeHorizontalEffect) {
            ((GBWidgetBannerItem) itemBuilt).setSwipeHorizontalEffect(swipeHorizontalEffect);
            return this;
        }

        public Builder setWidgetHeight(int widgetHeight) {
            ((GBWidgetBannerItem) itemBuilt).setWidgetHeight(widgetHeight);
            return this;
        }
    }
}
