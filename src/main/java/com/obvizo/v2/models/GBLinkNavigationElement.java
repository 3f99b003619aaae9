/*
 * Holds one displayable entry pairing a title, description, background image, icon and optional
 * button with the GBLinkNavigation it opens. It is filled from either an org.json JSONObject or a
 * Jackson JsonNode; both constructors read the same keys but use different defaults for missing
 * values.
 */
package com.obvizo.v2.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLinkNavigationElement implements Serializable {

    private String title;
    private String description;
    private GBSettingsImage cellBackgroundImage;
    private GBSettingsIcon icon;
    private boolean buttonEnabled;
    private String buttonTitle;
    private GBLinkNavigation link;


    public GBLinkNavigationElement() {
        super();
    }

    public GBLinkNavigationElement(JSONObject object) {
        // A null object leaves every field at its Java default, so getLink then returns null and
        // the button stays disabled.
        if (object != null) {
            // optString without a fallback gives an empty string for a missing title, description
            // or buttonTitle, whereas the JsonNode constructor passes null.
            title = object.optString("title");
            description = object.optString("description");
            cellBackgroundImage = new GBSettingsImage(object.optJSONObject("cellBackgroundImage"));
            icon = new GBSettingsIcon(object.optJSONObject("icon"));
            // A boolean is taken as it is; of the numbers only 1 enables the button, 0, 2 or any
            // other number disables it, while an absent key falls back to 1.
            buttonEnabled = object.optBoolean("buttonEnabled", object.optInt("buttonEnabled", 1) == 1);
            buttonTitle = object.optString("buttonTitle");
            // A link object is always created, so a missing "link" key yields a GBLinkNavigation
            // with null targets and type UNKNOWN rather than null.
            link = new GBLinkNavigation(object.optJSONObject("link"));
        }
    }

    /**
     * Json object constructor
     *
     * @param object
     */
    public GBLinkNavigationElement(JsonNode object) {
        if (object != null) {
            title = Settings.getString(object, "title", null);
            description = Settings.getString(object, "description", null);
            cellBackgroundImage = new GBSettingsImage(Settings.getObject(object, "cellBackgroundImage"));
            icon = new GBSettingsIcon(Settings.getObject(object, "icon"));
            // A missing buttonEnabled disables the button here, while the JSONObject constructor
            // enables it by default.
            buttonEnabled = Settings.getBool(object, "buttonEnabled", false);
            buttonTitle = Settings.getString(object, "buttonTitle", null);
            // When GBLinkNavigation receives a null node it keeps type UNKNOWN and null targets,
            // so the link is never null once this branch runs.
            link = new GBLinkNavigation(Settings.getObject(object, "link"));
        }
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GBSettingsImage getCellBackgroundImage() {
        return cellBackgroundImage;
    }

    public void setCellBackgroundImage(GBSettingsImage cellBackgroundImage) {
        this.cellBackgroundImage = cellBackgroundImage;
    }

    public GBSettingsIcon getIcon() {
        return icon;
    }

    public void setIcon(GBSettingsIcon icon) {
        this.icon = icon;
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    public void setButtonEnabled(boolean buttonEnabled) {
        this.buttonEnabled = buttonEnabled;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    public void setButtonTitle(String buttonTitle) {
        this.buttonTitle = buttonTitle;
    }

    public GBLinkNavigation getLink() {
        return link;
    }

    public void setLink(GBLinkNavigation link) {
        this.link = link;
    }
}
