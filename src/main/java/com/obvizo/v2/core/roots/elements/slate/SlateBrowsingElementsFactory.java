/*
 * Turns one element's JSON node, type and id into the matching slate-mode element object. The
 * abstract base factory calls parseJsonNodeToElement, and each element built here carries the
 * slate mode, whatever mode this factory was given.
 */
package com.obvizo.v2.core.roots.elements.slate;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.AbsElementsFactory;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class SlateBrowsingElementsFactory extends AbsElementsFactory {

	private static final String TAG = SlateBrowsingElementsFactory.class.getSimpleName();
	
	/**
	 * The mode is passed to the base factory only; the elements created below always hard-code the
	 * slate mode.
	 */
	public SlateBrowsingElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
		super(gbBrowsingModeType);
	}

	@Override
	protected GBBaseBrowsingElementItem parseJsonNodeToElement(
			JsonNode elementJsonNode, 
			GBBaseBrowsingElementItem.ElementItemType elementItemType,
			String elementId) {
		GBBaseBrowsingElementItem gbBrowsingSectionItem = null;
		// The null check on the type must come first, because switching on a null enum throws;
		// failing any check returns null with nothing logged.
		if(elementJsonNode != null && elementItemType != null 
				&& Utils.isStringNonNull(elementId)){
			
			switch (elementItemType) {
			case GBELEMENT_CLASSIC_LINK:
				gbBrowsingSectionItem = new SlateBrowsingElementClassicLink(
						elementJsonNode, elementId);
				break;
			case GBELEMENT_COPYRIGHT:
				gbBrowsingSectionItem = new SlateBrowsingElementCopyright(
						elementJsonNode, elementId);
				break;
			case GBELEMENT_LOGIN:
				gbBrowsingSectionItem = new SlateBrowsingElementLogin(
						elementJsonNode, elementId);
				break;
			case GBELEMENT_LOGO:
				gbBrowsingSectionItem = new SlateBrowsingElementLogo(
						elementJsonNode, elementId);
				break;
			case GBELEMENT_SEPARATOR:
				gbBrowsingSectionItem = new SlateBrowsingElementSeparator(
						elementJsonNode, elementId);
				break;
			case GBELEMENT_SHORTCUTS:
				gbBrowsingSectionItem = new SlateBrowsingElementShortcuts(
						elementJsonNode, elementId);
				break;
			case GBELEMENT_TITLEBREAK:
				gbBrowsingSectionItem = new SlateBrowsingElementTitleBreak(
						elementJsonNode, elementId);
				break;
			// An unknown type is logged and yields null; a type matched by no case also yields
			// null, but with no log.
			case UNKNOWN:
				GBLog.e(TAG, "Error parsing a node to a Element");
				break;
			}
		}
		return gbBrowsingSectionItem;
	}

}
