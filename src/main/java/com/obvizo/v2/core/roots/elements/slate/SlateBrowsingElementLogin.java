/*
 * Slate-mode login element: passes the JSON node and id to the base class with the slate mode
 * fixed, adding no fields or logic of its own.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;

public class SlateBrowsingElementLogin extends GBBaseBrowsingElementLogin {
	// CONSTRUCTION
	public SlateBrowsingElementLogin(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
	}

}
