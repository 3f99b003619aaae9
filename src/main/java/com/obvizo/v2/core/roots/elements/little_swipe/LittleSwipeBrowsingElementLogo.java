/*
 * Logo element for the little swipe mode; it forwards the node and id to the base class with
 * BROWSING_MODE_LITTLE_SWIPE and adds nothing.
 */
package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogo;

public class LittleSwipeBrowsingElementLogo extends GBBaseBrowsingElementLogo {

    public LittleSwipeBrowsingElementLogo(JsonNode jsonNode, String elementId) {
        super(jsonNode, elementId, BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_LITTLE_SWIPE);
    }
}
