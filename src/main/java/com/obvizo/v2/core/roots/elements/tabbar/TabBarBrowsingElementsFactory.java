/*
 * Builds tab bar elements from JSON, flags the ones that belong on the fullscreen menu, and
 * appends an extra "otherMenu" link to the root list when the configured tab bar order has more
 * than five entries. The fullscreen flag is computed at construction and again in resetData.
 * resetData also drops the cached extra link, so the next getRootListElements call creates it
 * again.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

import java.util.List;

public class TabBarBrowsingElementsFactory extends AbsElementsFactory
{
    private final static String TAG = TabBarBrowsingElementsFactory.class.getSimpleName();
    /**
     * Held so the extra link is added only on the first getRootListElements call after
     * construction or reset.
     */
    private TabBarBrowsingElementOtherMenuLink otherMenuLink = null;
    private boolean haveFullscreenMenu;

    public TabBarBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType)
    {
        super(gbBrowsingModeType);
        validateHaveFullScreen();
    }

    @Override
    public void resetData()
    {
        super.resetData();

        validateHaveFullScreen();
        otherMenuLink = null;
    }

    /**
     * Always reads the tab bar order, whatever mode this factory was given. For example, six
     * entries make the flag true and exactly five make it false.
     */
    private void validateHaveFullScreen() {
        String[] elementsOrder = BrowsingSettings
                .getGBSettingsRootBrowsingElementsorderNode(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR);
        // Because if the order have more than 5 items, then the restant indicators goes to fullscreen menu
        haveFullscreenMenu = elementsOrder.length > 5;
    }

    @Override
    protected GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementJsonNode,
            GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId)
    {

        GBBaseBrowsingElementItem gbBrowsingElementItem = null;
        // A missing node, type or id leaves the result null. Only classic links are built here,
        // and any other type also yields null.
        if (elementJsonNode != null && elementItemType != null && Utils.isStringNonNull(elementId))
        {
            switch (elementItemType)
            {
                case GBELEMENT_CLASSIC_LINK:
                    gbBrowsingElementItem =
                            new TabBarBrowsingElementClassicLink(elementJsonNode, elementId);
                    break;
                case UNKNOWN:
                    GBLog.e(TAG, "Error parsing a node to a Element");
                    break;
            }
        }

        // instanceof is false for null, so failed parses skip this. With the fullscreen menu
        // present, an element parsed while four or more elements are already held is flagged for
        // the menu. With three held, it stays on the bar.
        if (gbBrowsingElementItem instanceof ITabBarElementValidation) {
            ((ITabBarElementValidation) gbBrowsingElementItem).setOnFullscreenMenu(
                    mListRootElements.size() >= 4 && haveFullscreenMenu);
        }

        return gbBrowsingElementItem;
    }

    @Override
    public List<GBBaseBrowsingElementItem> getRootListElements()
    {
        List<GBBaseBrowsingElementItem> listRootElements = super.getRootListElements();

        if (haveFullscreenMenu && otherMenuLink == null) {
            // This is special case. Basically, If we have More than 5 indicator on the order node.
            // Then create this indicator to go and see the fullscreenMenu
            otherMenuLink = new TabBarBrowsingElementOtherMenuLink(BrowsingSettings
                    .getGBSettingsRootBrowsingElementNodeById(BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR,
                    "otherMenu"), "otherMenu");
            // Forced onto the bar itself. Since it is appended after the parsed elements, it comes
            // last in the root list.
            otherMenuLink.setOnFullscreenMenu(false);

            listRootElements.add(otherMenuLink);
        }

        return listRootElements;
    }
}
