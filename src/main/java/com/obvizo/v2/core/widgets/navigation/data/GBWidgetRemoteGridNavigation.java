/*
 * Holds the data for a remote grid navigation item: a list of link navigation elements. The
 * private constructor leaves the nested Builder as the only way to make one; it passes a fresh
 * instance to the base builder and sets the list on it through a cast of itemBuilt.
 */
package com.obvizo.v2.core.widgets.navigation.data;

import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.widgets.GBWidgetItem;

import java.util.List;

public class GBWidgetRemoteGridNavigation extends GBWidgetItem {

    private List<GBLinkNavigationElement> listLinkNavigations;

    private GBWidgetRemoteGridNavigation() {

    }

    public List<GBLinkNavigationElement> getListLinkNavigations() {
        return listLinkNavigations;
    }

    public void setListLinkNavigations(List<GBLinkNavigationElement> listLinkNavigations) {
        // Keeps the passed list itself, so later changes to that list show through this item.
        this.listLinkNavigations = listLinkNavigations;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetRemoteGridNavigation(), widgetId, itemType);
        }

        public GBWidgetRemoteGridNavigation.Builder setListLinkNavigation(List<GBLinkNavigationElement> listLinkNavigations) {
            ((GBWidgetRemoteGridNavigation) itemBuilt).setListLinkNavigations(listLinkNavigations);
            return this;
        }
    }
}
