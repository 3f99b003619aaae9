/*
 * Slate-mode classic link element: forwards the JSON node and element id to its base class with
 * the mode fixed to slate, adding no state.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementClassicLink;

public class SlateBrowsingElementClassicLink extends GBBaseBrowsingElementClassicLink {

	// CONSTRUCTION

	public SlateBrowsingElementClassicLink(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
	}

}
