package com.obvizo.v2.core.roots.elements;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.roots.BrowsingSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describes the interface and default implementation of the browsing elements factory.
 */
public abstract class AbsElementsFactory {
	//Data
	protected List<GBBaseBrowsingElementItem> mListHeaderElements;
	/**
	 * Each list is built lazily on first request and kept until resetData clears it.
	 */
	protected List<GBBaseBrowsingElementItem> mListBodyElements;
	protected List<GBBaseBrowsingElementItem> mListFooterElements;
	protected List<GBBaseBrowsingElementItem> mListRootElements;
	
	//To optimize search
	protected Map<String, GBBaseBrowsingElementItem> mapSectionElements;
	/**
	 * Lazily built lookup caches over all four lists; they are not rebuilt if the lists change,
	 * only after resetData.
	 */
	protected Map<String, GBBaseBrowsingElementItem> mapElementsById;
	
	private BrowsingSettings.GBBrowsingModeType mGBBrowsingModeType;
	public AbsElementsFactory(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType) {
		mGBBrowsingModeType = gbBrowsingModeType;
	}

	/**
	 * Converts a JSON settings node to an item.
	 * Must be implemented by each specific factory.
	 * @param elementJsonNode JSON settings node
	 * @param elementItemType Element's type
	 * @param elementId Element's ID
	 * @return Corresponding {@link GBBaseBrowsingElementItem}
	 */
	protected abstract GBBaseBrowsingElementItem parseJsonNodeToElement(JsonNode elementJsonNode, GBBaseBrowsingElementItem.ElementItemType elementItemType, String elementId);

	/**
	 * Returns the common list of items for root screen.
	 * @return Corresponding list of {@link GBBaseBrowsingElementItem}
	 */
	public List<GBBaseBrowsingElementItem> getRootListElements() {
		// Builds the root list once from the ordered id array in settings; a null or empty array
		// leaves it empty.
		if (mListRootElements == null) {
			mListRootElements = new ArrayList<GBBaseBrowsingElementItem>();
			String[] arrListIds = BrowsingSettings.getGBSettingsRootBrowsingElementsorderNode(mGBBrowsingModeType);
			
			if (arrListIds != null && arrListIds.length > 0)  {
				for (int i = 0; i < arrListIds.length; i++) {
					String elementId = arrListIds[i];
					GBBaseBrowsingElementItem gbBaseBrowsingElementItem = parseJsonNodeToElement(BrowsingSettings.getGBSettingsRootBrowsingElementNodeById(mGBBrowsingModeType, elementId),
																																	BrowsingSettings.getGBSettingsRootBrowsingElementTypeById(mGBBrowsingModeType, elementId),
																																	elementId);
					// Ids the factory cannot turn into an item are skipped, so list order follows
					// settings minus the dropped ids.
					if (gbBaseBrowsingElementItem != null) {
						mListRootElements.add(gbBaseBrowsingElementItem);
						gbBaseBrowsingElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.ROOT);
					}					
				}
			}
		}

		return mListRootElements;
	}


	/**
	 * Returns the common list of items for header screen.
	 * @return Corresponding list of {@link GBBaseBrowsingElementItem}
	 */
	public List<GBBaseBrowsingElementItem> getHeaderListElements() {
		// Same lazy build as the root list, tagging items with the HEADER location.
		if (mListHeaderElements == null) {
			mListHeaderElements = new ArrayList<GBBaseBrowsingElementItem>();
			String[] arrListIds = BrowsingSettings.getGBSettingsRootBrowsingHeaderElementsorderNode(mGBBrowsingModeType);
			
			if (arrListIds != null && arrListIds.length > 0)  {
				for (int i = 0; i < arrListIds.length; i++) {
					String elementId = arrListIds[i];
					GBBaseBrowsingElementItem gbBaseBrowsingElementItem = parseJsonNodeToElement(BrowsingSettings.getGBSettingsRootBrowsingHeaderElementNodeById(mGBBrowsingModeType, elementId),
																																	BrowsingSettings.getGBSettingsRootBrowsingHeaderElementTypeById(mGBBrowsingModeType, elementId),
																																	elementId);
					if (gbBaseBrowsingElementItem != null) {
						mListHeaderElements.add(gbBaseBrowsingElementItem);
						gbBaseBrowsingElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.HEADER);
					}					
				}
			}
		}

		return mListHeaderElements;
	}

	/**
	 * Returns the common list of items for body screen.
	 * @return Corresponding list of {@link GBBaseBrowsingElementItem}
	 */
	public List<GBBaseBrowsingElementItem> getBodyListElements() {
		
		// Same lazy build as the root list, tagging items with the BODY location.
		if (mListBodyElements == null) {
			mListBodyElements = new ArrayList<GBBaseBrowsingElementItem>();
			String[] arrListIds = BrowsingSettings.getGBSettingsRootBrowsingBodyElementsorderNode(mGBBrowsingModeType);
			
			if (arrListIds != null && arrListIds.length > 0)  {
				for (int i = 0; i < arrListIds.length; i++) {
					String elementId = arrListIds[i];
					GBBaseBrowsingElementItem gbBaseBrowsingElementItem = parseJsonNodeToElement(BrowsingSettings.getGBSettingsRootBrowsingBodyElementNodeById(mGBBrowsingModeType, elementId),
																																	BrowsingSettings.getGBSettingsRootBrowsingBodyElementTypeById(mGBBrowsingModeType, elementId),
																																	elementId);
					if (gbBaseBrowsingElementItem != null) {
						mListBodyElements.add(gbBaseBrowsingElementItem);
						gbBaseBrowsingElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.BODY);
					}					
				}
			}
		}

		return mListBodyElements;
	}

	/**
	 * Returns the common list of items for footer screen.
	 * @return Corresponding list of {@link GBBaseBrowsingElementItem}
	 */
	public List<GBBaseBrowsingElementItem> getFooterListElements() {
		// Same lazy build as the root list, tagging items with the FOOTER location.
		if (mListFooterElements == null) {
			mListFooterElements = new ArrayList<GBBaseBrowsingElementItem>();
			String[] arrListIds = BrowsingSettings.getGBSettingsRootBrowsingFooterElementsorderNode(mGBBrowsingModeType);
			
			if (arrListIds != null && arrListIds.length > 0)  {
				for (int i = 0; i < arrListIds.length; i++) {
					String elementId = arrListIds[i];
					GBBaseBrowsingElementItem gbBaseBrowsingElementItem = parseJsonNodeToElement(BrowsingSettings.getGBSettingsRootBrowsingFooterElementNodeById(mGBBrowsingModeType, elementId),
																																	BrowsingSettings.getGBSettingsRootBrowsingFooterElementTypeById(mGBBrowsingModeType, elementId),
																																	elementId);
					if (gbBaseBrowsingElementItem != null) {
						mListFooterElements.add(gbBaseBrowsingElementItem);
						gbBaseBrowsingElementItem.setBrowsingElementLocation(GBBaseBrowsingElementItem.BrowsingElementLocation.FOOTER);
					}					
				}
			}
	
		}

		return mListFooterElements;
	}


	/**
	 * Finds an element by Section Id. // Null if does not exist
	 * @param sectionId SectionId of the element to find
	 * @return Corresponding {@link GBBaseBrowsingElementItem} if exists, null elsewhere
	 */
	public GBBaseBrowsingElementItem findElementBySectionId(String sectionId) {
		
		GBBaseBrowsingElementItem gbBaseBrowsingElementItem = null;
		
		// A null or empty section id returns null without building the map.
		if (Utils.isStringNonNull(sectionId)) {
			if (mapSectionElements == null) {
				mapSectionElements = new HashMap<String, GBBaseBrowsingElementItem>();

				List<GBBaseBrowsingElementItem> listElements = new ArrayList<GBBaseBrowsingElementItem>();
				// Lists are merged in header, body, footer, root order; when two elements share a
				// section id the later one wins, so root entries override header ones.
				listElements.addAll(getHeaderListElements());
				listElements.addAll(getBodyListElements());
				listElements.addAll(getFooterListElements());
				listElements.addAll(getRootListElements());

				for (GBBaseBrowsingElementItem element : listElements) {
					// Elements with no link or no section id cannot be found by section.
					if (element.getLinkNavigation() != null && Utils.isStringNonNull(element.getLinkNavigation().getSectionid())) {
						mapSectionElements.put(element.getLinkNavigation().getSectionid(), element);
					}
				}
			}
			
			gbBaseBrowsingElementItem = mapSectionElements.get(sectionId);
		}
		return gbBaseBrowsingElementItem;
	}

	/**
	 * Finds an element by Element Id.
	 * @param elementId ElementId of the element to find
	 * @return Corresponding {@link GBBaseBrowsingElementItem} if exists, null elsewhere
	 */
	public GBBaseBrowsingElementItem findElementByElementId(String elementId) {
		
		GBBaseBrowsingElementItem gbBaseBrowsingElementItem = null;
		
		// A null or empty element id returns null without building the map.
		if (Utils.isStringNonNull(elementId)) {
			if (mapElementsById == null) {
				mapElementsById = new HashMap<String, GBBaseBrowsingElementItem>();
				
				List<GBBaseBrowsingElementItem> listElements = new ArrayList<GBBaseBrowsingElementItem>();
				listElements.addAll(getHeaderListElements());
				listElements.addAll(getBodyListElements());
				listElements.addAll(getFooterListElements());
				listElements.addAll(getRootListElements());

				for (GBBaseBrowsingElementItem element : listElements) {
					// Only elements with a link carrying a section id are indexed, so an element
					// without one is never found by its element id.
					if (element.getLinkNavigation() != null && Utils.isStringNonNull(element.getLinkNavigation().getSectionid())) {
						mapElementsById.put(element.getElementId(), element);
					}
				}
			}
			
			gbBaseBrowsingElementItem = mapElementsById.get(elementId);
		}
		return gbBaseBrowsingElementItem;
	}
	
	/**
	 * Reset the current data.
	 */
	public void resetData() {
		// Clears caches and lists so the next call rebuilds everything from the current settings.
		mapSectionElements = null;
		mapElementsById = null;
		
		mListFooterElements = null;
		mListHeaderElements = null;
		mListBodyElements = null;
		mListRootElements = null;
	}
	
}
