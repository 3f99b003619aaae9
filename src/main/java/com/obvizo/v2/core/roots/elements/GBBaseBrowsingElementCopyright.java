package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementCopyright extends GBBaseBrowsingElementItem {

    private String title;
    private GBSettingsFont titleFont;

    public GBBaseBrowsingElementCopyright(JsonNode jsonNode, String elementId, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(jsonNode, ElementItemType.GBELEMENT_COPYRIGHT, elementId, gbBrowsingModeType);
        // The base constructor has already run by this point, so a null node still gets its link
        // handling, but the title and font stay null.
        if(jsonNode != null) {
            title = Settings.getString(jsonNode, "title", "");
            titleFont = new GBSettingsFont.Builder(Settings.getObject(jsonNode, "titleFont")).build();
        }
    }

    public String getTitle() {
        return title;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }
}
