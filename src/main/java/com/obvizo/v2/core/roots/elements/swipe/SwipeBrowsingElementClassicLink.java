/*
 * Builds a swipe-mode classic link element: the base class receives the node, id and swipe mode,
 * then the constructor reads an icon image and an "overridable" block holding a show-icon flag,
 * background colors, icon textures and icon tints. All values are read once at construction and
 * exposed through getters. A null node skips every read, so the fields keep Java defaults.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import android.graphics.Color;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;
import com.obvizo.v2.data.Settings;

public class SwipeBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

	// ATTRIBUTES
	private GBSettingsImage icon;
	/**
	 * Stays false when the node is null, although an absent showIcon key inside a present node
	 * yields true.
	 */
	private boolean overridableShowicon;
	private int overridableSelectedBackgroundColor;
	private int overridableBackgroundColor;
	private GBSettingsImage overridableIconSelectedTexture;
	private GBSettingsImage overridableIconNormalTexture;
	/**
	 * With a null node both tints stay 0, which is transparent, not white.
	 */
	private int overridableIconNormalColor;
	private int overridableIconSelectedColor;
	
	// CONSTRUCTION

	public SwipeBrowsingElementClassicLink(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
		if (jsonNode != null) {
			// The icon image sits two levels down, under "icon" then "image".
			JsonNode jnIcon = Settings.getObject(jsonNode, "icon");
			icon = new GBSettingsImage(Settings.getObject(jnIcon, "image"));

			JsonNode jnOverridable = Settings.getObject(jsonNode, "overridable");
			overridableShowicon = Settings.getBool(jnOverridable, "showIcon", true);
			// Transparent is the fallback for both background colors when the key is absent.
			overridableSelectedBackgroundColor = Settings.getColor(jnOverridable, "selectedBackgroundColor", Color.TRANSPARENT);
			overridableBackgroundColor = Settings.getColor(jnOverridable, "backgroundColor",Color.TRANSPARENT);

			// Icon textures and tints are nested one level deeper, under "overridable" then
			// "icon".
			JsonNode jnOvIcon = Settings.getObject(jnOverridable, "icon");
			overridableIconSelectedTexture = Settings.getSettingsImage(jnOvIcon, "selectedTexture");
			overridableIconNormalTexture = Settings.getSettingsImage(jnOvIcon, "normalTexture");
			// Both icon tints fall back to Color.WHITE, unlike the backgrounds, which fall back to
			// transparent.
			overridableIconNormalColor = Settings.getColor(jnOvIcon, "normalColor", Color.WHITE);
			overridableIconSelectedColor = Settings.getColor(jnOvIcon, "selectedColor", Color.WHITE);
		}
	}
	public GBSettingsImage getIcon() {
		return icon;
	}
	public boolean isOverridableShowicon() {
		return overridableShowicon;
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
