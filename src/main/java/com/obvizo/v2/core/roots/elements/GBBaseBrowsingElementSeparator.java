/*
 * Holds a separator line of the browsing menu, reading its colour and height from the element's
 * JSON node after the base class takes the shared fields.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementSeparator extends GBBaseBrowsingElementItem {

    private int color;
    private int height;

    public GBBaseBrowsingElementSeparator(JsonNode jsonNode, String elementId, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(jsonNode, ElementItemType.GBELEMENT_SEPARATOR, elementId, gbBrowsingModeType);
        if(jsonNode != null) {
            // Transparent and a height of 1 are passed as defaults, while a null node leaves both
            // fields at 0.
            color = Settings.getColor(jsonNode, "color", Color.TRANSPARENT);
            height = Settings.getDimension(jsonNode, "height", 1, true);
        }
    }

    public int getColor() {
        return color;
    }

    public int getHeight() {
        return height;
    }
}
