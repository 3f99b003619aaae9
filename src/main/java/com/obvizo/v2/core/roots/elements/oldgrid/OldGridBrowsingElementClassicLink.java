/*
 * Old grid variant of the classic link element. The base class reads the shared fields under the
 * old grid mode, then the constructor reads an icon image plus, from the "overridable" block, a
 * show-icon flag, two background colours and icon colours and textures. Unlike the little swipe
 * variant, textures are kept only as image URL strings.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.data.Settings;

public class OldGridBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

    private GBSettingsImage icon;
    private boolean overridableShowicon;
    private int overridableSelectedBackgroundColor;
    private int overridableBackgroundColor;
    private String overridableIconSelectedTexture;
    private String overridableIconNormalTexture;
    private int overridableIconNormalColor;
    private int overridableIconSelectedColor;

    public OldGridBrowsingElementClassicLink(JsonNode jsonNode, String elementId) {
        super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);

        // For a null node the icon and both texture URLs stay null, the flag stays false instead
        // of its JSON fallback of true, and every colour stays 0.
        if(jsonNode != null) {
            JsonNode jnIcon = Settings.getObject(jsonNode, "icon");
            // Built from the nested path icon.image.
            this.icon = new GBSettingsImage(Settings.getObject(jnIcon, "image"));


            JsonNode jnOverridable = Settings.getObject(jsonNode,"overridable");
            // The flag falls back to true, so the icon stays shown unless the JSON sets showIcon
            // to false.
            this.overridableShowicon = Settings.getBool(jnOverridable,"showIcon",true);
            this.overridableSelectedBackgroundColor = Settings.getColor(jnOverridable,"selectedBackgroundColor",Color.TRANSPARENT);
            this.overridableBackgroundColor = Settings.getColor(jnOverridable,"backgroundColor",Color.TRANSPARENT);

            // Icon overrides sit one level deeper, at overridable.icon.
            JsonNode jnOvIcon = Settings.getObject(jnOverridable, "icon");
            GBSettingsImage overridableIconSelectedTextureObject = Settings.getSettingsImage(jnOvIcon,"selectedTexture");
            // Only the URL is kept. When getSettingsImage returns null, the field stays null and
            // getImageUrl is never called on it.
            if(overridableIconSelectedTextureObject != null){
                this.overridableIconSelectedTexture = overridableIconSelectedTextureObject.getImageUrl();
            }
            GBSettingsImage overridableIconNormalTextureObject = Settings.getSettingsImage(jnOvIcon,"normalTexture");
            if(overridableIconNormalTextureObject != null){
                this.overridableIconNormalTexture = overridableIconNormalTextureObject.getImageUrl();
            }

            // Icon colours fall back to white (the int -1), while the background colours above
            // fall back to transparent (0).
            this.overridableIconNormalColor = Settings.getColor(jnOvIcon,"normalColor",Color.WHITE);
            this.overridableIconSelectedColor = Settings.getColor(jnOvIcon,"selectedColor",Color.WHITE);
        }
    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public String getOverridableIconSelectedTexture() {
        return overridableIconSelectedTexture;
    }

    public String getOverridableIconNormalTexture() {
        return overridableIconNormalTexture;
    }

    public int getOverridableIconSelectedColor() {
        return overridableIconSelectedColor;
    }

    public int getOverridableIconNormalColor() {
        return overridableIconNormalColor;
    }
}
