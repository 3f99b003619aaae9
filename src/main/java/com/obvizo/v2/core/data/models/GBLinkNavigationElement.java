/*
 * Describes one cell of a navigation list: title, description, background image, icon, an optional
 * button and the GBLinkNavigation that the cell opens. Both constructors read the same keys, one
 * from org.json and one from a Jackson node. Each builds the nested image, icon and link objects
 * unconditionally, passing them the sub-object even when it is absent.
 */
package com.obvizo.v2.core.data.models;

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
    /**
     * Never null after either JSON constructor; when "link" is missing, GBLinkNavigation receives
     * null and keeps type UNKNOWN with every other field null.
     */
    private GBLinkNavigation link;

    /**
     * Leaves link null and buttonEnabled false, unlike the JSON constructors, which always create
     * a link.
     */
    public GBLinkNavigationElement() {

    }

    public GBLinkNavigationElement(JSONObject jsonObject) {
        if (jsonObject != null) {
            // Unlike the Jackson constructor, org.json optString yields an empty string rather
            // than null for a missing "title", "description" or "buttonTitle".
            this.title = jsonObject.optString("title");
            this.description = jsonObject.optString("description");
            this.cellBackgroundImage = new GBSettingsImage(jsonObject.optJSONObject("cellBackgroundImage"));
            this.icon = new GBSettingsIcon(jsonObject.optJSONObject("icon"));
            // From org.json a missing "buttonEnabled" means enabled (default 1); a boolean is taken
            // as it is, and any number other than 1, including 0 or 2, means disabled.
            this.buttonEnabled = jsonObject.optBoolean("buttonEnabled", jsonObject.optInt("buttonEnabled", 1) == 1);
            this.buttonTitle = jsonObject.optString("buttonTitle");
            this.link = new GBLinkNavigation(jsonObject.optJSONObject("link"));
        }
    }

    public GBLinkNavigationElement(JsonNode jsonNode) {
        if (jsonNode != null) {
            this.title = Settings.getString(jsonNode, "title", null);
            this.description = Settings.getString(jsonNode, "description", null);
            this.cellBackgroundImage = new GBSettingsImage(Settings.getObject(jsonNode, "cellBackgroundImage"));
            this.icon = new GBSettingsIcon(Settings.getObject(jsonNode, "icon"));
            // The fallback here is false, so a missing "buttonEnabled" disables the button on this
            // path while the org.json path enables it; the default depends on which parser built
            // the element.
            this.buttonEnabled = Settings.getBool(jsonNode, "buttonEnabled", false);
            this.buttonTitle = Settings.getString(jsonNode, "buttonTitle", null);
            this.link = new GBLinkNavigation(Settings.getObject(jsonNode, "link"));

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
