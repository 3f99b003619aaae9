package com.obvizo.v2.data.ads.mobfox;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

/**
 * Mobfox inventory hashes of an ad settings node (the list one also serves the interstitial).
 */
public class MobfoxAdItem {

    private final JsonNode mNode;

    public MobfoxAdItem(JsonNode node) {
        mNode = node;
    }

    public String getPublisherId() {
        return Settings.getString(mNode, "publisherId", null);
    }

    /**
     * Home widget ads use this hash; null when absent, with no fallback to getPublisherId.
     */
    public String getHomePublisherId() {
        return Settings.getString(mNode, "homePublisherId", null);
    }
}
