/*
 * Little swipe variant of the classic link element. The base class first reads the shared fields
 * under the little swipe mode, then the constructor reads an icon image and an "overridable" block
 * of background colours, icon colours and icon textures from the same JSON node. Getters expose
 * the icon and the four colours. Each colour lookup passes its own fallback: transparent for
 * backgrounds and white for icons.
 */
package com.obvizo.v2.core.roots.elements.little_swipe;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.data.Settings;

public class LittleSwipeBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

    private GBSettingsImage icon;
    private int overridableIconSelectedColor;
    private int overridableIconNormalColor;
    private int overridableBackgroundColor;
    private int overridableSelectedBackgroundColor;
    private GBSettingsImage overridableIconSelectedTexture;
    private GBSettingsImage overridableIconNormalTexture;


    public LittleSwipeBrowsingElementClassicLink(JsonNode jsonNode, String elementId) {
        super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
        // With a null node nothing below runs, so the icon and both textures stay null and every
        // colour stays 0. That is Color.TRANSPARENT, not the white the icon colours would
        // otherwise fall back to.
        if(jsonNode != null) {
            JsonNode jnIcon = Settings.getObject(jsonNode, "icon");
            // The image is read from the nested path icon.image, and a new GBSettingsImage is
            // built from it whenever the node is non-null.
            this.icon = new GBSettingsImage(Settings.getObject(jnIcon, "image"));
            
            JsonNode jnOverridable = Settings.getObject(jsonNode,"overridable");
            this.overridableSelectedBackgroundColor = Settings.getColor(jnOverridable,"selectedBackgroundColor",Color.TRANSPARENT);
            this.overridableBackgroundColor = Settings.getColor(jnOverridable,"backgroundColor",Color.TRANSPARENT);
            
            // Icon overrides sit at overridable.icon and are read separately from the top-level
            // icon above.
            JsonNode jnOvIcon = Settings.getObject(jnOverridable, "icon");
            this.overridableIconSelectedTexture = Settings.getSettingsImage(jnOvIcon,"selectedTexture");
            this.overridableIconNormalTexture = Settings.getSettingsImage(jnOvIcon,"normalTexture");
            // Icon colours fall back to Color.WHITE, stored as the int 0xFFFFFFFF (-1), while both
            // background colours above fall back to Color.TRANSPARENT (0).
            this.overridableIconNormalColor = Settings.getColor(jnOvIcon,"normalColor",Color.WHITE);
            this.overridableIconSelectedColor = Settings.getColor(jnOvIcon,"selectedColor",Color.WHITE);
        }
    }

    public GBSettingsImage getIcon() {
        return icon;
    }

    public int getOverridableIconSelectedColor() {
        return overridableIconSelectedColor;
    }

    public int getOverridableIconNormalColor() {
        return overridableIconNormalColor;
    }

    public int getOverridableBackgroundColor() {
        return overridableBackgroundColor;
    }

    public int getOverridableSelectedBackgroundColor() {
        return overridableSelectedBackgroundColor;
    }
    
    
}
