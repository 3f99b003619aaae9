/*
 * Reads Smaato publisher and ad space ids as ints from one ad settings node, with separate keys
 * for the list, splash and home placements.
 */
package com.obvizo.v2.data.ads.smaato;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * Smaato ids of an ad settings node; -1 when not configured.
 */
public class SmaatoItem {

    private final JsonNode mNode;

    /**
     * The node reference is kept, so each getter reads the key at call time.
     */
    public SmaatoItem(JsonNode node) {
        mNode = node;
    }

    public int getPublisherId() {
        return Settings.getInt(mNode, "publisherId", -1);
    }

    public int getListAdSpaceId() {
        return Settings.getInt(mNode, "listAdSpaceId", -1);
    }

    public int getSplashAdSpaceId() {
        return Settings.getInt(mNode, "splashAdSpaceId", -1);
    }

    public int getHomePublisherId() {
        return Settings.getInt(mNode, "homePublisherId", -1);
    }

    public int getHomeAdSpaceId() {
        return Settings.getInt(mNode, "homeAdSpaceId", -1);
    }
}
