/*
 * Holds the data for one navigation widget item: a single link navigation element and a flag that
 * the grid indicators read to size the item as a half-screen square. The private constructor means
 * instances come only from the nested Builder, which hands a fresh instance to the base builder
 * and fills it by casting itemBuilt back to this type.
 */
package com.obvizo.v2.core.widgets.navigation.data;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetItem;

public class GBWidgetListNavigation extends GBWidgetItem {

    private GBLinkNavigationElement  gbLinkNavigation;
    /**
     * Stays false unless setIsUnique or setUnique changes it, so a built item gets the normal grid
     * sizing by default.
     */
    private boolean                  isUnique                              = false;

    private GBWidgetListNavigation() {
    }

    public GBLinkNavigationElement getGbLinkNavigation() {
        return gbLinkNavigation;
    }

    public void setGbLinkNavigation(GBLinkNavigationElement gbLinkNavigation) {
        this.gbLinkNavigation = gbLinkNavigation;
    }

    public boolean isUnique() {
        return isUnique;
    }

    public void setUnique(boolean unique) {
        isUnique = unique;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetListNavigation(), widgetId, itemType);
        }

        public GBWidgetListNavigation.Builder setGBLinkNavigation(GBLinkNavigationElement gbLinkNavigation) {
            ((GBWidgetListNavigation) itemBuilt).setGbLinkNavigation(gbLinkNavigation);
            return this;
        }

        public GBWidgetListNavigation.Builder setIsUnique(boolean isUnique) {
            ((GBWidgetListNavigation) itemBuilt).setUnique(isUnique);
            return this;
        }
    }

}
