/*
 * Reads the Swelen slot ids for the list banner, the home widget and the splash from one ad
 * settings node, looking each key up on every call.
 */
package com.obvizo.v2.data.ads.swelen;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * Swelen slot ids of an ad settings node; null when absent.
 */
public class SwelenItem {

    private final JsonNode mNode;

    public SwelenItem(JsonNode node) {
        mNode = node;
    }

    public String getListSlotId() {
        return Settings.getString(mNode, "listSlotId", null);
    }

    public String getHomeSlotId() {
        return Settings.getString(mNode, "homeSlotId", null);
    }

    public String getSplashSlotId() {
        return Settings.getString(mNode, "splashSlotId", null);
    }
}
