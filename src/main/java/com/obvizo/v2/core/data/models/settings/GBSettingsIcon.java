/*
 * Wraps one GBSettingsImage read from the "image" sub-object of either an org.json JSONObject or a
 * Jackson node. A null source gives an empty image, and isValid reports whether that image yields
 * a non-null URL.
 */
package com.obvizo.v2.core.data.models.settings;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.Settings;

import java.io.Serializable;

import org.json.JSONObject;

public class GBSettingsIcon implements Serializable {

    private GBSettingsImage image;

    public GBSettingsIcon(JSONObject json) {
        if (json != null) {
            // A missing "image" key gives null from optJSONObject, and the image constructor then
            // leaves all its fields at their default values.
            image = new GBSettingsImage(json.optJSONObject("image"));
        } else {
            image = new GBSettingsImage();
        }
    }

    public GBSettingsIcon(JsonNode jsonNode) {
        if (jsonNode != null) {
            image = new GBSettingsImage(Settings.getObject(jsonNode, "image"));
        } else {
            image = new GBSettingsImage();
        }
    }

    public GBSettingsImage getImage() {
        return image;
    }

    public void setImage(GBSettingsImage image) {
        this.image = image;
    }

    public boolean isValid() {
        // Goes through getImageUrl, so the high-resolution URL can make the icon valid, and it
        // uses isStringNonNull, unlike GBSettingsImage.isValid.
        return (image != null && Utils.isStringNonNull(image.getImageUrl()));
    }

}
