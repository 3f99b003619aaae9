/*
 * Wraps one ad settings node and reads the Smart AdServer site, page and format ids for the list
 * banner and the splashscreen, each from a string key of its own.
 */
package com.obvizo.v2.data.ads.smartad;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * Smart AdServer ids of an ad settings node; null when absent (site and format ids are numbers).
 */
public class SmartAdItem {

    private final JsonNode mNode;

    public SmartAdItem(JsonNode node) {
        mNode = node;
    }

    /**
     * Ids come back as strings; a caller that needs a number must check for null before parsing.
     */
    public String getListSiteId() {
        return Settings.getString(mNode, "listSiteId", null);
    }

    public String getListPageId() {
        return Settings.getString(mNode, "listPageId", null);
    }

    public String getListFormatId() {
        return Settings.getString(mNode, "listFormatId", null);
    }

    public String getSplashscreenSiteId() {
        return Settings.getString(mNode, "splashscreenSiteId", null);
    }

    public String getSplashscreenPageId() {
        return Settings.getString(mNode, "splashscreenPageId", null);
    }

    public String getSplashscreenFormatId() {
        return Settings.getString(mNode, "splashscreenFormatId", null);
    }
}
