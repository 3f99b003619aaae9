/*
 * Swipe-mode separator element: hands the JSON node and id to the base class with the swipe mode
 * fixed, adding no state or logic.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;

public class SwipeBrowsingElementSeparator extends GBBaseBrowsingElementSeparator {

	// CONSTRUCTION

	public SwipeBrowsingElementSeparator(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
	}

}
