/*
 * Swipe-mode title break element: forwards the JSON node and id to the base class with the swipe
 * mode fixed, adding no state or logic of its own.
 */
package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementTitleBreak;

public class SwipeBrowsingElementTitleBreak extends
		GBBaseBrowsingElementTitleBreak {

	// CONSTRUCTION

	public SwipeBrowsingElementTitleBreak(JsonNode jsonNode, String elementId) {
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
	}

}
