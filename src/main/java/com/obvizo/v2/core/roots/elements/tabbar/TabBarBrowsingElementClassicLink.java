/*
 * Reads a tab bar link's display settings from its JSON node into fields that the tab bar views
 * read through getters. The constructor hands the node to the base class with the tab bar browsing
 * mode and then parses it. setOnFullscreenMenu parses again only when the flag really changes.
 * Values come from the top-level "icon", "title" and "isOverride" keys, and from an "overridable"
 * object whose nested "icon" object holds the normal and selected textures and colours.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsIcon;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.data.Settings;

public class TabBarBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink implements ITabBarElementValidation
{
    private GBSettingsIcon icon;
    private String title;
    /**
     * Read from "isOverride" and false when absent. The overridable fields are parsed and exposed
     * whatever this flag holds.
     */
    private boolean isOverride;
    private GBSettingsFont overridableTitleFont;
    private int overridableSelectedBackgroundcolor;
    private int overridableBackgroundcolor;
    private GBSettingsIcon overridableIconNormalTexture;

    private GBSettingsIcon overridableIconSelectedTexture;
    private int overridableIconNormalcolor;
    private int overridableIconSelectedcolor;
    private GBSettingsImage overridableSelectedBackgroundimage;
    /**
     * This value indicates if this Link is shown on the fullscreen menu instead of on the TabBar itself,
     * then its look is a bit different.
     * */
    private boolean isOnFullscreenMenu = false;

    public TabBarBrowsingElementClassicLink(JsonNode jsonNode, String elementId)
    {
        super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR);
        // generateUIParams reads the node through getJsonNode(), so it runs only after the base
        // constructor has received it.
        generateUIParams();
    }

    @Override
    public boolean isOnFullscreenMenu() {
        return isOnFullscreenMenu;
    }

    @Override
    public void setOnFullscreenMenu(boolean isOnFullscreenMenu) {
        // The factory calls this for every element it builds, so repeating the current value skips
        // a needless reparse.
        if (isOnFullscreenMenu != this.isOnFullscreenMenu) {
            this.isOnFullscreenMenu = isOnFullscreenMenu;
            generateUIParams();
        }
    }

    private void generateUIParams() {
        icon = new GBSettingsIcon(Settings.getObject(getJsonNode(), "icon"));
        title = Settings.getString(getJsonNode(), "title", "");

        isOverride = Settings.getBool(getJsonNode(), "isOverride", false);

        // Every overridable value below is read from this sub-object. A missing key falls back to
        // the default given in its call.
        JsonNode jnOverridable = Settings.getObject(getJsonNode(), "overridable");


        // The font is built from the "titleFont" object through its builder, whatever that object
        // holds.
        overridableTitleFont = new GBSettingsFont.Builder(Settings.getObject(jnOverridable, "titleFont")).build();
        // Both background colours default to transparent.
        overridableSelectedBackgroundcolor = Settings.getColor(jnOverridable, "selectedBackgroundColor",Color.TRANSPARENT);
        overridableBackgroundcolor = Settings.getColor(jnOverridable, "backgroundColor", Color.TRANSPARENT);

        overridableSelectedBackgroundimage = Settings.getSettingsImage(jnOverridable, "selectedBackgroundImage");

        JsonNode jnOverridableIcon = Settings.getObject(jnOverridable, "icon");
        overridableIconNormalTexture =  new GBSettingsIcon(Settings.getObject(jnOverridableIcon, "normalTexture"));
        overridableIconSelectedTexture = new GBSettingsIcon(Settings.getObject(jnOverridableIcon, "selectedTexture"));
        // The normal icon colour defaults to white.
        overridableIconNormalcolor = Settings.getColor(jnOverridableIcon, "normalColor", Color.WHITE);
        // This must be read after the normal colour because it defaults to it. If only normalColor
        // is set, both states share it; if neither is set, both are white.
        overridableIconSelectedcolor = Settings.getColor(jnOverridableIcon, "selectedColor", overridableIconNormalcolor);
    }

    public GBSettingsIcon getIcon()
    {
        return icon;
    }

    public boolean isOverride() {
        return isOverride;
    }

    public int getOverridableSelectedBackgroundcolor() {
        return overridableSelectedBackgroundcolor;
    }

    public int getOverridableBackgroundcolor() {
        return overridableBackgroundcolor;
    }

    public GBSettingsIcon getOverridableIconSelectedTexture() {
        return overridableIconSelectedTexture;
    }

    public GBSettingsIcon getOverridableIconNormalTexture() {
        return overridableIconNormalTexture;
    }

    public int getOverridableIconSelectedcolor() {
        return overridableIconSelectedcolor;
    }

    public int getOverridableIconNormalcolor() {
        return overridableIconNormalcolor;
    }

    public GBSettingsImage getOverridableSelectedBackgroundimage() {
        return overridableSelectedBackgroundimage;
    }
}
