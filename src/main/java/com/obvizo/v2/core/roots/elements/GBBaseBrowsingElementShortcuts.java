/*
 * Holds a row of shortcut links for the browsing menu. The constructor reads the icon colour and
 * title font, then walks the "linksOrder" array. For each name it finds, it looks up the matching
 * entry in the "links" object and wraps it in an inner ElementShortcutLink, so the list follows
 * the declared order. Each shortcut is itself a browsing element with its own link, icon and
 * title.
 */
package com.obvizo.v2.core.roots.elements;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GBBaseBrowsingElementShortcuts extends GBBaseBrowsingElementItem {

    private int iconColor;
    private GBSettingsFont titleFont;
    private List<ElementShortcutLink> listLinks;

    public GBBaseBrowsingElementShortcuts(JsonNode jsonNode, String elementId, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(jsonNode, ElementItemType.GBELEMENT_SHORTCUTS, elementId, gbBrowsingModeType);
        if(jsonNode != null) {
            iconColor = Settings.getColor(jsonNode, "iconColor", Color.WHITE);
            titleFont = new GBSettingsFont.Builder(Settings.getObject(jsonNode, "titleFont")).build();

            // The list is created only for a non-null node, so getListLinks returns null
            // otherwise. It returns an empty list when links or linksOrder comes back null.
            listLinks = new ArrayList<ElementShortcutLink>();
            final JsonNode jnLinks = Settings.getObject(jsonNode, "links");
            final JsonNode jnLinksOrder = Settings.getObject(jsonNode, "linksOrder");

            // Links are added in the order given by "linksOrder"
            if(jnLinks != null && jnLinksOrder != null) {
                Iterator<JsonNode> itLinksOrder = jnLinksOrder.iterator();
                while (itLinksOrder.hasNext()) {
                    // Each order entry's text is a key into links, and one item is added per
                    // entry, even when the key matches nothing. Links not named in linksOrder are
                    // left out, so order ["b","a"] gives [links.b, links.a].
                    listLinks.add(new ElementShortcutLink(Settings.getObject(jnLinks, itLinksOrder.next().asText()), gbBrowsingModeType));
                }
            }
        }
    }

    public int getIconColor() {
        return iconColor;
    }

    public List<ElementShortcutLink> getListLinks() {
        return listLinks;
    }

    public GBSettingsFont getTitleFont() {
        return titleFont;
    }

    /**
     * Shortcut link described by a title and an icon.
     */
    public class ElementShortcutLink extends GBBaseBrowsingElementItem {

        private GBSettingsImage icon;
        private String title;

        /**
         * As a non-static inner class it needs an enclosing shortcuts instance. Every item gets
         * the shortcuts type and an empty id.
         */
        public ElementShortcutLink(JsonNode jsonNode, BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
            super(jsonNode, ElementItemType.GBELEMENT_SHORTCUTS, "", gbBrowsingModeType);
            if(jsonNode != null) {
                final JsonNode jnIcon = Settings.getObject(jsonNode, "icon");
                this.icon = new GBSettingsImage(Settings.getObject(jnIcon, "image"));
                this.title = Settings.getString(jsonNode, "title", "");
            }
        }

        public GBSettingsImage getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }
    }
}
