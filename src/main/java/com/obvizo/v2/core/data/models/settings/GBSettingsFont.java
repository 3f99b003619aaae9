/*
 * Holds a text font setting made of font type, font URL, normal color, selected color and size,
 * read from a Jackson JSON node. Values the node lacks come from a default font, and a font with
 * no node starts from the site-wide default font node in Settings. The Builder sets precedence as
 * override values first, then the node, then the default font. getTypeFace turns the stored URL
 * into a Typeface through the DataManager singleton.
 */
package com.obvizo.v2.core.data.models.settings;

import android.graphics.Color;
import android.graphics.Typeface;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

public class GBSettingsFont implements Serializable {

    private String mFontType;
    private String mUrlFont;
    private int mColor;
    private int mSelectedColor;
    private int mSize;

    /**
     * Default font object, based on the font set in site settings.
     */
    private GBSettingsFont() {
        setColor(Color.BLACK);
        setSize(0);
        setSelectedColor(0);
        // Parses the site default font node, but copies only its URL and font type, so this object
        // keeps black color, zero size and zero selected color.
        GBSettingsFont defaultFont = new GBSettingsFont(Settings.getDefaultfontNode());
        if (defaultFont != null) {
            setUrlFont(defaultFont.getUrlFont());
            setFontType(defaultFont.getFontType());
        }
    }

    /**
     * {@link GBSettingsFont.Builder}
     *
     * @param jsonNode jsonNode to be parsed.
     */
    public GBSettingsFont(JsonNode jsonNode) {
        if (jsonNode != null) {
            mFontType = Settings.getString(jsonNode, "fontType", null);

            // Both the urlFont and localFont keys are handed to the Settings reader, so either key
            // in the JSON can supply the font URL.
            mUrlFont = Settings.getStringWithFallbackKey(jsonNode, "urlFont", "localFont", null);

            mColor = Settings.getColor(jsonNode, "color", Color.BLACK);

            // mColor must be read first, because it is the fallback: a node with a color but no
            // selectedColor gets the same value for both.
            mSelectedColor = Settings.getColor(jsonNode, "selectedColor", mColor);

            mSize = Settings.getInt(jsonNode, "size", 0);
        } else {
            // With no node, font type and URL stay null, and color, selected color and size still
            // go through the Settings readers with black, mColor and 0 as defaults.
            mColor = Settings.getColor(jsonNode, "color", Color.BLACK);

            mSelectedColor = Settings.getColor(jsonNode, "selectedColor", mColor);

            mSize = Settings.getInt(jsonNode, "size", 0);
        }
    }

    /**
     * @param jsonNode        jsonNode to be parsed.
     * @param defaultSettings default settings, used as default value, when jsonNode doesn't have
     *                        them.
     */
    public GBSettingsFont(JsonNode jsonNode, GBSettingsFont defaultSettings) {
        // Field by field, the node wins, and a missing, invalid or zero value is taken from
        // defaultSettings when that default is itself usable.
        if (jsonNode != null) {
            mFontType = Settings.getString(jsonNode, "fontType", null);
            // An invalid or absent font type is replaced only when the default's type is valid,
            // otherwise the value read from the node is kept, possibly null.
            if (!Utils.isStringValid(mFontType)) {
                if (null != defaultSettings) {
                    if (Utils.isStringValid(defaultSettings.getFontType())) {
                        mFontType = defaultSettings.getFontType();
                    }
                }
            }

            mUrlFont = Settings.getStringWithFallbackKey(jsonNode, "urlFont", "localFont", null);
            if (!Utils.isStringValid(mUrlFont)) {
                if (null != defaultSettings) {
                    if (Utils.isStringValid(defaultSettings.getUrlFont())) {
                        mUrlFont = defaultSettings.getUrlFont();
                    }
                }
            }

            if (null != defaultSettings) {
                mColor = Settings.getColor(jsonNode, "color", defaultSettings.getColor());
            } else {
                mColor = Settings.getColor(jsonNode, "color", Color.BLACK);
            }

            // With defaults present, selectedColor falls back to the default's selected color, not
            // this node's color: a node with only a red color and a default whose selected color
            // is 0 yields selected color 0.
            if (null != defaultSettings) {
                mSelectedColor = Settings.getColor(jsonNode, "selectedColor", defaultSettings.getSelectedColor());
            } else {
                mSelectedColor = Settings.getColor(jsonNode, "selectedColor", mColor);

            }

            mSize = Settings.getInt(jsonNode, "size", 0);
            // Zero counts as unset: a node size of 0 with a default size of 14 gives 14, a node
            // size of 12 stays 12, and a default size of 0 or less is never used.
            if (0 == mSize && null != defaultSettings && defaultSettings.getSize() > 0) {
                mSize = defaultSettings.getSize();
            }
        } else if (defaultSettings != null) {
            mFontType = defaultSettings.getFontType();
            mUrlFont = defaultSettings.getUrlFont();
            mColor = defaultSettings.getColor();
            mSelectedColor = defaultSettings.getSelectedColor();
            mSize = defaultSettings.getSize();
        }
    }

    public String getFontType() {
        return mFontType;
    }

    public void setFontType(String mFontType) {
        this.mFontType = mFontType;
    }

    public String getUrlFont() {
        return mUrlFont;
    }

    public void setUrlFont(String mUrlFont) {
        this.mUrlFont = mUrlFont;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
    }

    public int getSize() {
        return mSize;
    }

    public void setSize(int mSize) {
        this.mSize = mSize;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int mSelectedColor) {
        this.mSelectedColor = mSelectedColor;
    }

    public Typeface getTypeFace() {
        // The typeface is looked up by URL on every call and is not cached in this object.
        return DataManager.instance().getTypeface(mUrlFont);
    }

    /********************************************************************
     * Builder
     ********************************************************************/
    public static Builder Builder() {
        return new Builder();
    }

    public static Builder Builder(JsonNode jsonNode) {
        return new Builder(jsonNode);
    }


    /**
     * Replaces the site-default font that Builder(jsonNode) created with one parsed from
     * defaultJsonNode through the single-argument constructor.
     */
    public static Builder Builder(JsonNode jsonNode, JsonNode defaultJsonNode) {
        return Builder(jsonNode).setDefaultJsonNode(defaultJsonNode);
    }

    /**
     * Collects a node, a default font and optional overrides, then merges them in build.
     */
    public static class Builder {
        private JsonNode mJsonNode;
        private GBSettingsFont mDefaultSettingsFont;
        private Integer mOverrideColor;
        private String mOverrideFontUrl;
        private String mOverrideFontytpe;
        private Integer mOverrideSize;


        public Builder() {
            mJsonNode = null;
            // Each Builder starts with a default font taken from the site settings, so a plain
            // build() with no node returns that font.
            mDefaultSettingsFont = new GBSettingsFont();
        }

        public Builder(JsonNode jsonNode) {
            mJsonNode = jsonNode;
            mDefaultSettingsFont = new GBSettingsFont();
        }

        public Builder setDefaultJsonNode(JsonNode jsonNode) {
            mDefaultSettingsFont = new GBSettingsFont(jsonNode);
            return this;
        }

        public Builder setDefaultFontObject(GBSettingsFont gbSettingsFont) {
            // Stores the given object itself, so the setDefault methods below and the overrides
            // applied in build change the caller's instance; null is allowed because
            // getDefaultSettingsFont recreates the default lazily.
            mDefaultSettingsFont = gbSettingsFont;
            return this;
        }

        private GBSettingsFont getDefaultSettingsFont() {
            if (mDefaultSettingsFont == null) {
                mDefaultSettingsFont = new GBSettingsFont();
            }

            return mDefaultSettingsFont;
        }

        public Builder setDefaultColor(int color) {
            getDefaultSettingsFont().setColor(color);
            return this;
        }

        public Builder setDefaultColor(String color) {
            // Only strings starting with # are parsed, others are ignored silently, and
            // Color.parseColor throws IllegalArgumentException on a malformed hex value such as
            // "#XYZ".
            if (color != null && color.startsWith("#")) {
                setDefaultColor(Color.parseColor(color));
            }
            return this;
        }

        public Builder setDefaultSize(int size) {
            getDefaultSettingsFont().setSize(size);
            return this;
        }

        public Builder setDefaultUrlFont(String urlFont) {
            getDefaultSettingsFont().setUrlFont(urlFont);
            return this;
        }

        /**
         * Merge data between generated {@link GBSettingsFont} and override values. If not null
         * override values have more priority.
         *
         * @param originalFont generated font from JsonNode.
         * @return final font with override values known.
         */
        private GBSettingsFont mergeWithOverrideData(GBSettingsFont originalFont) {
            if (Utils.isStringValid(mOverrideFontUrl)) {
                originalFont.setUrlFont(mOverrideFontUrl);
            }

            if (Utils.isStringValid(mOverrideFontytpe)) {
                originalFont.setFontType(mOverrideFontytpe);
            }

            // Zero is accepted as an override size, negative values are skipped.
            if (mOverrideSize != null && mOverrideSize >= 0) {
                originalFont.setSize(mOverrideSize);
            }

            // Only the normal color is overridden, the selected color keeps its value.
            if (mOverrideColor != null) {
                originalFont.setColor(mOverrideColor);
            }

            return originalFont;
        }

        /**
         * Generate final {@link GBSettingsFont} from given informations.
         *
         * @return final {@link GBSettingsFont}.
         */
        public GBSettingsFont build() {
            GBSettingsFont generatedSettingsFont;

            // Without a node, the default font object itself is returned and changed in place by
            // the overrides, so repeated build calls hand back the same instance.
            if (mJsonNode != null) {
                generatedSettingsFont = new GBSettingsFont(mJsonNode, getDefaultSettingsFont());
            } else {
                generatedSettingsFont = getDefaultSettingsFont();
            }

            mergeWithOverrideData(generatedSettingsFont);
            return generatedSettingsFont;
        }

    }


    /**
     * Returns null for null input; otherwise the private constructor first parses the site
     * default, then all five fields are overwritten from the source.
     */
    public static GBSettingsFont CloneGBSettinsFont(GBSettingsFont font) {
        GBSettingsFont cloneFont = null;
        if (font != null) {
            cloneFont = new GBSettingsFont();
            cloneFont.setSize(font.getSize());
            cloneFont.setColor(font.getColor());
            cloneFont.setFontType(font.getFontType());
            cloneFont.setUrlFont(font.getUrlFont());
            cloneFont.setSelectedColor(font.getSelectedColor());
        }
        return cloneFont;
    }
}
