/*
 * Slate-mode shortcuts element: passes the JSON node and id to its base class with the slate mode
 * fixed, adding no fields or behavior of its own.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts;

public class SlateBrowsingElementShortcuts extends
		GBBaseBrowsingElementShortcuts {
	// CONSTRUCTION
	public SlateBrowsingElementShortcuts(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
	}

}
