package com.obvizo.v2.core.data.links;

import android.net.Uri;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;

/**
 * Builds a deep-link string under the custom scheme and keeps the parsed parts alongside it. Each
 * generate method expects a fresh instance, because appendParam keeps adding to whatever string is
 * already there.
 */
public class GBLinkScheme {
    /**
     * Stays empty until a generate method calls setAction, and the type stays UNKNOWN until then.
     */
    private String scheme = "";

    private GBLinkType type = GBLinkType.UNKNOWN;
    private String sectionId;
    private String categoryIndexString;
    private String itemId;
    private String url;

    public GBLinkScheme() {}

    /**
     * Create an item deep-link
     * @param sectionID
     * @param itemID
     */
    public void generateItemScheme(String sectionID, String itemID) {
        setType(GBLinkType.ITEM_BY_ID);
        setAction("gotoitem");
        appendParam("section", sectionID);
        appendParam("item", itemID);
        sectionId = sectionID;
        itemId = itemID;
    }

    /**
     * Create an item url deep-link
     * @param sectionID
     * @param itemUrl
     */
    public void generateItemUrlScheme(String sectionID, String itemUrl) {
        setType(GBLinkType.ITEM_BY_URL);
        setAction("gotoitem");
        appendParam("section", sectionID);
        appendParam("itemUrl", Uri.encode(itemUrl));
        sectionId = sectionID;
        // The item url goes into the url field, not itemId, so callers must read getUrl() for
        // ITEM_BY_URL links.
        url = itemUrl;
    }

    /**
     * Create a category deep-link
     * @param sectionID
     * @param categoryString
     * @return
     */
    public GBLinkScheme generateCategoryScheme(String sectionID, String categoryString) {
        // Plain sections and categories share the SECTION type; they differ only by the optional
        // cat parameter.
        setType(GBLinkType.SECTION);
        setAction("gotosection");
        appendParam("section", sectionID);
        // An empty or invalid category adds no cat parameter and leaves categoryIndexString null.
        if(Utils.isStringValid(categoryString)){
            appendParam("cat", categoryString);
        }
        sectionId = sectionID;
        if(Utils.isStringValid(categoryString)){
            categoryIndexString = categoryString;
        }
        return this;
    }

    /**
     * Create a login deep-link
     */
    public GBLinkScheme generateLoginScheme() {
        setType(GBLinkType.ACTION_LOGIN);
        setAction("login");
        return this;
    }

    /**
     * Create a logout deep-link
     */
    public GBLinkScheme generateLogoutScheme() {
        setType(GBLinkType.ACTION_LOGOUT);
        setAction("logout");
        return this;
    }

    /**
     * Create a section deep-link
     * @param sectionID
     * @return
     */
    public GBLinkScheme generateSectionScheme(String sectionID) {
        // The empty category means no cat parameter is added, so the result is a plain section
        // link.
        return generateCategoryScheme(sectionID, "");
    }

    /**
     * Create an intern web browser deep-link
     * @param url
     * @return
     */
    public GBLinkScheme generateInternBrowserScheme(String url) {
        setType(GBLinkType.INTERN_BROWSER);
        setAction("browser");
        // The url is encoded, so any '&' or '?' inside it stays in the url parameter when the link
        // is parsed again.
        appendParam("url", Uri.encode(url));
        this.url = url;
        return this;
    }

    /**
     * Create an extern web browser deep-link
     * @param url
     * @return
     */
    public GBLinkScheme generateExternBrowserScheme(String url) {
        setType(GBLinkType.EXTERN_BROWSER);
        setAction("browser");
        appendParam("url", Uri.encode(url));
        // This external=1 flag is what isOpenExternal looks for when the link is read back.
        appendParam("external", "1");
        this.url = url;
        return this;
    }

    /**
     * Create a club card screen deep-link
     * @param sectionID
     * @return
     */
    public GBLinkScheme generateClubCardScreenScheme(String sectionID) {
        setType(GBLinkType.SCREEN_CLUBCARD);
        setAction("gotosection");
        appendParam("section", sectionID);
        appendParam("clubcard", "1");
        this.sectionId = sectionID;
        return this;
    }

    /**
     * Create a push history screen deep-link
     * @param sectionID
     * @return
     */
    public GBLinkScheme generatePushHistoryScreenScheme(String sectionID) {
        setType(GBLinkType.SCREEN_PUSH_HISTORY);
        setAction("gotosection");
        appendParam("section", sectionID);
        appendParam("push", "1");
        this.sectionId = sectionID;
        return this;
    }

    /**
     * Create a push settings screen deep-link
     * @param sectionID
     * @return
     */
    public GBLinkScheme generatePushSettingsScreenScheme(String sectionID) {
        setType(GBLinkType.SCREEN_PUSH_SETTINGS);
        setAction("gotosection");
        appendParam("section", sectionID);
        // Push settings repeats push=1 and adds settings=1, which is what separates it from the
        // push history link.
        appendParam("push", "1");
        appendParam("settings", "1");
        this.sectionId = sectionID;
        return this;
    }

    /**
     * Generate home scheme
     */
    public GBLinkScheme generateHomeScheme() {
        setType(GBLinkType.HOME);
        setAction("root");
        return this;
    }


    /********************************************************************************
     * Private methods
     ********************************************************************************/

    private void setAction(String action) {
        // Replaces the whole scheme string, so it must run before appendParam. Example: action
        // "root" gives "<custom scheme>://root".
        scheme = CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "://" + action;
    }

    /*
     * Get / set
     */
    public GBLinkType getType() {
        return type;
    }

    protected void setType(GBLinkType type) {
        this.type = type;
    }

    private void appendParam(String key, String value) {
        scheme = scheme + ((scheme.contains("?")) ? "&" : "?");
        scheme = scheme + key + "=" + value;
    }

    public String getScheme() {
        return scheme;
    }

    /*
        Getter/Setter
     */
    public String getSectionId() {
        return sectionId;
    }

    public String getCategoryIndexString() {
        return categoryIndexString;
    }

    public String getItemId() {
        return itemId;
    }

    public String getUrl() {
        return url;
    }


    /********************************************************************************
     * enum
     ********************************************************************************/

    public enum GBLinkType {
        /**
         * Open section deep-link
         */
        SECTION,
        /**
         * Open item by id deep-link
         */
        ITEM_BY_ID,
        /**
         * Open item by url deep-link
         */
        ITEM_BY_URL,
        /**
         * Go to home deep-link
         */
        HOME,
        /**
         * Create login deep-link
         */
        ACTION_LOGIN,
        /**
         * Create logout deep-link
         */
        ACTION_LOGOUT,
        /**
         * Send SMS deep-link
         */
        ACTION_SMS,
        /**
         * Send SMS deep-link
         */
        ACTION_SMSTO,
        /**
         * Send Mailto deep-link
         */
        ACTION_MAILTO,
        /**
         * Send Call deep-link
         */
        ACTION_CALL,
        /**
         * Share deep-link
         */
        ACTION_SHARE,
        /**
         * Open chat message screen deep-link
         */
        SCREEN_CHAT_MESSAGE,
        /**
         * Open new chat message screen deep-link
         */
        SCREEN_CHAT_NEW_MESSAGE,
        /**
         * Open push history screen deep-link
         */
        SCREEN_PUSH_HISTORY,
        /**
         * Open push settings screen deep-link
         */
        SCREEN_PUSH_SETTINGS,
        /**
         * Open saved coupon screen deep-link
         */
        SCREEN_SAVED_COUPONS,
        /**
         * Open history coupon screen deep-link
         */
        SCREEN_COUPON_HISTORY,
        /**
         * Open MyGifts screen deep-link
         */
        SCREEN_MYGIFTS,
        /**
         * Open ClubCard screen deep-link
         */
        SCREEN_CLUBCARD,
        /**
         * Open a native store page deep-link
         */
        STORE,
        /**
         * Open an intern browser screen deep-link
         */
        INTERN_BROWSER,
        /**
         * Open an extern browser screen deep-link
         */
        EXTERN_BROWSER,
        /**
         * Was not possible to parse this link deep-link
         */
        UNKNOWN
    }
}
