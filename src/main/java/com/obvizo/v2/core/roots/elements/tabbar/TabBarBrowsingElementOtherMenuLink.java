/*
 * Tab bar link used for the fullscreen menu entry; it keeps all of the classic link's parsing and
 * only reports the GBELEMENT_TABBAROTHERMENU item type.
 */
package com.obvizo.v2.core.roots.elements.tabbar;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class TabBarBrowsingElementOtherMenuLink extends TabBarBrowsingElementClassicLink
{

  public TabBarBrowsingElementOtherMenuLink(JsonNode jsonNode, String elementId)
  {
    super(jsonNode, elementId);
  }

  @Override
  public GBBaseBrowsingElementItem.ElementItemType getElementItemType()
  {
    return GBBaseBrowsingElementItem.ElementItemType.GBELEMENT_TABBAROTHERMENU;
  }

}
