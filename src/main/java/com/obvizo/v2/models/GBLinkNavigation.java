/*
 * Describes one navigation link: a link type plus optional section, item, category and url
 * targets, filled from either a Jackson JsonNode or an org.json JSONObject with the same keys. The
 * nested enum maps the string found under "type" to a constant, falls back to UNKNOWN, and tells
 * action links from the rest. getUrl resolves a relative url against the app base url on each
 * read, while the stored value stays as it was given.
 */
package com.obvizo.v2.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBLinkNavigation implements Serializable {

    /**
     * Each constant carries the exact string that getGBLinkNavigationType compares against; that
     * string, not the constant name, is what the JSON holds.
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
        UNKNOWN("UNKNOWN");

        private String typeValue;

        GBLinkNavigationType(String value) {
            typeValue = value;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Enum constants are single shared instances, so changing typeValue here changes which
         * string getGBLinkNavigationType accepts for every caller in the process.
         */
        public void setTypeValue(String typeValue) {
            this.typeValue = typeValue;
        }

        /**
         * Only the four ACTION constants count; every screen, url, stores, home, section,
         * category, item and UNKNOWN constant returns false.
         */
        public boolean isActionLink() {
            if (this == GBLINK_TYPE_ACTION_CALLUS
                || this == GBLINK_TYPE_ACTION_LOGOUT
                || this == GBLINK_TYPE_ACTION_MAIL
                || this == GBLINK_TYPE_ACTION_SMS) {
                return true;
            }
            return false;
        }

        /**
         * Compares in declaration order with case-sensitive equals, so "gblinktypeitem" does not
         * match. Input rejected by Utils.isStringNonNull, any unmatched string and even "UNKNOWN"
         * itself reach the debug log and return UNKNOWN, so the method never returns null.
         */
        public static GBLinkNavigationType getGBLinkNavigationType(String type) {
            if (Utils.isStringNonNull(type)) {
                if (type.equals(GBLINK_TYPE_SECTION.getTypeValue())) {
                    return GBLINK_TYPE_SECTION;
                } else if (type.equals(GBLINK_TYPE_CATEGORY.getTypeValue())) {
                    return GBLINK_TYPE_CATEGORY;
                } else if (type.equals(GBLINK_TYPE_ITEM.getTypeValue())) {
                    return GBLINK_TYPE_ITEM;
                } else if (type.equals(GBLINK_TYPE_HOME.getTypeValue())) {
                    return GBLINK_TYPE_HOME;
                } else if (type.equals(GBLINK_TYPE_ACTION_LOGOUT.getTypeValue())) {
                    return GBLINK_TYPE_ACTION_LOGOUT;
                } else if (type.equals(GBLINK_TYPE_ACTION_CALLUS.getTypeValue())) {
                    return GBLINK_TYPE_ACTION_CALLUS;
                } else if (type.equals(GBLINK_TYPE_ACTION_SMS.getTypeValue())) {
                    return GBLINK_TYPE_ACTION_SMS;
                } else if (type.equals(GBLINK_TYPE_ACTION_MAIL.getTypeValue())) {
                    return GBLINK_TYPE_ACTION_MAIL;
                } else if (type.equals(GBLINK_TYPE_SCREEN_PUSHHISTORY.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_PUSHHISTORY;
                } else if (type.equals(GBLINK_TYPE_SCREEN_PUSHSETTINGS.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_PUSHSETTINGS;
                } else if (type.equals(GBLINK_TYPE_SCREEN_CHATMESSAGES.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_CHATMESSAGES;
                } else if (type.equals(GBLINK_TYPE_SCREEN_CHATNEWMESSAGE.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_CHATNEWMESSAGE;
                } else if (type.equals(GBLINK_TYPE_SCREEN_SAVEDCOUPONS.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_SAVEDCOUPONS;
                } else if (type.equals(GBLINK_TYPE_SCREEN_COUPONSHISTORY.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_COUPONSHISTORY;
                } else if (type.equals(GBLINK_TYPE_SCREEN_MYGIFTS.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_MYGIFTS;
                } else if (type.equals(GBLINK_TYPE_SCREEN_GIFTSHISTORY.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_GIFTSHISTORY;
                } else if (type.equals(GBLINK_TYPE_SCREEN_CLUBCARD.getTypeValue())) {
                    return GBLINK_TYPE_SCREEN_CLUBCARD;
                } else if (type.equals(GBLINK_TYPE_URL.getTypeValue())) {
                    return GBLINK_TYPE_URL;
                } else if (type.equals(GBLINK_TYPE_STORES.getTypeValue())) {
                    return GBLINK_TYPE_STORES;
                }
            }
            GBLog.d(GBLinkNavigationType.class.getSimpleName(), "Failed on getting the Enum Type of " + type);
            return UNKNOWN;
        }
    }


    /**
     * Filled from the JSON key "sectionId"; the field name differs from the key only in case.
     */
    private String sectionid;
    private String itemId;
    private String itemUrl;
    private String categoryIndex;
    private String url;
    private String urlAndroid;
    /**
     * Starts as UNKNOWN so the no-argument constructor and a null JSON object both leave a
     * non-null type.
     */
    private GBLinkNavigationType type = GBLinkNavigationType.UNKNOWN;


    public GBLinkNavigation() {
        super();
    }

    public GBLinkNavigation(JsonNode object) {
        // A null node leaves every string field null and type UNKNOWN; each key is read with null
        // passed as the fallback.
        if (object != null) {
            sectionid = Settings.getString(object, "sectionId", null);
            url = Settings.getString(object, "url", null);
            urlAndroid = Settings.getString(object, "urlAndroid", null);
            itemId = Settings.getString(object, "itemId", null);
            itemUrl = Settings.getString(object, "itemUrl", null);
            categoryIndex = Settings.getString(object, "categoryIndex", null);
            type = GBLinkNavigationType.getGBLinkNavigationType(Settings.getString(object, "type", null));
        }
    }

    public GBLinkNavigation(JSONObject object) {
        // Reads the same keys as the JsonNode constructor; optString turns a number into text, so
        // a categoryIndex of 3 is kept as "3", and a missing key stays null through the fallback.
        if (object != null) {
            sectionid = object.optString("sectionId", null);
            itemId = object.optString("itemId", null);
            itemUrl = object.optString("itemUrl", null);
            categoryIndex = object.optString("categoryIndex", null);
            url = object.optString("url", null);
            urlAndroid = object.optString("urlAndroid", null);
            type = GBLinkNavigationType.getGBLinkNavigationType(object.optString("type", null));
        }
    }

    public String getSectionid() {
        return sectionid;
    }

    public void setSectionid(String sectionid) {
        this.sectionid = sectionid;
    }

    /**
     * Get the url associated to the link. If the url starts with a slash (/) then the url internal
     * to the GBApp. Then build the url using the app base url
     *
     * @return
     */
    public String getUrl() {
        // We fix the Url if it's built like /articles/5
        if (Utils.isStringValid(url) && url.startsWith("/")) {
            // The result is not stored back, so the field keeps its relative form and every call
            // rebuilds the absolute url from the current base url.
            return GBLinksManager.buildAbsoluteUrl(url, GBLinksManager.getAppBaseURL());
        }

        // Any url failing either test is returned exactly as stored; urlAndroid has its own getter
        // and is never resolved this way.
        return url;
    }

    /**
     * set the url associated to the navigation link
     *
     * @param url the new link url
     */
    public void setUrl(String url) {
        // Stores the value as given; resolving a leading slash happens only when getUrl reads it.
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
