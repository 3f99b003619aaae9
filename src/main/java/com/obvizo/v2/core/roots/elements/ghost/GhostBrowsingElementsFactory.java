/*
 * Element factory for the ghost browsing mode, used through the shared AbsElementsFactory flow.
 * Its parse hook returns null for every node, type and id, so this factory never supplies a built
 * element.
 */
package com.obvizo.v2.core.roots.elements.ghost;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class GhostBrowsingElementsFactory extends AbsElementsFactory {

    private static final String TAG = GhostBrowsingElementsFactory.class.getSimpleName();
    
    /**
     * Passes the given mode to the base class unchanged; nothing here checks that it is the ghost
     * mode.
     */
    public GhostBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    // Ghost mode has no elements to build
    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementJsonNode,
            GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId) {
        return null;
    }
}
