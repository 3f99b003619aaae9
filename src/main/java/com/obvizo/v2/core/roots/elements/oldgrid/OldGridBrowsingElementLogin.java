/*
 * Login element for the old grid mode; it only forwards the node and id to the base class with
 * BROWSING_MODE_OLDGRID and adds no fields.
 */
package com.obvizo.v2.core.roots.elements.oldgrid;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementLogin;

public class OldGridBrowsingElementLogin extends GBBaseBrowsingElementLogin {

    public OldGridBrowsingElementLogin(JsonNode jsonNode, String elementId) {
        super(jsonNode, elementId ,BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_OLDGRID);
    }
}
