/*
 * Holds a title break row of the browsing menu: a heading with its font, background colour and
 * cell height, all read from the element's JSON node after the base class takes the shared fields.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementTitleBreak extends GBBaseBrowsingElementItem {

    private String title;
    private int backgroundColor;
    private int cellHeight;
    private GBSettingsFont titleFont;

    public GBBaseBrowsingElementTitleBreak(JsonNode jsonNode, String elementId, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(jsonNode, ElementItemType.GBELEMENT_TITLEBREAK, elementId, gbBrowsingModeType);
        // With a null node every field stays null or 0. Otherwise transparent and 44 are passed as
        // defaults for the background and cell height.
        if(jsonNode != null) {
            title = Settings.getString(jsonNode, "title", "");
            backgroundColor = Settings.getColor(jsonNode, "backgroundColor", Color.TRANSPARENT);
            titleFont = new GBSettingsFont.Builder(Settings.getObject(jsonNode, "titleFont")).build();
            cellHeight = Settings.getDimension(jsonNode, "cellHeight", 44, true);
        }
    }

    public String getTitle() {
        return title;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getCellHeight() {
        return cellHeight;
    }

}
