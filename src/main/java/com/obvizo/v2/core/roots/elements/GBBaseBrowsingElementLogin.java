/*
 * Holds a login element of the browsing menu, reading an icon image, a title and a text colour
 * from its JSON node on top of the fields the base class reads.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementLogin extends GBBaseBrowsingElementItem {

    private GBSettingsImage icon;
    private String title;
    private int color;

    public GBBaseBrowsingElementLogin(JsonNode jsonNode, String elementId, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(jsonNode, ElementItemType.GBELEMENT_LOGIN, elementId, gbBrowsingModeType);
        if(jsonNode != null) {
            // The icon image sits one level down, under "icon" then "image", rather than directly
            // on the element node.
            final JsonNode jnIcon = Settings.getObject(jsonNode, "icon");
            this.icon = new GBSettingsImage(Settings.getObject(jnIcon, "image"));
            this.title = Settings.getString(jsonNode, "title", "");
            // White is passed as the default colour, but with a null node color is never assigned
            // and stays 0.
            this.color = Settings.getColor(jsonNode, "color", Color.WHITE);
        }
    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
