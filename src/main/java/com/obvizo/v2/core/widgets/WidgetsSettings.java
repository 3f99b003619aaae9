/*
 * Reads per-widget display and behaviour settings from the "widgets" object of the global settings
 * tree that Settings.getGbsettings() returns, keyed by widget id. Each public getter first
 * resolves the widget's JSON node through getGbsettingsWidgets(widgetId). It may then step into a
 * nested object such as header, highlight, pager, margin or campain, and it hands the key and a
 * per-key default to a typed reader on Settings. Private helpers turn string enums from the JSON
 * into integer codes or HorizontalAlign values, giving 0 or LEFT for missing or unknown strings.
 * The class has no fields, so every getter walks the tree again from the root on each call.
 */
package com.obvizo.v2.core.widgets;

import android.graphics.Color;
import android.view.Gravity;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBLinkNavigationElement;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no state, so each result reflects whatever Settings.getGbsettings()
 * holds at the moment of the call.
 */
public class WidgetsSettings {
    /**
     * Maps the "type" string to an integer code by exact, case-sensitive comparison. The codes do
     * not follow the order of the checks: Map gives 4 while Live gives 3, and Sound gives 7 while
     * Photo gives 6. A null value fails every equals test, and so does an unlisted string, so both
     * leave the result at 0.
     */
    private static int getWidgetType(JsonNode node, String key) {
        int value = 0;

        try {
            String stringValue = Settings.getString(node, key, null);

            if ("GBWidgetTypeArticle".equals(stringValue)) {
                value = 1;
            } else if ("GBWidgetTypeVideo".equals(stringValue)) {
                value = 2;
            } else if ("GBWidgetTypeMap".equals(stringValue)) {
                value = 4;
            } else if ("GBWidgetTypeLive".equals(stringValue)) {
                value = 3;
            } else if ("GBWidgetTypeEvent".equals(stringValue)) {
                value = 5;
            } else if ("GBWidgetTypeSound".equals(stringValue)) {
                value = 7;
            } else if ("GBWidgetTypePhoto".equals(stringValue)) {
                value = 6;
            } else if ("GBWidgetTypeUsers".equals(stringValue)) {
                value = 8;
            } else if ("GBWidgetTypeNavigation".equals(stringValue)) {
                value = 9;
            } else if ("GBWidgetTypeAds".equals(stringValue)) {
                value = 10;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Maps the "template" string to an integer layout code and accepts both content and navigation
     * template names. The navigation names ListVisual, ListVisualIcon, ListGrid and ListGridIcon
     * return 6 to 9, the same codes as their content counterparts, so the code alone does not tell
     * the two families apart. Comparison is case-sensitive: the content names end in "icon" and
     * the navigation names in "Icon". Anything unmatched gives 0.
     */
    private static int getWidgetTemplate(JsonNode node, String key) {
        int value = 0;

        try {
            String stringValue = Settings.getString(node, key, null);

            if ("GBWidgetContentTemplateTypeListUneClassic".equals(stringValue)) {
                value = 1;
            } else if ("GBWidgetContentTemplateTypeListSplit".equals(stringValue)) {
                value = 3;
            } else if ("GBWidgetContentTemplateTypeListCard".equals(stringValue)) {
                value = 4;
            } else if ("GBWidgetContentTemplateTypeListClassic".equals(stringValue)) {
                value = 2;
            } else if ("GBWidgetContentTemplateTypeListEdgeToEdge".equals(stringValue)) {
                value = 5;
            } else if ("GBWidgetContentTemplateTypeListVisual".equals(stringValue)) {
                value = 6;
            } else if ("GBWidgetContentTemplateTypeListVisualicon".equals(stringValue)) {
                value = 7;
            } else if ("GBWidgetContentTemplateTypeListGrid".equals(stringValue)) {
                value = 8;
            } else if ("GBWidgetContentTemplateTypeListGridicon".equals(stringValue)) {
                value = 9;
            } else if ("GBWidgetContentTemplateTypeBannerVisual".equals(stringValue)) {
                value = 10;
            } else if ("GBWidgetContentTemplateTypeBannerClassic".equals(stringValue)) {
                value = 13;
            } else if ("GBWidgetContentTemplateTypeBannerMinimal".equals(stringValue)) {
                value = 11;
            } else if ("GBWidgetContentTemplateTypeBannerPolaroid".equals(stringValue)) {
                value = 12;
            } else if ("GBWidgetContentTemplateTypeHighlightGrid".equals(stringValue)) {
                value = 19;
            } else if ("GBWidgetContentTemplateTypeHighlightUneGrid".equals(stringValue)) {
                value = 18;
            } else if ("GBWidgetContentTemplateTypeMapView".equals(stringValue)) {
                value = 21;
            } else if ("GBWidgetNavigationTemplateTypeListVisual".equals(stringValue)) {
                value = 6;
            } else if ("GBWidgetNavigationTemplateTypeListVisualIcon".equals(stringValue)) {
                value = 7;
            } else if ("GBWidgetNavigationTemplateTypeListGrid".equals(stringValue)) {
                value = 8;
            } else if ("GBWidgetNavigationTemplateTypeListGridIcon".equals(stringValue)) {
                value = 9;
            } else if ("GBWidgetNavigationTemplateTypeBannerSmallCarousel".equals(stringValue)) {
                value = 16;
            } else if ("GBWidgetNavigationTemplateTypeBannerBigCarousel".equals(stringValue)) {
                value = 17;
            } else if ("GBWidgetNavigationTemplateTypeBannerSmallSlideshow".equals(stringValue)) {
                value = 14;
            } else if ("GBWidgetNavigationTemplateTypeBannerBigSlideshow".equals(stringValue)) {
                value = 15;
            } else if ("GBWidgetNavigationTemplateTypeRemoteGrid".equals(stringValue)) {
                value = 20;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Only the exact string "small" yields 1; any other value, a missing one included, yields 0.
     * The result therefore works as a small-or-not flag rather than a height.
     */
    private static int getWidgetSlideshowBannerheight(JsonNode node, String key) {
        int value = 0;

        try {
            String stringValue = Settings.getString(node, key, null);

            if ("small".equals(stringValue)) {
                value = 1;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Unlike the other mappers, this one takes the raw string instead of a node and key. Its only
     * caller passes the campaign's "id" value, which is compared against a fixed set of lowercase
     * network names. No match returns 0.
     */
    private static int getWidgetAdNetwork(String key) {
        int value = 0;

        try {
            if ("admob".equals(key)) {
                value = 2;
            } else if ("adtech".equals(key)) {
                value = 5;
            } else if ("dfp".equals(key)) {
                value = 3;
            } else if ("mobfox".equals(key)) {
                value = 8;
            } else if ("mobpartner".equals(key)) {
                value = 6;
            } else if ("smaato".equals(key)) {
                value = 4;
            } else if ("swelen".equals(key)) {
                value = 7;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * "banner" gives 1 and "rectangle" gives 2. contentEquals throws when the string read is null,
     * and the catch then returns 0, so a missing "format" ends the same way as an unknown one.
     */
    private static int getWidgetAdsFormat(JsonNode node, String key) {
        int format = 0;

        try {
            String stringFormat = Settings.getString(node, key, null);

            if ("rectangle".contentEquals(stringFormat)) {
                format = 2;
            } else if ("banner".contentEquals(stringFormat)) {
                format = 1;
            }
        } catch (Exception e) {
        }
        return format;
    }

    /**
     * "internal" gives 1 and "external" gives 2. As with the format, a null string makes
     * contentEquals throw into the catch, which returns 0.
     */
    private static int getWidgetAdsType(JsonNode node, String key) {
        int type = 0;

        try {
            String stringType = Settings.getString(node, key, null);

            if ("external".contentEquals(stringType)) {
                type = 2;
            } else if ("internal".contentEquals(stringType)) {
                type = 1;
            }
        } catch (Exception e) {
        }
        return type;
    }

    /**
     * Starts at LEFT and changes only for the exact strings "right" or "center". A missing key, or
     * a differently cased value such as "Right", stays LEFT.
     */
    private static WidgetsSettingsConstants.HorizontalAlign getHorizontalAlign(JsonNode node, String key) {
        WidgetsSettingsConstants.HorizontalAlign alignVal = WidgetsSettingsConstants.HorizontalAlign.LEFT;

        try {
            String valueStr = Settings.getString(node, key, null);

            if ("right".equals(valueStr)) {
                alignVal = WidgetsSettingsConstants.HorizontalAlign.RIGHT;
            } else if ("center".equals(valueStr)) {
                alignVal = WidgetsSettingsConstants.HorizontalAlign.CENTER;
            }
        } catch (Exception e) {
        }
        return alignVal;
    }

    /**
     * Common root of every lookup in this class: the global settings' "widgets" object, whose
     * children are keyed by widget id.
     */
    private static JsonNode getGbsettingsWidgets() {
        return Settings.getObject(Settings.getGbsettings(), "widgets");
    }

    /**
     * Each public getter below starts from this per-widget node, and each passes its own default
     * to the Settings reader it calls.
     */
    public static JsonNode getGbsettingsWidgets(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(), widgetId);
    }

    public static int getGbsettingsWidgetsType(String widgetId) {
        return getWidgetType(getGbsettingsWidgets(widgetId), "type");
    }

    /**
     * The result lies in 0 to 21, with 0 for an unrecognised template.
     */
    public static int getGbsettingsWidgetsTemplate(String widgetId) {
        return getWidgetTemplate(getGbsettingsWidgets(widgetId), "template");
    }

    public static int getGbsettingsWidgetsBannerheight(String widgetId) {
        return getWidgetSlideshowBannerheight(getGbsettingsWidgets(widgetId), "bannerHeight");
    }

    /**
     * Returns null, not an empty string, when the widget names no section.
     */
    public static String getGbsettingsWidgetsSectionid(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "sectionId", null);
    }

    public static GBSettingsFont getGbsettingsWidgetsTitlefont(String widgetId) {
        // Fonts missing from the settings default to opaque black with size 0.
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "titleFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    /**
     * The title, subtitle, text and une* font getters differ only in the key they read, and all
     * apply the same black color and size 0 defaults through the Builder.
     */
    public static GBSettingsFont getGbsettingsWidgetsSubtitlefont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "subtitleFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    public static GBSettingsFont getGbsettingsWidgetsTextfont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "textFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    public static GBSettingsFont getGbsettingsWidgetsUnetitlefont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "uneTitleFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    public static GBSettingsFont getGbsettingsWidgetsUnesubtitlefont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "uneSubtitleFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    public static GBSettingsFont getGbsettingsWidgetsUnedistancefont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "uneDistanceFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    public static GBSettingsFont getGbsettingsWidgetsUnetextfont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "uneTextFont")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    /**
     * showThumb, showInfos and showText all default to true, so a widget shows these parts unless
     * its settings set them to false.
     */
    public static boolean getGbsettingsWidgetsShowthumb(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "showThumb", true);
    }

    public static boolean getGbsettingsWidgetsShowinfos(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "showInfos", true);
    }

    public static int getGbsettingsWidgetsEffectimage(String widgetId) {
        return Settings.getImageEffect(getGbsettingsWidgets(widgetId), "effectImage");
    }

    public static boolean getGbsettingsWidgetsShowtext(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "showText", true);
    }

    /**
     * Defaults to 0.4 when the key is absent.
     */
    public static float getGbsettingsWidgetsEffectimageopacity(String widgetId) {
        return Settings.getFloat(getGbsettingsWidgets(widgetId), "effectImageOpacity", 0.4f);
    }

    /**
     * Defaults to 100 when the key is absent.
     */
    public static int getGbsettingsWidgetsCesuresummary(String widgetId) {
        return Settings.getInt(getGbsettingsWidgets(widgetId), "cesureSummary", 100);
    }

    /**
     * The default 0 is an ARGB int with zero alpha, so a widget with no configured background
     * color is fully transparent.
     */
    public static int getGbsettingsWidgetsWidgetbackgroundcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "widgetBackgroundColor", 0);
    }

    /**
     * Opacity is stored apart from the color and defaults to 1.0; the two values come back
     * separately.
     */
    public static float getGbsettingsWidgetsWidgetbackgroundopacity(String widgetId) {
        return Settings.getFloat(getGbsettingsWidgets(widgetId), "widgetBackgroundOpacity", 1.0f);
    }

    public static int getGbsettingsWidgetsCellbackgroundcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "cellBackgroundColor", 0);
    }

    public static float getGbsettingsWidgetsCellbackgroundopacity(String widgetId) {
        return Settings.getFloat(getGbsettingsWidgets(widgetId), "cellBackgroundOpacity", 1.0f);
    }

    /**
     * The nested gradient object goes straight to the GBSettingsGradient constructor, with no
     * default supplied here.
     */
    public static GBSettingsGradient getGbsettingsWidgetsActionbuttonbackgroundcolorgradient(String widgetId) {
        JsonNode actionButtonBackgroundColorGradientJson = Settings.getObject(getGbsettingsWidgets(widgetId), "actionButtonBackgroundColorGradient");
        return new GBSettingsGradient(actionButtonBackgroundColorGradientJson);
    }

    public static int getGbsettingsWidgetsBordercolor(String widgetId) {
        // Defaults to 0, with no fallback to a global setting.
        return Settings.getColor(getGbsettingsWidgets(widgetId), "borderColor", 0);
    }

    /**
     * Unlike the border color, a missing separator color falls back to the app-wide value from
     * Settings.getGbsettingsSeparatorcolor().
     */
    public static int getGbsettingsWidgetsSeparatorcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "separatorColor", Settings.getGbsettingsSeparatorcolor());
    }

    /**
     * Falls back to the global separator type in the same way. The header separator type, by
     * contrast, defaults to PLAIN.
     */
    public static SettingsConstants.SeparatorType getGbsettingsWidgetsSeparatortype(String widgetId) {
        return Settings.getSeparatorType(getGbsettingsWidgets(widgetId), "separatorType", Settings.getGbsettingsSeparatortype());
    }

    /**
     * The JSON key is "infosContentType", with an s, even though the method name says Info.
     */
    public static String getGbsettingsWidgetsInfoContentType(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "infosContentType", "");
    }

    public static String getGbsettingsWidgetsTextcontenttype(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "textContentType", "");
    }

    public static JsonNode getGbsettingsWidgetsDefaultthumb(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "defaultThumb");
    }

    /**
     * Resolves the defaultThumb object to an image URL through Settings.getImage3x.
     */
    public static String getGbsettingsWidgetsDefaultthumbImageurl(String widgetId) {
        return Settings.getImage3x(getGbsettingsWidgetsDefaultthumb(widgetId));
    }

    public static SettingsConstants.ThumbFormat getGbsettingsWidgetsThumbformat(String widgetId) {
        // Thumbnails default to the WIDE format.
        return Settings.getThumbFormat(getGbsettingsWidgets(widgetId), "thumbFormat", SettingsConstants.ThumbFormat.WIDE);
    }

    /**
     * Defaults to 0 when the key is absent.
     */
    public static int getGbsettingsWidgetsNbitems(String widgetId) {
        return Settings.getInt(getGbsettingsWidgets(widgetId), "nbItems", 0);
    }

    /**
     * The section's content source is looked up first and passed as the parent of the
     * GBContentSource built from the widget's own "contentSource" object. The sectionId argument
     * therefore decides which parent is used.
     */
    public static GBContentSource getGbsettingsWidgetsContentSourceObject(String widgetId, String sectionId) {
        GBContentSource parent = Settings.getGbsettingsSectionsContentsourceObject(sectionId);
        return new GBContentSource(Settings.getObject(getGbsettingsWidgets(widgetId), "contentSource"), parent);
    }

    /**
     * Shared by the four margin getters, each of which reads one side from this object.
     */
    private static JsonNode getGbsettingsWidgetsMargin(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "margin");
    }

    public static int getGbsettingsWidgetsPlayColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "playColor", Color.BLACK);
    }

    public static int getGbsettingsWidgetsDateColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "dateColor", Color.BLACK);
    }

    /**
     * Date text defaults to black on a white background, and the une* date pair below uses the
     * same defaults.
     */
    public static int getGbsettingsWidgetsDateBackgroundColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "dateBackgroundColor", Color.WHITE);
    }

    public static int getGbsettingsWidgetsUneDateColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "uneDateColor", Color.BLACK);
    }

    public static int getGbsettingsWidgetsUneDateBackgroundColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "uneDateBackgroundColor", Color.WHITE);
    }

    /**
     * The default "#99000000" has alpha 0x99, which is 153 of 255 or about 60% opaque, over black.
     */
    public static int getGbsettingsWidgetsOverlayColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "overlayColor", Color.parseColor("#99000000"));
    }

    /**
     * Like the other fonts, the size still defaults to 0.
     */
    public static GBSettingsFont getGbsettingsWidgetsDistancefont(String widgetId) {
        // Unlike the other fonts, the distance font defaults to white.
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgets(widgetId), "distanceFont")).setDefaultColor(Color.WHITE).setDefaultSize(0).build();
    }

    public static JsonNode getGbsettingsWidgetsPagerObject(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "pager");
    }

    /**
     * The on and off colors both default to white, so the pager's two states look the same unless
     * the settings give them colors.
     */
    public static int getGbsettingsWidgetsPagerOnColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgetsPagerObject(widgetId), "onColor", Color.WHITE);
    }

    public static int getGbsettingsWidgetsPagerOffColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgetsPagerObject(widgetId), "offColor", Color.WHITE);
    }

    /**
     * Raw "contentAlign" string, or null when absent. getGbsettingsWidgetsContentAlignGravity
     * parses it.
     */
    public static String getGbsettingsWidgetsContentAlign(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "contentAlign", null);
    }

    /**
     * Turns contentAlign, written as vertical_horizontal, into an Android Gravity mask.
     * mDefaultGravity is returned unchanged when Utils.isStringNonNull rejects the string. For
     * example, "bottom_center" gives CENTER_HORIZONTAL | BOTTOM. A lone "center" gives LEFT | TOP,
     * because a string with no underscore is never split and both axes keep their defaults.
     */
    public static int getGbsettingsWidgetsContentAlignGravity(String widgetId, int mDefaultGravity) {
        int mGravity = mDefaultGravity;
        String align = getGbsettingsWidgetsContentAlign(widgetId);
        if (Utils.isStringNonNull(align)) {
            // These defaults apply only when the string has no underscore.
            String horAlign = "left";
            String verAlign = "top";
            if (align.contains("_")) {
                verAlign = align.substring(0, align.indexOf("_"));
                // The horizontal part is everything after the first underscore. "top_left_x"
                // therefore yields "left_x", which matches no case and falls to LEFT.
                horAlign = align.substring((align.indexOf("_") + 1));
            }

            int horizontalGravity;
            switch (horAlign) {
                case "right":
                    horizontalGravity = Gravity.RIGHT;
                    break;
                case "center":
                    horizontalGravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case "left":
                // Any unrecognised horizontal word falls through to LEFT.
                default:
                    horizontalGravity = Gravity.LEFT;
                    break;
            }

            int verticalGravity;
            switch (verAlign) {
                case "bottom":
                    verticalGravity = Gravity.BOTTOM;
                    break;
                case "center":
                    verticalGravity = Gravity.CENTER_VERTICAL;
                    break;
                case "top":
                // Any unrecognised vertical word falls through to TOP.
                default:
                    verticalGravity = Gravity.TOP;
                    break;
            }
            // The horizontal and vertical Gravity constants use separate bits, so OR-ing them
            // keeps both axes in one value.
            mGravity = horizontalGravity | verticalGravity;
        }
        return mGravity;
    }

    /**
     * Nested "highlight" object, which holds the highlight title, description, fonts and cell
     * background image.
     */
    private static JsonNode getGbsettingsWidgetsHighlight(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "highlight");
    }

    public static String getGbsettingsWidgetsHighlightTitle(String widgetId) {
        return Settings.getString(getGbsettingsWidgetsHighlight(widgetId), "title", "");
    }

    public static String getGbsettingsWidgetsHighlightDescription(String widgetId) {
        return Settings.getString(getGbsettingsWidgetsHighlight(widgetId), "description", "");
    }

    /**
     * The highlight and bannerMinimal fonts use the plain GBSettingsFont constructor instead of
     * the Builder, so they do not get the black color and size 0 defaults that the Builder calls
     * set elsewhere in this class.
     */
    public static GBSettingsFont getGbsettingsWidgetsHighlightUnetitlefont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(widgetId), "uneTitleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsHighlightUnesubtitlefont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(widgetId), "uneSubtitleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsHighlightTitlefont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(widgetId), "titleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsHighlightSubtitlefont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsHighlight(widgetId), "subtitleFont"));
    }

    /**
     * Nested "bannerMinimal" object, which holds only the three une* fonts read below.
     */
    private static JsonNode getGbsettingsWidgetsBannerminimal(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "bannerMinimal");
    }

    public static GBSettingsFont getGbsettingsWidgetsBannerminimalUnetitlefont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsBannerminimal(widgetId), "uneTitleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsBannerminimalUnesubtitlefont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsBannerminimal(widgetId), "uneSubtitleFont"));
    }

    public static GBSettingsFont getGbsettingsWidgetsBannerminimalUnetextfont(String widgetId) {
        return new GBSettingsFont(Settings.getObject(getGbsettingsWidgetsBannerminimal(widgetId), "uneTextFont"));
    }

    /**
     * No default is passed here, so what a missing key yields is up to
     * Settings.getEventBulletDisplay.
     */
    public static SettingsConstants.BulletDisplayType getGbsettingsWidgetsBulletdisplay(String widgetId) {
        return Settings.getEventBulletDisplay(getGbsettingsWidgets(widgetId), "bulletDisplay");
    }

    /**
     * returnInPixel is passed unchanged to Settings.getDimension. Each side defaults to 0.
     */
    public static int getGbsettingsWidgetsMarginLeft(String widgetId, boolean returnInPixel) {
        return Settings.getDimension(getGbsettingsWidgetsMargin(widgetId), "left", 0, returnInPixel);
    }

    public static int getGbsettingsWidgetsMarginTop(String widgetId, boolean returnInPixel) {
        return Settings.getDimension(getGbsettingsWidgetsMargin(widgetId), "top", 0, returnInPixel);
    }

    public static int getGbsettingsWidgetsMarginRight(String widgetId, boolean returnInPixel) {
        return Settings.getDimension(getGbsettingsWidgetsMargin(widgetId), "right", 0, returnInPixel);
    }

    public static int getGbsettingsWidgetsMarginBottom(String widgetId, boolean returnInPixel) {
        return Settings.getDimension(getGbsettingsWidgetsMargin(widgetId), "bottom", 0, returnInPixel);
    }

    /**
     * Defaults to 0 when the key is absent.
     */
    public static int getGbsettingsWidgetsPlayertintcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "playerTintColor", 0);
    }

    /**
     * Reads the same "defaultThumb" key as getGbsettingsWidgetsDefaultthumb, so the live and
     * ordinary default thumbnail URLs come from one object.
     */
    private static JsonNode getGbsettingsWidgetsLivedefaultthumb(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "defaultThumb");
    }

    public static String getGbsettingsWidgetsLivedefaultthumbImageurl(String widgetId) {
        return Settings.getImage3x(getGbsettingsWidgetsLivedefaultthumb(widgetId));
    }

    /**
     * The description is read from the widget node itself, while the live-off background image
     * sits under the nested "liveOff" object.
     */
    public static String getGbsettingsWidgetsLiveoffdescription(String widgetId) {
        return Settings.getString(getGbsettingsWidgets(widgetId), "liveOffDescription", "");
    }

    private static JsonNode getGbsettingsWidgetsLiveoff(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "liveOff");
    }

    private static JsonNode getGbsettingsWidgetsLiveoffBackgroundimage(String widgetId) {
        return Settings.getObject(getGbsettingsWidgetsLiveoff(widgetId), "backgroundImage");
    }

    public static String getGbsettingsWidgetsLiveoffBackgroundImageurl(String widgetId) {
        return Settings.getImage3x(getGbsettingsWidgetsLiveoffBackgroundimage(widgetId));
    }

    /**
     * Highlight cells take their background image from the highlight object.
     * getGbsettingsWidgetsCellBackgroundImageUrl reads the widget-level one instead.
     */
    public static JsonNode getGbsettingsWidgetsHighlightCellBackgroundImage(String widgetId) {
        return Settings.getObject(getGbsettingsWidgetsHighlight(widgetId), "cellBackgroundImage");
    }

    public static String getGbsettingsWidgetsHighlightCellBackgroundImageUrl(String widgetId) {
        return Settings.getImage3x(getGbsettingsWidgetsHighlightCellBackgroundImage(widgetId));
    }

    public static String getGbsettingsWidgetsCellBackgroundImageUrl(String widgetId) {
        return Settings.getImage3x(Settings.getObject(getGbsettingsWidgets(widgetId), "cellBackgroundImage"));
    }

    /**
     * Builds navigation links in the order given by the "elementsOrder" string array. Each entry
     * is used as a key into the "elements" object, and the object found is wrapped in a
     * GBLinkNavigationElement. For example, an order of ["b","a"] gives elements.b first, then
     * elements.a. When "elements" is absent, the result is an empty list.
     */
    public static List<GBLinkNavigationElement> getGbsettingsWidgetsElements(String widgetId) {

        String[] elements = getGbsettingsWidgetListNavigationElements(widgetId);
        JsonNode elementsJson = Settings.getObject(getGbsettingsWidgets(widgetId), "elements");
        // A new list is created on every call, so callers do not share it.
        List<GBLinkNavigationElement> list = new ArrayList<GBLinkNavigationElement>();
        if (elementsJson != null) {
            for (String element : elements) {
                list.add(new GBLinkNavigationElement(Settings.getObject(elementsJson, element)));
            }
        }
        return list;
    }

    /**
     * Ordered ids that key into the widget's "elements" object.
     */
    private static String[] getGbsettingsWidgetListNavigationElements(String widgetId) {
        return Settings.getStringArray(getGbsettingsWidgets(widgetId), "elementsOrder");
    }

    /**
     * Action buttons default to black on a white background, at opacity 1.0.
     */
    public static int getGbsettingsWidgetsActionButtonColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "actionButtonColor", Color.BLACK);
    }

    public static int getGbsettingsWidgetsActionButtonBackgroundColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "actionButtonBackgroundColor", Color.WHITE);
    }

    public static float getGbsettingsWidgetsActionButtonBackgroundOpacity(String widgetId) {
        return Settings.getFloat(getGbsettingsWidgets(widgetId), "actionButtonBackgroundOpacity", 1.0f);
    }

    /**
     * Defaults to white when the key is absent.
     */
    public static int getGbsettingsWidgetsIconColor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgets(widgetId), "iconColor", Color.WHITE);
    }

    /**
     * Both notValid and notAggregate default to false when the key is absent.
     */
    public static boolean getGbsettingsWidgetsNotvalid(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "notValid", false);
    }

    public static boolean getGbsettingsWidgetsNotaggregate(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "notAggregate", false);
    }

    /**
     * Nested "header" object that every header getter below reads from.
     */
    public static JsonNode getGbsettingsWidgetsHeader(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "header");
    }

    /**
     * Headers are off by default. Once enabled, clicking them is on unless clickEnabled is false.
     */
    public static boolean getGbsettingsWidgetsHeaderEnabled(String widgetId) {
        return Settings.getBool(getGbsettingsWidgetsHeader(widgetId), "enabled", false);
    }

    public static boolean getGbsettingsWidgetsHeaderClickenabled(String widgetId) {
        return Settings.getBool(getGbsettingsWidgetsHeader(widgetId), "clickEnabled", true);
    }

    public static String getGbsettingsWidgetsHeaderTitle(String widgetId) {
        return Settings.getString(getGbsettingsWidgetsHeader(widgetId), "title", "");
    }

    /**
     * Uses the same Builder defaults as the widget fonts: black color and size 0.
     */
    public static GBSettingsFont getGbsettingsWidgetsHeaderFont(String widgetId) {
        return GBSettingsFont.Builder(Settings.getObject(getGbsettingsWidgetsHeader(widgetId), "font")).setDefaultColor(Color.BLACK).setDefaultSize(0).build();
    }

    /**
     * Goes through getHorizontalAlign, so anything other than "right" or "center" aligns the
     * header to the left.
     */
    public static WidgetsSettingsConstants.HorizontalAlign getGbsettingsWidgetsHeaderAlign(String widgetId) {
        return getHorizontalAlign(getGbsettingsWidgetsHeader(widgetId), "align");
    }

    /**
     * Defaults to 0, which is transparent.
     */
    public static int getGbsettingsWidgetsHeaderBackgroundcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgetsHeader(widgetId), "backgroundColor", 0);
    }

    /**
     * Defaults to 0 here, with no fallback to the global separator color.
     */
    public static int getGbsettingsWidgetsHeaderSeparatorcolor(String widgetId) {
        return Settings.getColor(getGbsettingsWidgetsHeader(widgetId), "separatorColor", 0);
    }

    public static SettingsConstants.SeparatorType getGbsettingsWidgetsHeaderSeparatortype(String widgetId) {
        return Settings.getSeparatorType(getGbsettingsWidgetsHeader(widgetId), "separatorType", SettingsConstants.SeparatorType.PLAIN);
    }

    /**
     * Author avatars are off by default, while spacing is on by default.
     */
    public static boolean getGbsettingsWidgetsEnableauthoravatar(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "enableAuthorAvatar", false);
    }

    public static boolean getGbsettingsWidgetsSpacingenabled(String widgetId) {
        return Settings.getBool(getGbsettingsWidgets(widgetId), "spacingEnabled", true);
    }

    /**
     * Campaign settings live under the key "campain". Its "android" sub-object holds the format,
     * id and type that the getters below read.
     */
    private static JsonNode getGbsettingsWidgetsCampain(String widgetId) {
        return Settings.getObject(getGbsettingsWidgets(widgetId), "campain");
    }

    private static JsonNode getGbsettingsWidgetsCampainAndroid(String widgetId) {
        return Settings.getObject(getGbsettingsWidgetsCampain(widgetId), "android");
    }

    /**
     * Returns 1 for banner, 2 for rectangle, and 0 otherwise, through getWidgetAdsFormat.
     */
    public static int getGbsettingsWidgetsCampainAndroidFormat(String widgetId) {
        return getWidgetAdsFormat(getGbsettingsWidgetsCampainAndroid(widgetId), "format");
    }

    /**
     * The network code comes from the campaign id string itself. Only an id that exactly equals
     * one of the network names in getWidgetAdNetwork gives a nonzero code.
     */
    public static int getGbsettingsWidgetsCampainIdasexternalAdnetwork(String widgetId) {
        return getWidgetAdNetwork(getGbsettingsWidgetsCampainAndroidId(widgetId));
    }

    public static String getGbsettingsWidgetsCampainAndroidId(String widgetId) {
        // Defaults to an empty string when absent.
        return Settings.getString(getGbsettingsWidgetsCampainAndroid(widgetId), "id", "");
    }

    /**
     * Returns 1 for internal, 2 for external, and 0 otherwise, through getWidgetAdsType.
     */
    public static int getGbsettingsWidgetsCampainAndroidType(String widgetId) {
        return getWidgetAdsType(getGbsettingsWidgetsCampainAndroid(widgetId), "type");
    }


}
