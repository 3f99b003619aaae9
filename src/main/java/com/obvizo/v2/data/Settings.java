/*
 * Holds the app configuration as one Jackson JsonNode tree, loaded from the asset settings.json by
 * loadSettings and kept in a static field that every app getter reads. The generic readers at the
 * top take a node and a key and fall back to a caller default when the node is null, the key is
 * absent or the value is JSON null. That lets the topic getters chain them without null checks, as
 * in getObject(getObject(sSettings, "sections"), id). Until loadSettings succeeds, sSettings is
 * null, each getter returns its default and getGbsettings returns null. Section getters start from
 * the "sections" object keyed by section id, and a few fall back to the app-level value.
 */
package com.obvizo.v2.data;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.Gravity;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.roots.BrowsingSettings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app settings: one JSON document (asset settings.json) read through static getters. Every
 * node reader accepts a null node or a missing key and then returns its default.
 */
public final class Settings {

    private static final String TAG = Settings.class.getSimpleName();

    /**
     * The parsed root object: null until the first successful loadSettings, and replaced only by a
     * later successful one.
     */
    private static JsonNode sSettings;

    private Settings() {
    }

    /** Reads the asset settings.json; false when it is missing or is not a JSON object. */
    public static boolean loadSettings(Context context) {
        // try-with-resources closes the asset stream on both the success and the failure path; a
        // missing asset or a parse error lands in the catch below.
        try (InputStream in = context.getAssets().open("settings.json")) {
            JsonNode root = new ObjectMapper().readTree(in);
            // An empty document or a top-level array or scalar is refused without touching
            // sSettings, so sSettings is only ever set to an object.
            if (root == null || !root.isObject()) {
                return false;
            }
            sSettings = root;
            return true;
        } catch (Exception e) {
            // A failure is logged and reported as false, and any tree loaded earlier stays in use.
            GBLog.e(TAG, "Cannot read settings.json", e);
            return false;
        }
    }

    /********************************************************************
     * Node readers
     ********************************************************************/

    public static JsonNode getObject(JsonNode node, String key) {
        // A JSON null counts as absent, so every reader falls back to its default for both a
        // missing key and "key": null. get(String) on a non-object node such as an array or a
        // string also yields null.
        JsonNode n = node == null || key == null ? null : node.get(key);
        return n == null || n.isNull() ? null : n;
    }

    public static String getString(JsonNode node, String key, String def) {
        JsonNode n = getObject(node, key);
        // asText turns scalars into text, so 12 gives "12" and true gives "true". An object or
        // array value gives an empty string rather than def.
        return n == null ? def : n.asText();
    }

    /** The value of key, else of fallbackKey, else def. */
    public static String getStringWithFallbackKey(JsonNode node, String key, String fallbackKey, String def) {
        // Both lookups run eagerly, and the fallback key matters only when key is absent or null,
        // so an empty string under key still wins. Example: {"localFont": "a.ttf"} read with
        // urlFont then localFont gives "a.ttf".
        return getString(node, key, getString(node, fallbackKey, def));
    }

    /** Like getString, but an empty value gives a single space. */
    public static String getStringOrSpace(JsonNode node, String key, String def) {
        String s = getString(node, key, def);
        // Only an empty result is replaced, whether it came from the JSON or from def; a null def
        // stays null.
        return s != null && s.isEmpty() ? " " : s;
    }

    public static boolean getBool(JsonNode node, String key, boolean def) {
        JsonNode n = getObject(node, key);
        // asBoolean(def) parses the texts "true" and "false" and treats a nonzero number as true;
        // other values give def.
        return n == null ? def : n.asBoolean(def);
    }

    public static int getInt(JsonNode node, String key, int def) {
        JsonNode n = getObject(node, key);
        // asInt(def) truncates decimals (2.9 gives 2), parses numeric text ("12" gives 12), and
        // gives def for text that is not a number.
        return n == null ? def : n.asInt(def);
    }

    public static float getFloat(JsonNode node, String key, float def) {
        JsonNode n = getObject(node, key);
        // Reading a double keeps fractions such as 0.5 for opacities before narrowing to float.
        return n == null ? def : (float) n.asDouble(def);
    }

    /** A colour given as "#RRGGBB" / "#AARRGGBB" or as a number; anything else gives def. */
    public static int getColor(JsonNode node, String key, int def) {
        JsonNode n = getObject(node, key);
        if (n == null) {
            return def;
        }
        try {
            // A numeric value is taken as the packed ARGB int as it is. A string goes through
            // Color.parseColor, which besides #RRGGBB and #AARRGGBB also accepts colour names it
            // knows, such as "red", and throws IllegalArgumentException for other text.
            return n.isNumber() ? n.asInt() : Color.parseColor(n.asText());
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /** A dimension in dp (def too), turned into pixels when convertToPx is set. */
    public static int getDimension(JsonNode node, String key, int def, boolean convertToPx) {
        int dp = getInt(node, key, def);
        // Uses the system display density and rounds: 10 dp at density 2.625 is 26.25 and gives 26
        // px. The default is scaled too, since it passes through as dp.
        return convertToPx ? Math.round(dp * Resources.getSystem().getDisplayMetrics().density) : dp;
    }

    /** The strings of an array value (a single value gives one string); never null. */
    public static String[] getStringArray(JsonNode node, String key) {
        JsonNode n = getObject(node, key);
        if (n == null) {
            // A fresh empty array, so callers can loop over or convert the result without a null
            // check.
            return new String[0];
        }
        if (!n.isArray()) {
            // A scalar is wrapped, so "targets": "home" reads like ["home"].
            return new String[]{n.asText()};
        }
        String[] values = new String[n.size()];
        for (int i = 0; i < values.length; i++) {
            // Each element goes through asText, so numbers become text and nested objects or
            // arrays become empty strings.
            values[i] = n.get(i).asText();
        }
        return values;
    }

    /** The constant of enumClass named by the value, else def. */
    public static <E extends Enum<E>> E getEnum(JsonNode node, String key, Class<E> enumClass, E def) {
        String s = getString(node, key, null);
        try {
            // valueOf needs the exact constant name, case included: "LEFT" matches, but "left"
            // falls to def through the catch. def may be null, which isModulePresent relies on.
            return s == null ? def : Enum.valueOf(enumClass, s);
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /** URL of an image node {imageUrl, otherImagesUrl: {iphone6plus}}: the 3x one when enabled and set. */
    public static String getImage3x(JsonNode imageNode) {
        String url3x = getString(getObject(imageNode, "otherImagesUrl"), "iphone6plus", null);
        // The 3x URL is used only when useImages3x is on and the URL is non-empty; otherwise
        // imageUrl is used. Example: {imageUrl: "a", otherImagesUrl: {iphone6plus: "b"}} gives "b"
        // with the flag on and "a" with it off, and a null image node gives null.
        return isUseImages3x() && url3x != null && !url3x.isEmpty() ? url3x : getString(imageNode, "imageUrl", null);
    }

    public static int getImageEffect(JsonNode node, String key) {
        return getInt(node, key, 0);
    }

    public static SettingsConstants.HorizontalAlign getHorizontalAlign(JsonNode node, String key, SettingsConstants.HorizontalAlign def) {
        return getEnum(node, key, SettingsConstants.HorizontalAlign.class, def);
    }

    public static SettingsConstants.SeparatorType getSeparatorType(JsonNode node, String key, SettingsConstants.SeparatorType def) {
        return getEnum(node, key, SettingsConstants.SeparatorType.class, def);
    }

    public static SettingsConstants.ThumbFormat getThumbFormat(JsonNode node, String key, SettingsConstants.ThumbFormat def) {
        return getEnum(node, key, SettingsConstants.ThumbFormat.class, def);
    }

    public static SettingsConstants.BulletDisplayType getEventBulletDisplay(JsonNode node, String key) {
        return getEnum(node, key, SettingsConstants.BulletDisplayType.class, SettingsConstants.BulletDisplayType.START_DATE);
    }

    public static int convertHorizontalSettingsAlignToGravity(SettingsConstants.HorizontalAlign align, int defaultGravity) {
        // defaultGravity applies only to a null align; any constant other than LEFT and RIGHT maps
        // to CENTER_HORIZONTAL.
        if (align == null) {
            return defaultGravity;
        }
        switch (align) {
            case LEFT:
                return Gravity.LEFT;
            case RIGHT:
                return Gravity.RIGHT;
            default:
                return Gravity.CENTER_HORIZONTAL;
        }
    }

    public static int convertVerticalSettingsAlignToGravity(SettingsConstants.VerticalAlign align, int defaultGravity) {
        // defaultGravity applies only to a null align; any constant other than TOP and BOTTOM maps
        // to CENTER_VERTICAL.
        if (align == null) {
            return defaultGravity;
        }
        switch (align) {
            case TOP:
                return Gravity.TOP;
            case BOTTOM:
                return Gravity.BOTTOM;
            default:
                return Gravity.CENTER_VERTICAL;
        }
    }

    /********************************************************************
     * App settings
     ********************************************************************/

    public static JsonNode getGbsettings() {
        // Null before a successful loadSettings. Callers get the live tree held in the field, not
        // a copy.
        return sSettings;
    }

    public static String getWebzineid() {
        // An empty string, not null, when unset, unlike getMobileUrl.
        return getString(sSettings, "webzineId", "");
    }

    public static String getLang() {
        return getString(sSettings, "lang", "en");
    }

    public static String getMobileUrl() {
        // Null when unset, so callers must handle its absence.
        return getString(sSettings, "mobileUrl", null);
    }

    public static boolean isUseImages3x() {
        // Off by default. It is read again on every getImage3x call rather than cached.
        return getBool(sSettings, "useImages3x", false);
    }

    public static boolean isLaProvenceGroup() {
        return getBool(sSettings, "laProvenceGroup", false);
    }

    /** The host that replaces codedHost (e.g. "https://api.service.example"), from "apiHosts"; codedHost when unset. */
    public static String getGbsettingsApiHost(String codedHost) {
        // The hard-coded host is both the lookup key and the default, so an unmapped host comes
        // back unchanged. Example: apiHosts {"h1": "h2"} turns "h1" into "h2" and leaves "h3" as
        // it is.
        return getString(getObject(sSettings, "apiHosts"), codedHost, codedHost);
    }

    public static String getGbsettingsContentsourceBaseurl() {
        return getString(getObject(sSettings, "contentSource"), "baseUrl", null);
    }

    public static JsonNode getDefaultfontNode() {
        return getObject(sSettings, "defaultFont");
    }

    public static String getGbsettingsFirstnavbartemplate() {
        return getString(sSettings, "firstNavBarTemplate", null);
    }

    public static String getGbsettingsArticleinfoscontenttype() {
        return getString(sSettings, "articleInfosContentType", null);
    }

    public static String getGbsettingsVideoinfoscontenttype() {
        return getString(sSettings, "videoInfosContentType", null);
    }

    public static String getGbsettingsMapinfoscontenttype() {
        // Unlike the article and video content types, this gives an empty string when unset.
        return getString(sSettings, "mapInfosContentType", "");
    }

    public static int getGbsettingsSeparatorcolor() {
        // Light grey when unset; section separator colours fall back to this value.
        return getColor(sSettings, "separatorColor", Color.LTGRAY);
    }

    public static SettingsConstants.SeparatorType getGbsettingsSeparatortype() {
        return getSeparatorType(sSettings, "separatorType", SettingsConstants.SeparatorType.PLAIN);
    }

    /** The link URL configured for a main slug ("mainSlugs": {slug: {"link": {"url"}}}), or null. */
    public static String getGbsettingsMainslugsLinkUrl(String slug) {
        // Each level of the chain yields null when it is absent, so a missing mainSlugs, slug
        // entry or link gives null, as does a null slug.
        return getString(getObject(getObject(getObject(sSettings, "mainSlugs"), slug), "link"), "url", null);
    }

    /********************************************************************
     * Root
     ********************************************************************/

    private static JsonNode getGbsettingsRoot() {
        return getObject(sSettings, "root");
    }

    public static String[] getGbsettingsRootTargets() {
        return getStringArray(getGbsettingsRoot(), "targets");
    }

    public static String getGbsettingsRootTypeString() {
        return getString(getGbsettingsRoot(), "type", null);
    }

    /** The root type "SLATE", "SWIPE", ... names BROWSING_MODE_SLATE, ...; anything else gives UNKNOWN. */
    public static BrowsingSettings.GBBrowsingModeType getGbsettingsRootType() {
        try {
            // A missing type yields the name "BROWSING_MODE_null", which goes through valueOf like
            // any other string. valueOf is case-sensitive, so "SWIPE" gives BROWSING_MODE_SWIPE,
            // while a name with no constant gives UNKNOWN.
            return BrowsingSettings.GBBrowsingModeType.valueOf("BROWSING_MODE_" + getGbsettingsRootTypeString());
        } catch (IllegalArgumentException e) {
            return BrowsingSettings.GBBrowsingModeType.UNKNOWN;
        }
    }

    /********************************************************************
     * Sections ("sections": {id: {...}})
     ********************************************************************/

    public static JsonNode getGbsettingsSections(String sectionId) {
        // Sections sit in one object keyed by id. A null or unknown id gives null, so every
        // section getter falls back to its default.
        return getObject(getObject(sSettings, "sections"), sectionId);
    }

    /** True when a section of this module type exists. */
    public static boolean isModulePresent(SettingsConstants.ModuleType moduleType) {
        JsonNode sections = getObject(sSettings, "sections");
        if (sections != null) {
            for (Iterator<JsonNode> it = sections.elements(); it.hasNext(); ) {
                // Sections without a valid type read as null, so they never match a non-null
                // moduleType, while a null moduleType matches the first such section. The scan
                // stops at the first match.
                if (getEnum(it.next(), "type", SettingsConstants.ModuleType.class, null) == moduleType) {
                    return true;
                }
            }
        }
        return false;
    }

    public static SettingsConstants.ModuleType getGbsettingsSectionsType(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "type", SettingsConstants.ModuleType.class, SettingsConstants.ModuleType.UNKNOWN);
    }

    public static SettingsConstants.TemplateType getGbsettingsSectionsTemplate(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "template", SettingsConstants.TemplateType.class, SettingsConstants.TemplateType.UNKNOWN);
    }

    public static SettingsConstants.Service getGbsettingsSectionsService(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "service", SettingsConstants.Service.class, SettingsConstants.Service.PODCAST);
    }

    public static String getGbsettingsSectionsTitle(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "title", null);
    }

    public static String[] getGbsettingsSectionsTargets(String sectionId) {
        return getStringArray(getGbsettingsSections(sectionId), "targets");
    }

    public static String[] getGbsettingsSectionsWidgettargets(String sectionId) {
        return getStringArray(getGbsettingsSections(sectionId), "widgetTargets");
    }

    public static String getGbsettingsSectionsEmptytext(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "emptyText", "");
    }

    public static boolean getGbsettingsSectionsIsrtl(String sectionId) {
        // Left-to-right unless isRtl is true.
        return getBool(getGbsettingsSections(sectionId), "isRtl", false);
    }

    public static String getGbsettingsSectionsInfoscontenttype(String sectionId, String def) {
        return getString(getGbsettingsSections(sectionId), "infosContentType", def);
    }

    public static String getGbsettingsSectionsInfosContentType(String sectionId) {
        return getGbsettingsSectionsInfoscontenttype(sectionId, "");
    }

    public static int getGbsettingsSectionsDaysUntilStart(String sectionId) {
        return getInt(getGbsettingsSections(sectionId), "daysUntilStart", 0);
    }

    public static SettingsConstants.BulletDisplayType getGbsettingsSectionsBulletDisplay(String sectionId) {
        // Defaults to START_DATE through getEventBulletDisplay.
        return getEventBulletDisplay(getGbsettingsSections(sectionId), "bulletDisplay");
    }

    public static SettingsConstants.VideoItem getGbsettingsSectionsVideoitem(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "videoItem", SettingsConstants.VideoItem.class, SettingsConstants.VideoItem.PLAY);
    }

    public static boolean getGbsettingsSectionsShowauthor(String sectionId) {
        // Shown by default: only an explicit false, or a zero number, hides the author.
        return getBool(getGbsettingsSections(sectionId), "showAuthor", true);
    }

    public static boolean getGbsettingsSectionsShowinfos(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showInfos", true);
    }

    public static boolean getGbsettingsSectionsShowthumb(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "showThumb", true);
    }

    public static SettingsConstants.ThumbFormat getGbsettingsSectionsThumbformat(String sectionId) {
        return getThumbFormat(getGbsettingsSections(sectionId), "thumbFormat", SettingsConstants.ThumbFormat.WIDE);
    }

    public static SettingsConstants.ThumbPosition getGbsettingsSectionsThumbposition(String sectionId) {
        return getEnum(getGbsettingsSections(sectionId), "thumbPosition", SettingsConstants.ThumbPosition.class, SettingsConstants.ThumbPosition.LEFT);
    }

    public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSections(sectionId), "listBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsListbackgroundopacity(String sectionId) {
        return getFloat(getGbsettingsSections(sectionId), "listBackgroundOpacity", 1.0f);
    }

    public static int getGbsettingsSectionsBordercolor(String sectionId) {
        // 0, a fully transparent colour, when unset.
        return getColor(getGbsettingsSections(sectionId), "borderColor", 0);
    }

    public static int getGbsettingsSectionsSeparatorcolor(String sectionId) {
        // Falls back to the app-wide separatorColor, which in turn falls back to light grey. An
        // unparsable section colour also ends at the app value.
        return getColor(getGbsettingsSections(sectionId), "separatorColor", getGbsettingsSeparatorcolor());
    }

    public static SettingsConstants.SeparatorType getGbsettingsSectionsSeparatortype(String sectionId) {
        // The same two-level fallback for the separator type, ending at PLAIN.
        return getSeparatorType(getGbsettingsSections(sectionId), "separatorType", getGbsettingsSeparatortype());
    }

    private static JsonNode getGbsettingsSectionsMargin(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "margin");
    }

    public static int getGbsettingsSectionsMarginLeft(String sectionId, boolean returnInPixel) {
        // Margins default to 0 and are in dp unless returnInPixel asks for the density-scaled
        // value.
        return getDimension(getGbsettingsSectionsMargin(sectionId), "left", 0, returnInPixel);
    }

    public static int getGbsettingsSectionsMarginTop(String sectionId, boolean returnInPixel) {
        return getDimension(getGbsettingsSectionsMargin(sectionId), "top", 0, returnInPixel);
    }

    public static int getGbsettingsSectionsMarginRight(String sectionId, boolean returnInPixel) {
        return getDimension(getGbsettingsSectionsMargin(sectionId), "right", 0, returnInPixel);
    }

    public static int getGbsettingsSectionsMarginBottom(String sectionId, boolean returnInPixel) {
        return getDimension(getGbsettingsSectionsMargin(sectionId), "bottom", 0, returnInPixel);
    }

    private static JsonNode getGbsettingsSectionsFontNode(String sectionId, String font) {
        return getObject(getGbsettingsSections(sectionId), font);
    }

    public static String getGbsettingsSectionsTitlefontUrl(String sectionId) {
        // The font file is looked up as urlFont first, then localFont; null when the section has
        // neither.
        return getStringWithFallbackKey(getGbsettingsSectionsFontNode(sectionId, "titleFont"), "urlFont", "localFont", null);
    }

    public static int getGbsettingsSectionsTitlefontSize(String sectionId) {
        // Default sizes step down from title 16 to subtitle 14 to text 12.
        return getInt(getGbsettingsSectionsFontNode(sectionId, "titleFont"), "size", 16);
    }

    public static int getGbsettingsSectionsTitlefontColor(String sectionId) {
        return getColor(getGbsettingsSectionsFontNode(sectionId, "titleFont"), "color", Color.BLACK);
    }

    public static String getGbsettingsSectionsSubtitlefontUrl(String sectionId) {
        return getStringWithFallbackKey(getGbsettingsSectionsFontNode(sectionId, "subtitleFont"), "urlFont", "localFont", null);
    }

    public static int getGbsettingsSectionsSubtitlefontSize(String sectionId) {
        return getInt(getGbsettingsSectionsFontNode(sectionId, "subtitleFont"), "size", 14);
    }

    public static int getGbsettingsSectionsSubtitlefontColor(String sectionId) {
        return getColor(getGbsettingsSectionsFontNode(sectionId, "subtitleFont"), "color", Color.GRAY);
    }

    public static String getGbsettingsSectionsTextfontUrl(String sectionId) {
        return getStringWithFallbackKey(getGbsettingsSectionsFontNode(sectionId, "textFont"), "urlFont", "localFont", null);
    }

    public static int getGbsettingsSectionsTextfontSize(String sectionId) {
        return getInt(getGbsettingsSectionsFontNode(sectionId, "textFont"), "size", 12);
    }

    public static int getGbsettingsSectionsTextfontColor(String sectionId) {
        return getColor(getGbsettingsSectionsFontNode(sectionId, "textFont"), "color", Color.BLACK);
    }

    private static JsonNode getGbsettingsSectionsSubsection(String sectionId, int index) {
        JsonNode subsections = getObject(getGbsettingsSections(sectionId), "subsections");
        // get(int) gives null for an index outside the array or when subsections is not an array,
        // and the readers then return their defaults.
        return subsections == null ? null : subsections.get(index);
    }

    public static boolean getGbsettingsSectionsSubsectionsEnabled(String sectionId) {
        // Enabled unless set to false; the subsection list itself may still be empty.
        return getBool(getGbsettingsSections(sectionId), "subsectionsEnabled", true);
    }

    public static int getGbsettingsSectionsSubsectionsCount(String sectionId) {
        JsonNode subsections = getObject(getGbsettingsSections(sectionId), "subsections");
        // size() counts the elements of an array (or the fields of an object); 0 when the key is
        // missing.
        return subsections == null ? 0 : subsections.size();
    }

    public static String getGbsettingsSectionsSubsectionsTitle(String sectionId, int index) {
        return getString(getGbsettingsSectionsSubsection(sectionId, index), "title", null);
    }

    private static JsonNode getGbsettingsSectionsCategoriesDropdown(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "categoriesDropdown");
    }

    private static JsonNode getGbsettingsSectionsCategoriesDropdownTitlefont(String sectionId) {
        // Dropdown fonts sit under categoriesDropdown.titleFont, apart from the section's own
        // titleFont.
        return getObject(getGbsettingsSectionsCategoriesDropdown(sectionId), "titleFont");
    }

    public static int getGbsettingsSectionsCategoriesDropdownTitlefontSize(String sectionId) {
        return getInt(getGbsettingsSectionsCategoriesDropdownTitlefont(sectionId), "size", 14);
    }

    public static String getGbsettingsSectionsCategoriesDropdownTitlefontUrl(String sectionId) {
        return getStringWithFallbackKey(getGbsettingsSectionsCategoriesDropdownTitlefont(sectionId), "urlFont", "localFont", null);
    }

    public static int getGbsettingsSectionsCategoriesDropdownTitlefontColor(String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesDropdownTitlefont(sectionId), "color", Color.BLACK);
    }

    public static int getGbsettingsSectionsCategoriesDropdownTitleselectedcolor(String sectionId) {
        // The selected-title colour sits on the dropdown itself, not inside its titleFont.
        return getColor(getGbsettingsSectionsCategoriesDropdown(sectionId), "titleSelectedColor", Color.BLACK);
    }

    public static int getGbsettingsSectionsCategoriesDropdownBackgroundcolor(String sectionId) {
        return getColor(getGbsettingsSectionsCategoriesDropdown(sectionId), "backgroundColor", Color.WHITE);
    }

    public static float getGbsettingsSectionsCategoriesDropdownOpacity(String sectionId) {
        return getFloat(getGbsettingsSectionsCategoriesDropdown(sectionId), "opacity", 1.0f);
    }

    public static String getGbsettingsSectionsStreamurlandroid(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "streamUrlAndroid", null);
    }

    public static boolean getGbsettingsSectionsEnableexoplayer(String sectionId) {
        // Both player flags are off unless set to true in the section.
        return getBool(getGbsettingsSections(sectionId), "enableExoplayer", false);
    }

    public static boolean getGbsettingsSectionsEnablehls(String sectionId) {
        return getBool(getGbsettingsSections(sectionId), "enableHls", false);
    }

    public static String getGbsettingsSectionsLivetitle(String sectionId) {
        return getString(getGbsettingsSections(sectionId), "liveTitle", null);
    }

    private static JsonNode getGbsettingsSectionsScheduling(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "scheduling");
    }

    public static boolean getGbsettingsSectionsSchedulingEnabled(String sectionId) {
        // Scheduling is off unless enabled is true. The date and hour getters return the strings
        // as written in the JSON, without parsing.
        return getBool(getGbsettingsSectionsScheduling(sectionId), "enabled", false);
    }

    public static String getGbsettingsSectionsSchedulingBeginningDate(String sectionId) {
        return getString(getGbsettingsSectionsScheduling(sectionId), "beginningDate", null);
    }

    public static String getGbsettingsSectionsSchedulingBeginningHour(String sectionId) {
        return getString(getGbsettingsSectionsScheduling(sectionId), "beginningHour", null);
    }

    public static String getGbsettingsSectionsSchedulingEndDate(String sectionId) {
        return getString(getGbsettingsSectionsScheduling(sectionId), "endDate", null);
    }

    public static String getGbsettingsSectionsSchedulingEndHour(String sectionId) {
        return getString(getGbsettingsSectionsScheduling(sectionId), "endHour", null);
    }

    public static SettingsConstants.ScheduleFrequency getGbsettingsSectionsSchedulingFrequency(String sectionId) {
        // DAILY when the frequency is missing or is not a constant name.
        return getEnum(getGbsettingsSectionsScheduling(sectionId), "frequency", SettingsConstants.ScheduleFrequency.class, SettingsConstants.ScheduleFrequency.DAILY);
    }

    public static String[] getGbsettingsSectionsSchedulingDayweek(String sectionId) {
        // Weekdays as strings; a single value gives a one-element array.
        return getStringArray(getGbsettingsSectionsScheduling(sectionId), "dayWeek");
    }

    public static int getGbsettingsSectionsSchedulingDaymonth(String sectionId) {
        // The day of the month defaults to 1.
        return getInt(getGbsettingsSectionsScheduling(sectionId), "dayMonth", 1);
    }

    private static JsonNode getGbsettingsSectionsSorting(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "sorting");
    }

    private static JsonNode getGbsettingsSectionsSortingTab(String sectionId, String target) {
        // tabs is an object keyed by target name, so a target without its own entry gives null and
        // the tab readers return their defaults.
        return getObject(getObject(getGbsettingsSectionsSorting(sectionId), "tabs"), target);
    }

    public static List<String> getGbsettingsSectionsSortingTargetsEnabled(String sectionId) {
        // A new list on each call; empty when sorting or targetsEnabled is missing.
        return toList(getStringArray(getGbsettingsSectionsSorting(sectionId), "targetsEnabled"));
    }

    public static String getGbsettingsSectionsSortingTabsTitle(String sectionId, String target) {
        return getString(getGbsettingsSectionsSortingTab(sectionId, target), "title", null);
    }

    public static List<String> getGbsettingsSectionsSortingTabsSearchableSectionIds(String sectionId, String target) {
        return toList(getStringArray(getGbsettingsSectionsSortingTab(sectionId, target), "searchableSectionIds"));
    }

    private static List<String> toList(String[] values) {
        // An ArrayList, so the returned list supports add and remove.
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }

    private static JsonNode getGbsettingsSectionsSaved(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "saved");
    }

    public static SettingsConstants.ThumbFormat getGbsettingsSectionsSavedThumbFormat(String sectionId) {
        // The saved list has its own display settings with the same defaults as the section list
        // (WIDE, LEFT, thumb and infos shown, opaque white background), and none of them falls
        // back to the section values.
        return getThumbFormat(getGbsettingsSectionsSaved(sectionId), "thumbFormat", SettingsConstants.ThumbFormat.WIDE);
    }

    public static SettingsConstants.ThumbPosition getGbsettingsSectionsSavedThumbPosition(String sectionId) {
        return getEnum(getGbsettingsSectionsSaved(sectionId), "thumbPosition", SettingsConstants.ThumbPosition.class, SettingsConstants.ThumbPosition.LEFT);
    }

    public static boolean getGbsettingsSectionsSavedShowThumb(String sectionId) {
        return getBool(getGbsettingsSectionsSaved(sectionId), "showThumb", true);
    }

    public static boolean getGbsettingsSectionsSavedShowInfos(String sectionId) {
        return getBool(getGbsettingsSectionsSaved(sectionId), "showInfos", true);
    }

    public static String getGbsettingsSectionsSavedInfosContentType(String sectionId) {
        return getString(getGbsettingsSectionsSaved(sectionId), "infosContentType", "");
    }

    public static float getGbsettingsSectionsSavedListbackgroundOpacity(String sectionId) {
        return getFloat(getGbsettingsSectionsSaved(sectionId), "listBackgroundOpacity", 1.0f);
    }

    public static int getGbsettingsSectionsSavedListbackgroundColor(String sectionId) {
        return getColor(getGbsettingsSectionsSaved(sectionId), "listBackgroundColor", Color.WHITE);
    }

    /********************************************************************
     * Section detail ("detail": {template, buttonBackgroundColor, toolbar: {icons, buttons: [...]}})
     ********************************************************************/

    private static JsonNode getGbsettingsSectionDetail(String sectionId) {
        return getObject(getGbsettingsSections(sectionId), "detail");
    }

    private static JsonNode getGbsettingsSectionDetailToolbar(String sectionId) {
        return getObject(getGbsettingsSectionDetail(sectionId), "toolbar");
    }

    private static JsonNode getGbsettingsSectionDetailToolbarButton(String sectionId, int index) {
        // A missing toolbar or buttons array gives null for every index.
        JsonNode buttons = getObject(getGbsettingsSectionDetailToolbar(sectionId), "buttons");
        return buttons == null ? null : buttons.get(index);
    }

    public static SettingsConstants.TemplateType getGbsettingsSectionDetailTemplate(String sectionId) {
        return getEnum(getGbsettingsSectionDetail(sectionId), "template", SettingsConstants.TemplateType.class, SettingsConstants.TemplateType.UNKNOWN);
    }

    public static int getGbsettingsSectionDetailButtonbackgroundcolor(String sectionId) {
        // Light grey when the detail block or its buttonBackgroundColor is missing.
        return getColor(getGbsettingsSectionDetail(sectionId), "buttonBackgroundColor", Color.LTGRAY);
    }

    public static int getGbsettingsSectionDetailToolbarIconsNormalbackgroundcolor(String sectionId) {
        // Transparent (0) when unset.
        return getColor(getObject(getGbsettingsSectionDetailToolbar(sectionId), "icons"), "normalBackgroundColor", 0);
    }

    /** Indexes of the toolbar buttons whose "enabled" is not false; a new list that the caller may change. */
    public static List<Integer> getGbsettingsSectionDetailToolbarButtonsEnabledIndexes(String sectionId) {
        List<Integer> indexes = new ArrayList<>();
        JsonNode buttons = getObject(getGbsettingsSectionDetailToolbar(sectionId), "buttons");
        // The null check sits in the loop condition, so a missing buttons array gives an empty
        // list. Example: [{}, {"enabled": false}, {"enabled": true}] gives [0, 2]. These positions
        // are the index argument of the button getters below.
        for (int i = 0; buttons != null && i < buttons.size(); i++) {
            if (getBool(buttons.get(i), "enabled", true)) {
                indexes.add(i);
            }
        }
        return indexes;
    }

    public static SettingsConstants.ToolbarButtonType getGbsettingsSectionDetailToolbarButtonType(String sectionId, int index) {
        // UNKNOWN for an index outside the array or for an unrecognised type.
        return getEnum(getGbsettingsSectionDetailToolbarButton(sectionId, index), "type", SettingsConstants.ToolbarButtonType.class, SettingsConstants.ToolbarButtonType.UNKNOWN);
    }

    public static String getGbsettingsSectionDetailToolbarButtonIconImageImageurl(String sectionId, int index) {
        // Reads button.icon.image and resolves it through getImage3x, so the 3x variant is used
        // when that flag is on.
        return getImage3x(getObject(getObject(getGbsettingsSectionDetailToolbarButton(sectionId, index), "icon"), "image"));
    }

    /** The ad settings ("ads": {"network", ids}) of a section, else the app's; a null section id gives the app's. */
    public static JsonNode getGbsettingsAds(String sectionId) {
        // A section's ads object replaces the app one entirely; its keys are not merged with the
        // app-level ads.
        JsonNode ads = getObject(getGbsettingsSections(sectionId), "ads");
        return ads != null ? ads : getObject(sSettings, "ads");
    }

    public static GBSettingsImage getSettingsImage(JsonNode node, String key) {
        JsonNode imageNode = getObject(node, key);
        // Null when the key is absent, so callers must check for it, whereas the font getters
        // below always construct an object.
        return imageNode == null ? null : new GBSettingsImage(imageNode);
    }

    public static GBSettingsFont getGbsettingsSectionsTitlefont(String sectionId) {
        // A GBSettingsFont is built even when titleFont is missing, in which case it receives a
        // null node.
        return new GBSettingsFont(getGbsettingsSectionsFontNode(sectionId, "titleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsSubtitlefont(String sectionId) {
        return new GBSettingsFont(getGbsettingsSectionsFontNode(sectionId, "subtitleFont"));
    }

    /** The "category" of a subsection: its items are those of the section's feed in that category. */
    public static String getGbsettingsSectionsSubsectionsCategory(String sectionId, int index) {
        return getString(getGbsettingsSectionsSubsection(sectionId, index), "category", null);
    }

    public static GBSettingsFont getGbsettingsSectionsUnefont(String sectionId) {
        return new GBSettingsFont(getGbsettingsSectionsFontNode(sectionId, "uneFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsUneSubtitlefont(String sectionId) {
        return new GBSettingsFont(getGbsettingsSectionsFontNode(sectionId, "uneSubtitleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsAuthorfont(String sectionId) {
        return new GBSettingsFont(getGbsettingsSectionsFontNode(sectionId, "authorFont"));
    }

    /** Fonts of a coupon section's saved list ("saved": {"titleFont", "subtitleFont", "infosFont"}). */
    public static GBSettingsFont getGbsettingsSectionsSavedTitleFont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsSaved(sectionId), "titleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsSavedSubtitleFont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsSaved(sectionId), "subtitleFont"));
    }

    public static GBSettingsFont getGbsettingsSectionsSavedInfosFont(String sectionId) {
        return new GBSettingsFont(getObject(getGbsettingsSectionsSaved(sectionId), "infosFont"));
    }

    public static GBContentSource getGbsettingsSectionsContentsourceObject(String sectionId) {
        // Built from the section's contentSource object, which is null when that key or the
        // section is absent.
        return new GBContentSource(getObject(getGbsettingsSections(sectionId), "contentSource"));
    }

    public static GBSettingsFont getGbsettingsSectionsDatefont(String sectionId) {
        return new GBSettingsFont(getGbsettingsSectionsFontNode(sectionId, "dateFont"));
    }
}
