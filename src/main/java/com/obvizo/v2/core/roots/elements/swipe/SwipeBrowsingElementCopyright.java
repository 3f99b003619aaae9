package com.obvizo.v2.core.roots.elements.swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;

public class SwipeBrowsingElementCopyright extends
		GBBaseBrowsingElementCopyright {

	// CONSTRUCTION

	public SwipeBrowsingElementCopyright(JsonNode jsonNode, String elementId) {
		// Always swipe, whatever the caller's factory was built with.
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SWIPE);
		
	}

}
