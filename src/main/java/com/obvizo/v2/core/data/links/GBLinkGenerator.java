/*
 * Builds deep-link strings from the shared custom scheme; an item link is its section link with an
 * item parameter appended.
 */
package com.obvizo.v2.core.data.links;

import com.obvizo.v2.CommonConstants;

public class GBLinkGenerator {

    /*
    Methods generating deep links
     */

    public static String generateSectionLink(String sectionId) {
        return CommonConstants.DEEP_LINKING_CUSTOM_SCHEME + "://section=" + sectionId;
    }

    public static String generateItemLink(String sectionId, String itemId) {
        // Ids are concatenated as given, so section "s1" and item "i2" give
        // "://section=s1&item=i2" after the scheme.
        return generateSectionLink(sectionId) + "&item=" + itemId;
    }
}
