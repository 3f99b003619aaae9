package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.data.Settings;

/**
 * Common state of a browsing element: its source node, type, id, link and mode, plus the section
 * it is placed in.
 */
public abstract class GBBaseBrowsingElementItem {

    /**
     * The type of the GBElement.
     */
    public enum ElementItemType {
        GBELEMENT_CLASSIC_LINK("GBMenuElementTypeLink"),
        GBELEMENT_COPYRIGHT("GBMenuElementTypeCopyright"),
        GBELEMENT_TITLEBREAK("GBMenuElementTypeTitlebreak"),
        GBELEMENT_LOGIN("GBMenuElementTypeLogin"),
        GBELEMENT_LOGO("GBMenuElementTypeLogo"),
        GBELEMENT_SEPARATOR("GBMenuElementTypeSeparator"),
        GBELEMENT_SHORTCUTS("GBMenuElementTypeShortcuts"),
        /**
         * This value is never matched by getElementItemType, so a string never maps back to this
         * constant; it is only set directly.
         */
        GBELEMENT_TABBAROTHERMENU("otherMeny"),
        /**
         * Fallback for any unmatched or empty type string; its empty value is never compared
         * against input.
         */
        UNKNOWN("");

        private String typeValue;

        ElementItemType(String type) {
            typeValue = type;
        }

        public String getTypeValue() {
            return typeValue;
        }

        /**
         * Returns the appropriate ElementItemType depending on the json element type value.
         * Returns UNKNOWN if no match is found.
         */
        public static ElementItemType getElementItemType(final String type) {
            // Null or empty input skips all comparisons and falls through to UNKNOWN with a debug
            // log.
            if (Utils.isStringNonNull(type)) {
                if (GBELEMENT_CLASSIC_LINK.getTypeValue().equals(type)) {
                    return GBELEMENT_CLASSIC_LINK;
                } else if (GBELEMENT_LOGO.getTypeValue().equals(type)) {
                    return GBELEMENT_LOGO;
                } else if (GBELEMENT_COPYRIGHT.getTypeValue().equals(type)) {
                    return GBELEMENT_COPYRIGHT;
                } else if (GBELEMENT_LOGIN.getTypeValue().equals(type)) {
                    return GBELEMENT_LOGIN;
                } else if (GBELEMENT_SEPARATOR.getTypeValue().equals(type)) {
                    return GBELEMENT_SEPARATOR;
                } else if (GBELEMENT_SHORTCUTS.getTypeValue().equals(type)) {
                    return GBELEMENT_SHORTCUTS;
                } else if (GBELEMENT_TITLEBREAK.getTypeValue().equals(type)) {
                    return GBELEMENT_TITLEBREAK;
                }
            }

            // The log tag uses the mode type class name, not this enum's, so filter logs by that
            // name.
            GBLog.d(BrowsingSettings.GBBrowsingModeType.class.getSimpleName(), "Failed on getting the Enum Type of " + type);
            return UNKNOWN;
        }
    }

    /**
     * The section of the GBElement.
     */
    public enum BrowsingElementLocation {
        HEADER,
        BODY,
        FOOTER,
        ROOT
    }

    /**
     * @see BrowsingElementLocation
     */
    private BrowsingElementLocation browsingElementLocation;

    /**
     * The JsonNode that describes an Element.
     */
    private JsonNode jsonNode;

    /**
     * The type of the current Browsing Element.
     */
    private ElementItemType elementItemType;

    /**
     * The Id of the Browsing Element.
     */
    private String elementId;

    /**
     * The navigation Link created from the JsonNode of an Element.
     */
    private GBLinkNavigation linkNavigation;

    /**
     * The Mode of the MenuBrowsingElement.
     */
    private BrowsingSettings.GBBrowsingModeType gbBrowsingModeType;

    /**
     * @param jsonNode    The JsonNode that describes an Element.
     * @param elementType The type of the current Browsing Element.
     * @param elementId   The Id of the Browsing Element.
     * @param modeType    The Mode of the View.
     */
    public GBBaseBrowsingElementItem(final JsonNode jsonNode, final ElementItemType elementType, final String elementId, final BrowsingSettings.GBBrowsingModeType modeType) {
        this.jsonNode = jsonNode;
        this.elementItemType = elementType;
        this.elementId = elementId;
        // A link object is built even when the node or its "link" child is missing, so
        // getLinkNavigation is expected to be non-null here.
        this.linkNavigation = new GBLinkNavigation(Settings.getObject(jsonNode, "link"));

        this.gbBrowsingModeType = modeType;

        // Every element starts in ROOT; callers move it to HEADER, BODY or FOOTER through
        // setBrowsingElementLocation.
        browsingElementLocation = BrowsingElementLocation.ROOT;
    }

    public JsonNode getJsonNode() {
        return jsonNode;
    }

    public String getElementId() {
        return elementId;
    }

    public ElementItemType getElementItemType() {
        return elementItemType;
    }

    public GBLinkNavigation getLinkNavigation() {
        return linkNavigation;
    }

    public BrowsingSettings.GBBrowsingModeType getGbBrowsingModeType() {
        return gbBrowsingModeType;
    }

    public BrowsingElementLocation getBrowsingElementLocation() {
        return browsingElementLocation;
    }

    public void setBrowsingElementLocation(BrowsingElementLocation browsingElementLocation) {
        this.browsingElementLocation = browsingElementLocation;
    }

    /**
     * Only a logout link is hidden, and only while no user is logged in; every other element, or a
     * null link, is always displayable.
     */
    public boolean isValidToDisplay() {
        return getLinkNavigation() == null || getLinkNavigation().getType() != GBLinkNavigation.GBLinkNavigationType.GBLINK_TYPE_ACTION_LOGOUT || GBApiUserManager.instance().isLoggedIn();
    }
}
