package com.obvizo.v2.core.roots.elements.little_swipe;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class LittleSwipeBrowsingElementsFactory extends AbsElementsFactory {

    private static final String TAG = LittleSwipeBrowsingElementsFactory.class.getSimpleName();

    public LittleSwipeBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementJsonNode, GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId) {
        GBBaseBrowsingElementItem gbBrowsingElementItem = null;
        // A null node or type, or an id that fails Utils.isStringNonNull, skips the switch and
        // returns null. The type check must come first because a switch on a null enum throws a
        // NullPointerException.
        if(elementJsonNode != null
                && elementItemType != null
                && Utils.isStringNonNull(elementId)) {
            switch (elementItemType){
                case GBELEMENT_CLASSIC_LINK:
                    gbBrowsingElementItem = new LittleSwipeBrowsingElementClassicLink(elementJsonNode, elementId);
                    break;
                case GBELEMENT_COPYRIGHT:
                    gbBrowsingElementItem = new LittleSwipeBrowsingElementCopyright(elementJsonNode, elementId);
                    break;
                case GBELEMENT_LOGIN:
                    gbBrowsingElementItem = new LittleSwipeBrowsingElementLogin(elementJsonNode, elementId);
                    break;
                case GBELEMENT_LOGO:
                    gbBrowsingElementItem = new LittleSwipeBrowsingElementLogo(elementJsonNode, elementId);
                    break;
                // UNKNOWN logs an error and then falls through to default, so it still returns
                // null. Types this mode does not build, such as GBELEMENT_SHORTCUTS, return null
                // without any log.
                case UNKNOWN:
                    GBLog.e(TAG, "Error parsing a node to a Element");
                default:
                    break;
            }
        }

        return gbBrowsingElementItem;
    }
}
