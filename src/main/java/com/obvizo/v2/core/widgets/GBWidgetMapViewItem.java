/*
 * Widget data for a map view: a height and a list of child items. Instances are created only
 * through the nested Builder, which passes a new instance to the base builder. Unlike the banner
 * item, the list is stored as given, with no repetition and no first or last flags.
 */
package com.obvizo.v2.core.widgets;

import java.util.ArrayList;
import java.util.List;

public class GBWidgetMapViewItem extends GBWidgetItem {

    private int widgetHeight = 0;

    private List<GBWidgetItem> widgetItemsList = new ArrayList<>();

    /**
     * The constructor is private, so Builder is the only way to create an instance.
     */
    private GBWidgetMapViewItem() {
        super();
    }


    // =============================================================================================
    // --------------------------------- [V] Getter/Setter Methods ------------------------------ [V]
    // =============================================================================================
    public List<GBWidgetItem> getWidgetItemsList() {
        return widgetItemsList;
    }

    public void setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
        // This appends, so repeated calls add up their items. A null list throws a
        // NullPointerException from addAll.
        this.widgetItemsList.addAll(widgetItemsList);
    }

    public int getWidgetHeight() {
        return widgetHeight;
    }

    public void setWidgetHeight(int widgetHeight) {
        this.widgetHeight = widgetHeight;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetMapViewItem(), widgetId, itemType);
        }

        public Builder setWidgetItemsList(List<GBWidgetItem> widgetItemsList) {
            ((GBWidgetMapViewItem) itemBuilt).setWidgetItemsList(widgetItemsList);
            return this;
        }

        public Builder setWidgetHeight(int widgetHeight) {
            ((GBWidgetMapViewItem) itemBuilt).setWidgetHeight(widgetHeight);
            return this;
        }
    }
}
