/*
 * Reads four margins, left, right, top and bottom, from a JSON node through Settings.getDimension,
 * each defaulting to 0 and optionally converted to pixels. The constructor delegates to
 * setupFromJsonNode, which can be called again to re-read a node.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;

public class GBSettingsMargin {
    private boolean isConvertToPx;

    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;

    public GBSettingsMargin(JsonNode jsonNode, boolean convertToPx) {
        setupFromJsonNode(jsonNode, convertToPx);
    }

    public void setupFromJsonNode(JsonNode jsonNode, boolean convertToPx) {
        // The flag and all four margins are overwritten on every call, so a second call fully
        // replaces the earlier values.
        isConvertToPx = convertToPx;

        mLeftMargin = Settings.getDimension(jsonNode, "left", 0, convertToPx);
        mRightMargin = Settings.getDimension(jsonNode, "right", 0, convertToPx);
        mTopMargin = Settings.getDimension(jsonNode, "top", 0, convertToPx);
        mBottomMargin = Settings.getDimension(jsonNode, "bottom", 0, convertToPx);
    }

    public int getLeftMargin() {
        return mLeftMargin;
    }
}
