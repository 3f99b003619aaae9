/*
 * Holds the logo element of the browsing menu: a title text, its font and colour gradient, an
 * image, and a flag saying whether the title is shown. Everything is read once in the constructor
 * from the element's JSON node, after the base class has taken the type, id and link.
 */
package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

public class GBBaseBrowsingElementLogo extends GBBaseBrowsingElementItem {

    private String titleText;
    private GBSettingsFont titleFont;
    private GBSettingsGradient colorGradient;
    private GBSettingsImage image;
    private boolean showTitle;

    public GBBaseBrowsingElementLogo(JsonNode jsonNode, String elementId, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(jsonNode, ElementItemType.GBELEMENT_LOGO, elementId, gbBrowsingModeType);
        // If the node is null every field keeps its Java default. showTitle is then false and the
        // others are null, unlike the true default passed to getBool below.
        if(jsonNode != null) {
            titleText = Settings.getString(jsonNode, "title", "");

            // The gradient is read from the title font node
            final JsonNode titlefontNode = Settings.getObject(jsonNode, "titleFont");
            titleFont = new GBSettingsFont.Builder(titlefontNode).build();

            colorGradient = new GBSettingsGradient(Settings.getObject(titlefontNode, "colorGradient"));
            image = new GBSettingsImage(Settings.getObject(jsonNode, "image"));
            showTitle = Settings.getBool(jsonNode, "showTitle", true);
        }
    }

    public String getTitleText() {
        return titleText;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }

    public GBSettingsGradient getColorGradient() {
        return colorGradient;
    }

    public GBSettingsImage getImage() {
        return image;
    }

    public boolean isShowTitle() {
        return showTitle;
    }
}
