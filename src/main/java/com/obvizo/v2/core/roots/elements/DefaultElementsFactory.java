/*
 * Fallback factory for browsing modes that have no dedicated factory. Parsing returns null, and
 * the base class adds only non-null items, so every element list it builds stays empty.
 */
package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.BrowsingSettings;

/**
 * Default factory, creates no elements
 */

public class DefaultElementsFactory extends AbsElementsFactory {

    public DefaultElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementJsonNode, GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId) {
        return null;
    }
}
