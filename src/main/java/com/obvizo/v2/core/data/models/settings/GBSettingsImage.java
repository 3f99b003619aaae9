/*
 * Describes an image by its main URL, a colored flag and a set of alternate URLs, readable from
 * org.json or Jackson input. getImageUrl returns the alternate high-resolution URL in place of the
 * main one when the Settings 3x flag is on and an alternate is present.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBSettingsImage implements Serializable {

    private boolean isColored;
    private String imageUrl;
    private OtherImagesUrl otherImagesUrl;

    public GBSettingsImage(JSONObject json) {
        if (json != null) {
            // optString gives "" for a missing key, whereas the JsonNode constructor gives null
            // for the same case.
            imageUrl = json.optString("imageUrl");
            // The two parsers differ on an absent flag: here it defaults to colored (1 == 1),
            // while the JsonNode path defaults to false, and only the integer 1 counts as true.
            isColored = json.optInt("isColored", 1) == 1;
            // An OtherImagesUrl is always created for non-null input, even when the key is absent;
            // its URL then stays empty or null.
            otherImagesUrl = new OtherImagesUrl(json.optJSONObject("otherImagesUrl"));
        }
    }

    public GBSettingsImage(JsonNode jsonNode) {
        if (jsonNode != null) {
            imageUrl = Settings.getString(jsonNode, "imageUrl", null);
            isColored = Settings.getBool(jsonNode, "isColored", false);
            otherImagesUrl = new OtherImagesUrl(Settings.getObject(jsonNode, "otherImagesUrl"));
        }

    }

    public GBSettingsImage() {
        super();
    }

    public String getImageUrl() {
        String finalImageUrl = imageUrl;
        // The global 3x flag is read on each call, so the returned URL can change at runtime
        // without this object changing.
        if (Settings.isUseImages3x() && otherImagesUrl != null && Utils.isStringNonNull(otherImagesUrl.getIphone6plus())) {
            finalImageUrl = otherImagesUrl.getIphone6plus();
        }

        return finalImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isColored() {
        return isColored;
    }

    public void setColored(boolean isColored) {
        this.isColored = isColored;
    }

    public void setOtherImagesUrl(OtherImagesUrl otherImagesUrl) {
        this.otherImagesUrl = otherImagesUrl;
    }

    public boolean isValid() {
        // Checks only the main URL, so an image with just an alternate URL is reported invalid
        // here.
        return Utils.isStringValid(imageUrl);
    }

    public OtherImagesUrl getOtherImagesUrl() {
        return otherImagesUrl;
    }

    public static class OtherImagesUrl {
        /**
         * Holds the single alternate URL consulted by getImageUrl.
         */
        private String iphone6plus;

        public OtherImagesUrl(JSONObject json) {
            if (json != null) {
                iphone6plus = json.optString("iphone6plus");
            }
        }

        public OtherImagesUrl(JsonNode jsonNode) {
            if (jsonNode != null) {
                iphone6plus = Settings.getString(jsonNode, "iphone6plus", null);
            }

        }

        public String getIphone6plus() {
            return iphone6plus;
        }
    }
}
