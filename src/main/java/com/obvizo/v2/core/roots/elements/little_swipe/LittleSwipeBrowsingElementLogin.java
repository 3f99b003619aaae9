package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;

/**
 * Login element for the little swipe package, built by the base class under the little swipe mode.
 */
public class LittleSwipeBrowsingElementLogin extends GBBaseBrowsingElementLogin {

    public LittleSwipeBrowsingElementLogin(JsonNode jsonNode, String elementId) {
        super(jsonNode,elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }
}
