package com.obvizo.v2.core.roots.elements.oldgrid;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class OldGridBrowsingElementsFactory extends AbsElementsFactory {


    private static final String TAG = OldGridBrowsingElementsFactory.class.getSimpleName();

    public OldGridBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
        super(gbBrowsingModeType);
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementJsonNode, GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId) {
        GBBaseBrowsingElementItem gbBrowsingElementItem = null;
        // A null node or type, or an id that fails Utils.isStringNonNull, returns null without
        // reaching the switch, which would throw on a null enum.
        if(elementJsonNode != null
                && elementItemType != null
                && Utils.isStringNonNull(elementId)) {
            switch (elementItemType){
                case GBELEMENT_CLASSIC_LINK:
                    gbBrowsingElementItem = new OldGridBrowsingElementClassicLink(elementJsonNode, elementId);
                    break;
                case GBELEMENT_COPYRIGHT:
                    gbBrowsingElementItem = new OldGridBrowsingElementCopyright(elementJsonNode, elementId);
                    break;
                case GBELEMENT_SHORTCUTS:
                    gbBrowsingElementItem = new OldGridBrowsingElementShortcuts(elementJsonNode, elementId);
                    break;
                case GBELEMENT_LOGO:
                    gbBrowsingElementItem = new OldGridBrowsingElementLogo(elementJsonNode, elementId);
                    break;
                case GBELEMENT_LOGIN:
                    gbBrowsingElementItem = new OldGridBrowsingElementLogin(elementJsonNode, elementId);
                    break;
                // UNKNOWN logs an error and falls through to default, leaving the result null. Any
                // type without a case returns null silently.
                case UNKNOWN:
                    GBLog.e(TAG, "Error parsing a node to a Element");
                default:
                    break;
            }
        }

        return gbBrowsingElementItem;
    }
}
