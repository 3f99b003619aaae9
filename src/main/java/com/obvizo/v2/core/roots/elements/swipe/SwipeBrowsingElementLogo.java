/*
 * Swipe-mode logo element: forwards the JSON node and id to its base class with the swipe mode
 * fixed, adding no fields or behavior.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;

public class SwipeBrowsingElementLogo extends GBBaseBrowsingElementLogo {

	// CONSTRUCTION

	public SwipeBrowsingElementLogo(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
		
	}

}
