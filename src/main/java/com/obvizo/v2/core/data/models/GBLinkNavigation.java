/*
 * Holds the target of an in-app navigation link: a link type plus the optional section, item,
 * category and URL fields that the type needs. Either constructor copies the fields from a parsed
 * JSON object, one from org.json and one from Jackson, and turns the "type" string into a
 * GBLinkNavigationType through getGBLinkNavigationType, so an absent or unrecognised type ends as
 * UNKNOWN. Only getUrl computes anything: on each call it resolves a url that starts with "/"
 * against the app base URL from GBLinksManager, while the stored value stays as it was set.
 */
package com.obvizo.v2.core.data.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A GBLinkNavigation represents the content of a navigation link.
 */
public class GBLinkNavigation implements Serializable {

    private String sectionid;
    private String url;
    /**
     * Starts as UNKNOWN so that an object built by the no-argument constructor, or from a null
     * JSON source, still has a non-null type.
     */
    private GBLinkNavigationType type = GBLinkNavigationType.UNKNOWN;
    private String itemId;
    private String categoryIndex;
    private String urlAndroid;
    private String itemUrl;

    /**
     * Each constant carries the exact string that a JSON "type" field uses, and
     * getGBLinkNavigationType compares against these strings.
     */
    public enum GBLinkNavigationType {
        GBLINK_TYPE_SECTION("GBLinkTypeSection"),
        GBLINK_TYPE_CATEGORY("GBLinkTypeCategory"),
        GBLINK_TYPE_ITEM("GBLinkTypeItem"),
        GBLINK_TYPE_HOME("GBLinkTypeHome"),
        GBLINK_TYPE_ACTION_LOGOUT("GBLinkTypeActionLogout"),
        GBLINK_TYPE_ACTION_CALLUS("GBLinkTypeActionCallUs"),
        GBLINK_TYPE_ACTION_SMS("GBLinkTypeActionSMS"),
        GBLINK_TYPE_ACTION_MAIL("GBLinkTypeActionMail"),
        GBLINK_TYPE_SCREEN_PUSHHISTORY("GBLinkTypeScreenPushHistory"),
        GBLINK_TYPE_SCREEN_PUSHSETTINGS("GBLinkTypeScreenPushSettings"),
        GBLINK_TYPE_SCREEN_CHATMESSAGES("GBLinkTypeScreenChatMessages"),
        GBLINK_TYPE_SCREEN_CHATNEWMESSAGE("GBLinkTypeScreenChatNewMessage"),
        GBLINK_TYPE_SCREEN_SAVEDCOUPONS("GBLinkTypeScreenSavedCoupons"),
        GBLINK_TYPE_SCREEN_COUPONSHISTORY("GBLinkTypeScreenCouponsHistory"),
        GBLINK_TYPE_SCREEN_MYGIFTS("GBLinkTypeScreenMyGifts"),
        GBLINK_TYPE_SCREEN_GIFTSHISTORY("GBLinkTypeScreenGiftsHistory"),
        GBLINK_TYPE_SCREEN_CLUBCARD("GBLinkTypeScreenClubCard"),
        GBLINK_TYPE_URL("GBLinkTypeURL"),
        GBLINK_TYPE_STORES("GBLinkTypeStores"),
        UNKNOWN("UNKNOWN"),
        ;


        /**
         * Not final: setTypeValue replaces it on the shared enum constant, so the change is seen
         * everywhere in the program and alters what getGBLinkNavigationType matches.
         */
        private String typeValue;

        GBLinkNavigationType(String typeValue){
            this.typeValue = typeValue;
        }

        /**
         * Get the string value of the type.
         */
        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Set the string value of the type.
         *
         * @param typeValue string value of the type (ex: "GBLinkTypeSection")
         */
        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }

        /**
         * Check if link is an action link.
         * GBLINK_TYPE_ACTION_CALLUS | GBLINK_TYPE_ACTION_LOGOUT | GBLINK_TYPE_ACTION_MAIL | GBLINK_TYPE_ACTION_SMS
         */
        public boolean isActionLink() {
            if (this == GBLINK_TYPE_ACTION_CALLUS | this == GBLINK_TYPE_ACTION_LOGOUT | this == GBLINK_TYPE_ACTION_MAIL | this == GBLINK_TYPE_ACTION_SMS) {
                return true;
            }
            return false;
        }

        /**
         * Returns the GBLinkNavigationType from the string value.
         * (ex: "GBLinkTypeSection" will be to GBLINK_TYPE_SECTION )
         */
        public static GBLinkNavigationType getGBLinkNavigationType(String value) {
            if (Utils.isStringNonNull(value)) {
                // Scans in declaration order and returns the first match, so if setTypeValue ever
                // gives two constants the same string, the one declared earlier wins;
                // String.equals makes the match case-sensitive.
                for (GBLinkNavigationType t : GBLinkNavigationType.values()) {
                    // UNKNOWN is never matched by its value, it is only the fallback
                    if (t != UNKNOWN && value.equals(t.getTypeValue())) {
                        return t;
                    }
                }
            }

            // Reached for any value not matched above, such as a missing "type" passed in as null;
            // the debug log records the value before the UNKNOWN fallback.
            GBLog.d(GBLinkNavigationType.class.getSimpleName(), "Failed on getting the Enum Type of " + value);
            return UNKNOWN;
        }


    }


    public GBLinkNavigation() {

    }

    /**
     * optString with a null fallback leaves each missing key as null rather than an empty string;
     * a null jsonObject leaves every field at its default, with type UNKNOWN.
     */
    public GBLinkNavigation(JSONObject jsonObject) {
        if (jsonObject != null) {
            this.sectionid = jsonObject.optString("sectionId", null);
            this.itemId = jsonObject.optString("itemId", null);
            this.itemUrl = jsonObject.optString("itemUrl", null);
            this.categoryIndex = jsonObject.optString("categoryIndex", null);
            this.url = jsonObject.optString("url", null);
            this.urlAndroid = jsonObject.optString("urlAndroid", null);
            this.type = GBLinkNavigationType.getGBLinkNavigationType(jsonObject.optString("type", null));

        }
    }
    /**
     * Same key-to-field mapping as the org.json constructor, read through Settings.getString with
     * null as each fallback; a new field has to be added to both constructors.
     */
    public GBLinkNavigation(JsonNode jsonNode) {
        if (jsonNode != null) {
            this.sectionid = Settings.getString(jsonNode, "sectionId", null);
            this.url = Settings.getString(jsonNode, "url", null);
            this.urlAndroid = Settings.getString(jsonNode, "urlAndroid", null);
            this.itemId = Settings.getString(jsonNode, "itemId", null);
            this.itemUrl = Settings.getString(jsonNode, "itemUrl", null);
            this.categoryIndex = Settings.getString(jsonNode, "categoryIndex", null);
            this.type = GBLinkNavigationType.getGBLinkNavigationType(Settings.getString(jsonNode, "type", null));
        }
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    /**
     * get the absolute url of the link.
     * If the url starts with "/", an absolute URL will be created based on the appUrl.
     * see {@link GBLinksManager#buildAbsoluteUrl(String, String)}.
     */
    public String getUrl() {
        // Example: a stored url of "/promo/list" is passed with GBLinksManager.getAppBaseURL() to
        // buildAbsoluteUrl, while a url with a scheme, or null, is returned unchanged. The base
        // URL is read on every call, so a later change to it affects objects that already exist.
        if (Utils.isStringValid(url) && url.startsWith("/")) {
            return GBLinksManager.buildAbsoluteUrl(url, GBLinksManager.getAppBaseURL());
        }
        return url;
    }

    /**
     * Stores the value as given; resolution against the base URL happens only when getUrl is read.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public GBLinkNavigationType getType() {
        return type;
    }

    public void setType(GBLinkNavigationType type) {
        this.type = type;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCategoryIndex() {
        return categoryIndex;
    }

    public void setCategoryIndex(String categoryIndex) {
        this.categoryIndex = categoryIndex;
    }

    public String getUrlAndroid() {
        return urlAndroid;
    }

    public void setUrlAndroid(String urlAndroid) {
        this.urlAndroid = urlAndroid;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }
}
