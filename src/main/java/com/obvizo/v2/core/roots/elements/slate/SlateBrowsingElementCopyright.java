package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementCopyright;

public class SlateBrowsingElementCopyright extends
		GBBaseBrowsingElementCopyright {
	// CONSTRUCTION
	public SlateBrowsingElementCopyright(JsonNode jsonNode, String elementId) {
		// Always slate, whatever the caller's factory was built with.
		super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_SLATE);
	}

}
