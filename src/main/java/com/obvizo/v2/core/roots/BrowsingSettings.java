/*
 * Reads each browsing mode's look and menu layout from the "root" object of the app settings, with
 * a fixed default for each value. Every public accessor walks the settings again from the root on
 * each call, and holds no state of its own. The walk goes to the mode's block and, for a part, to
 * its "header", "body", "footer" or "overridable" object, then reads one typed value. Element
 * accessors pair a block's "elementsOrder" id list with the same block's "elements" map, and turn
 * each element's "type" string into an item type.
 */
package com.obvizo.v2.core.roots;

import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsMargin;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Root menu settings. Each browsing mode reads its own block "root": {"browsing": {"SLATE": {...}}},
 * keyed by the mode name without "BROWSING_MODE_". A block holds its look, the root "elements" map
 * with its "elementsOrder", and "header", "body", "footer" and "overridable" objects.
 */
public class BrowsingSettings {

    /**
     * Each constant names a settings block once "BROWSING_MODE_" is removed from its name:
     * BROWSING_MODE_LITTLE_SWIPE reads "LITTLE_SWIPE". UNKNOWN has no prefix, so it looks up a
     * block literally keyed "UNKNOWN".
     */
    public enum GBBrowsingModeType {
        BROWSING_MODE_SLATE,
        BROWSING_MODE_SWIPE,
        BROWSING_MODE_LITTLE_SWIPE,
        BROWSING_MODE_TABBAR,
        BROWSING_MODE_OLDGRID,
        BROWSING_MODE_GHOST,
        BROWSING_MODE_SCRATCH,
        BROWSING_MODE_MOSAIC,
        UNKNOWN
    }

    /**
     * Read from "backgroundEffect", with NONE when no effect is set.
     */
    public enum BrowsingBgEffectType {
        NONE,
        BLUR
    }

    /**
     * Every lookup below starts here, so all of them see the current settings rather than a cached
     * copy.
     */
    private static JsonNode getGBSettingsRoot() {
        return Settings.getObject(Settings.getGbsettings(), "root");
    }

    /** The section shown first: the root's "firstSectionId", else its first target. */
    public static String getRootFirstSectionSectionId() {
        // The root targets supply the fallback. With no targets at all, the fallback is null.
        String[] targets = Settings.getGbsettingsRootTargets();
        // For example, with no "firstSectionId" and targets ["home", "news"], the result is
        // "home".
        return Settings.getString(getGBSettingsRoot(), "firstSectionId", targets.length > 0 ? targets[0] : null);
    }

    private static JsonNode getGBSettingsRootBrowsing(GBBrowsingModeType mode) {
        // For example, BROWSING_MODE_SWIPE resolves to root.browsing.SWIPE.
        return Settings.getObject(Settings.getObject(getGBSettingsRoot(), "browsing"), mode.name().replace("BROWSING_MODE_", ""));
    }

    private static JsonNode getGBSettingsRootBrowsing(GBBrowsingModeType mode, String part) {
        // The part is one of the block's sub-objects, such as "header", "body", "footer" or
        // "overridable".
        return Settings.getObject(getGBSettingsRootBrowsing(mode), part);
    }

    private static JsonNode getElementNodeById(JsonNode block, String elementId) {
        // Shared by the root, header, body and footer lookups. The same id can therefore resolve
        // to different nodes depending on which block is passed.
        return Settings.getObject(Settings.getObject(block, "elements"), elementId);
    }

    /********************************************************************
     * Elements
     ********************************************************************/

    public static String[] getGBSettingsRootBrowsingElementsorderNode(GBBrowsingModeType mode) {
        // This is the order of the block's own root-level elements. The header, body and footer
        // keep separate orders below.
        return Settings.getStringArray(getGBSettingsRootBrowsing(mode), "elementsOrder");
    }

    /**
     * Looks in the same block whose "elementsOrder" the method above returns, so ids from that
     * list resolve here.
     */
    public static JsonNode getGBSettingsRootBrowsingElementNodeById(GBBrowsingModeType mode, String elementId) {
        return getElementNodeById(getGBSettingsRootBrowsing(mode), elementId);
    }

    /**
     * The header part has its own "elementsOrder" and "elements". These are independent of the
     * root block's.
     */
    public static String[] getGBSettingsRootBrowsingHeaderElementsorderNode(GBBrowsingModeType mode) {
        return Settings.getStringArray(getGBSettingsRootBrowsing(mode, "header"), "elementsOrder");
    }

    public static JsonNode getGBSettingsRootBrowsingHeaderElementNodeById(GBBrowsingModeType mode, String elementId) {
        return getElementNodeById(getGBSettingsRootBrowsing(mode, "header"), elementId);
    }

    /**
     * Body order, read the same way as the header's.
     */
    public static String[] getGBSettingsRootBrowsingBodyElementsorderNode(GBBrowsingModeType mode) {
        return Settings.getStringArray(getGBSettingsRootBrowsing(mode, "body"), "elementsOrder");
    }

    public static JsonNode getGBSettingsRootBrowsingBodyElementNodeById(GBBrowsingModeType mode, String elementId) {
        return getElementNodeById(getGBSettingsRootBrowsing(mode, "body"), elementId);
    }

    /**
     * Footer order, read the same way as the header's.
     */
    public static String[] getGBSettingsRootBrowsingFooterElementsorderNode(GBBrowsingModeType mode) {
        return Settings.getStringArray(getGBSettingsRootBrowsing(mode, "footer"), "elementsOrder");
    }

    public static JsonNode getGBSettingsRootBrowsingFooterElementNodeById(GBBrowsingModeType mode, String elementId) {
        return getElementNodeById(getGBSettingsRootBrowsing(mode, "footer"), elementId);
    }

    /********************************************************************
     * Look
     ********************************************************************/

    public static int getGBSettingsRootBrowsingBackgroundcolor(GBBrowsingModeType mode) {
        // Black when "backgroundColor" is unset.
        return Settings.getColor(getGBSettingsRootBrowsing(mode), "backgroundColor", Color.BLACK);
    }

    public static BrowsingBgEffectType getGBSettingsRootBrowsingBackgroundeffect(GBBrowsingModeType mode) {
        return Settings.getEnum(getGBSettingsRootBrowsing(mode), "backgroundEffect", BrowsingBgEffectType.class, BrowsingBgEffectType.NONE);
    }

    public static int getGBSettingsRootBrowsingCloseiconcolor(GBBrowsingModeType mode) {
        // White when "closeIconColor" is unset.
        return Settings.getColor(getGBSettingsRootBrowsing(mode), "closeIconColor", Color.WHITE);
    }

    public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingHorizontalalign(GBBrowsingModeType mode) {
        // A null default means no alignment is configured, so callers must handle null.
        return Settings.getHorizontalAlign(getGBSettingsRootBrowsing(mode), "horizontalAlign", null);
    }

    public static boolean getGBSettingsRootBrowsingAlwaysopen(GBBrowsingModeType mode) {
        // The flags "alwaysOpen", "showShadow" and "contentOpacity" are each false when unset.
        return Settings.getBool(getGBSettingsRootBrowsing(mode), "alwaysOpen", false);
    }

    public static boolean getGBSettingsRootBrowsingShowshadow(GBBrowsingModeType mode) {
        return Settings.getBool(getGBSettingsRootBrowsing(mode), "showShadow", false);
    }

    public static boolean getGBSettingsRootBrowsingContentopacity(GBBrowsingModeType mode) {
        // Read as a boolean, like the two flags above.
        return Settings.getBool(getGBSettingsRootBrowsing(mode), "contentOpacity", false);
    }

    public static BrowsingSettingsConstants.MenuWidth getGBSettingsRootBrowsingWidth(GBBrowsingModeType mode) {
        // SMALL when "width" is unset.
        return Settings.getEnum(getGBSettingsRootBrowsing(mode), "width", BrowsingSettingsConstants.MenuWidth.class, BrowsingSettingsConstants.MenuWidth.SMALL);
    }

    public static int getGBSettingsRootBrowsingOverridableSelectedbackgroundcolor(GBBrowsingModeType mode) {
        // The mode's "overridable" object holds the link look. Its selected background defaults to
        // transparent.
        return Settings.getColor(getGBSettingsRootBrowsing(mode, "overridable"), "selectedBackgroundColor", Color.TRANSPARENT);
    }

    public static boolean getGBSettingsRootBrowsingOverridableShowicon(GBBrowsingModeType mode) {
        // Unlike most flags here, "showIcon" defaults to true, so icons show unless they are
        // turned off.
        return Settings.getBool(getGBSettingsRootBrowsing(mode, "overridable"), "showIcon", true);
    }

    public static int getGBSettingsRootBrowsingOverridableIconSelectedcolor(GBBrowsingModeType mode) {
        // The icon colours sit one level deeper, in "overridable" then "icon". Both the selected
        // and normal colours default to white.
        return Settings.getColor(Settings.getObject(getGBSettingsRootBrowsing(mode, "overridable"), "icon"), "selectedColor", Color.WHITE);
    }

    public static int getGBSettingsRootBrowsingOverridableIconNormalcolor(GBBrowsingModeType mode) {
        return Settings.getColor(Settings.getObject(getGBSettingsRootBrowsing(mode, "overridable"), "icon"), "normalColor", Color.WHITE);
    }

    public static int getGBSettingsRootBrowsingBodySeparatorColor(GBBrowsingModeType mode) {
        // Transparent when the body sets no "separatorColor".
        return Settings.getColor(getGBSettingsRootBrowsing(mode, "body"), "separatorColor", Color.TRANSPARENT);
    }

    /** In pixels. */
    public static int getGBSettingsRootBrowsingBodyCellheight(GBBrowsingModeType mode) {
        // Passes 44 as the default for "cellHeight", along with the flag true.
        return Settings.getDimension(getGBSettingsRootBrowsing(mode, "body"), "cellHeight", 44, true);
    }

    public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingBodyHorizontalalign(GBBrowsingModeType mode) {
        // Horizontal alignment goes through the dedicated alignment reader. Vertical alignment,
        // below, goes through the generic enum reader. Both default to null.
        return Settings.getHorizontalAlign(getGBSettingsRootBrowsing(mode, "body"), "horizontalAlign", null);
    }

    public static SettingsConstants.VerticalAlign getGBSettingsRootBrowsingBodyVerticalalign(GBBrowsingModeType mode) {
        return Settings.getEnum(getGBSettingsRootBrowsing(mode, "body"), "verticalAlign", SettingsConstants.VerticalAlign.class, null);
    }

    public static GBSettingsMargin getGBSettingsRootBrowsingBodyMargin(GBBrowsingModeType mode) {
        // Builds a new margin from the body's "margin" object on each call, passing the flag true.
        // The header and footer margins below are built the same way.
        return new GBSettingsMargin(Settings.getObject(getGBSettingsRootBrowsing(mode, "body"), "margin"), true);
    }

    public static boolean getGBSettingsRootBrowsingHeaderEnabled(GBBrowsingModeType mode) {
        // The header is on unless "enabled" is false. It is not floating unless "floating" is
        // true.
        return Settings.getBool(getGBSettingsRootBrowsing(mode, "header"), "enabled", true);
    }

    public static int getGBSettingsRootBrowsingHeaderBackgroundColor(GBBrowsingModeType mode) {
        // Transparent when the header sets no "backgroundColor".
        return Settings.getColor(getGBSettingsRootBrowsing(mode, "header"), "backgroundColor", Color.TRANSPARENT);
    }

    public static boolean getGBSettingsRootBrowsingHeaderFloating(GBBrowsingModeType mode) {
        return Settings.getBool(getGBSettingsRootBrowsing(mode, "header"), "floating", false);
    }

    public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingHeaderHotizontalalign(GBBrowsingModeType mode) {
        // Same null default as the other horizontal alignments.
        return Settings.getHorizontalAlign(getGBSettingsRootBrowsing(mode, "header"), "horizontalAlign", null);
    }

    public static GBSettingsMargin getGBSettingsRootBrowsingHeaderMargin(GBBrowsingModeType mode) {
        return new GBSettingsMargin(Settings.getObject(getGBSettingsRootBrowsing(mode, "header"), "margin"), true);
    }

    public static boolean getGBSettingsRootBrowsingFooterEnabled(GBBrowsingModeType mode) {
        // The footer mirrors the header: enabled by default, not floating, transparent background,
        // null alignment.
        return Settings.getBool(getGBSettingsRootBrowsing(mode, "footer"), "enabled", true);
    }

    public static int getGBSettingsRootBrowsingFooterBackgroundcolor(GBBrowsingModeType mode) {
        return Settings.getColor(getGBSettingsRootBrowsing(mode, "footer"), "backgroundColor", Color.TRANSPARENT);
    }

    public static boolean getGBSettingsRootBrowsingFooterFloating(GBBrowsingModeType mode) {
        return Settings.getBool(getGBSettingsRootBrowsing(mode, "footer"), "floating", false);
    }

    public static SettingsConstants.HorizontalAlign getGBSettingsRootBrowsingFooterHorizontalalign(GBBrowsingModeType mode) {
        return Settings.getHorizontalAlign(getGBSettingsRootBrowsing(mode, "footer"), "horizontalAlign", null);
    }

    public static GBSettingsMargin getGBSettingsRootBrowsingFooterMargin(GBBrowsingModeType mode) {
        return new GBSettingsMargin(Settings.getObject(getGBSettingsRootBrowsing(mode, "footer"), "margin"), true);
    }

    /** Never null: an empty image when unset. */
    public static GBSettingsImage getGBSettingsRootBrowsingBackgroundimage(GBBrowsingModeType mode) {
        return new GBSettingsImage(Settings.getObject(getGBSettingsRootBrowsing(mode), "backgroundImage"));
    }

    public static GBSettingsImage getGBSettingsRootBrowsingBodySelectedbackgroundimage(GBBrowsingModeType mode) {
        // Wraps the body's "selectedBackgroundImage" node the same way the background image above
        // wraps its node.
        return new GBSettingsImage(Settings.getObject(getGBSettingsRootBrowsing(mode, "body"), "selectedBackgroundImage"));
    }

    public static GBSettingsImage getGBSettingsRootBrowsingOverridableIconSelectedtexture(GBBrowsingModeType mode) {
        // The textures go through Settings.getSettingsImage with a key, rather than through the
        // GBSettingsImage constructor used by the two images above.
        return Settings.getSettingsImage(Settings.getObject(getGBSettingsRootBrowsing(mode, "overridable"), "icon"), "selectedTexture");
    }

    public static GBSettingsImage getGBSettingsRootBrowsingOverridableIconNormaltexture(GBBrowsingModeType mode) {
        // Same lookup as the selected texture, reading "normalTexture" from the "icon" object.
        return Settings.getSettingsImage(Settings.getObject(getGBSettingsRootBrowsing(mode, "overridable"), "icon"), "normalTexture");
    }

    /** Title font of the mode's links; white when unset. */
    public static GBSettingsFont getGBSettingsRootBrowsingOverridableTitlefont(GBBrowsingModeType mode) {
        return GBSettingsFont.Builder(Settings.getObject(getGBSettingsRootBrowsing(mode, "overridable"), "titleFont")).setDefaultColor(Color.WHITE).build();
    }

    private static GBBaseBrowsingElementItem.ElementItemType getElementType(JsonNode element) {
        // Passes the "type" string, or null when the element has none, to the item-type mapping.
        return GBBaseBrowsingElementItem.ElementItemType.getElementItemType(Settings.getString(element, "type", null));
    }

    public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingElementTypeById(GBBrowsingModeType mode, String elementId) {
        // The four type lookups differ only in which block the element node is taken from: root,
        // header, body or footer.
        return getElementType(getGBSettingsRootBrowsingElementNodeById(mode, elementId));
    }

    public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingHeaderElementTypeById(GBBrowsingModeType mode, String elementId) {
        return getElementType(getGBSettingsRootBrowsingHeaderElementNodeById(mode, elementId));
    }

    public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingBodyElementTypeById(GBBrowsingModeType mode, String elementId) {
        return getElementType(getGBSettingsRootBrowsingBodyElementNodeById(mode, elementId));
    }

    public static GBBaseBrowsingElementItem.ElementItemType getGBSettingsRootBrowsingFooterElementTypeById(GBBrowsingModeType mode, String elementId) {
        return getElementType(getGBSettingsRootBrowsingFooterElementNodeById(mode, elementId));
    }
}
