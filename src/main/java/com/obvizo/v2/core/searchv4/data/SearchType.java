/*
 * Maps each searchable module type string to the item type its results must have, and turns such a
 * string back into a search type.
 */
package com.obvizo.v2.core.searchv4.data;

import com.obvizo.v2.core.data.models.content.GBItem.GBItemType;

public enum SearchType {
	
	SEARCH_ARTICLE("GBModuleTypeArticle", GBItemType.ARTICLE),
	SEARCH_SOUND("GBModuleTypeSound", GBItemType.SOUND),
	SEARCH_VIDEO("GBModuleTypeVideo", GBItemType.VIDEO),
	SEARCH_PHOTO("GBModuleTypePhoto", GBItemType.PHOTO),
	SEARCH_MAP("GBModuleTypeMaps", GBItemType.MAPS),
	SEARCH_EVENT("GBModuleTypeAgenda", GBItemType.EVENT);
	
	/**
	 * The type of module
	 */
	private String typeValue;
	
	/**
	 * The corresponding item type
	 */
	private GBItemType itemType;
	
	private SearchType(String typeValue, GBItemType itemType) {
		this.typeValue = typeValue;
		this.itemType = itemType;
	}
	
	public String getTypeValue() {
		return typeValue;
	}

	/**
	 * SearchResultRecyclerAdapter keeps only the result items of this type.
	 */
	public GBItemType getItemType() {
		return itemType;
	}
	
	public static SearchType getSearchTypeByTypeValue(String typeValue) {
		// Unknown strings fall back to SEARCH_ARTICLE: "GBModuleTypeAgenda" gives SEARCH_EVENT,
		// but any unlisted value gives articles. A null typeValue throws a NullPointerException.
		return typeValue.equals(SEARCH_ARTICLE.getTypeValue()) ? SEARCH_ARTICLE
					: typeValue.equals(SEARCH_EVENT.getTypeValue()) ? SEARCH_EVENT
							: typeValue.equals(SEARCH_SOUND.getTypeValue()) ? SEARCH_SOUND
									: typeValue.equals(SEARCH_PHOTO.getTypeValue()) ? SEARCH_PHOTO
											: typeValue.equals(SEARCH_MAP.getTypeValue()) ? SEARCH_MAP
													: typeValue.equals(SEARCH_VIDEO.getTypeValue()) ? SEARCH_VIDEO
															: SEARCH_ARTICLE;
	}
	
}
