/*
 * Holds one shared list of result items tied to a keyword string, so a later caller with the same
 * keywords gets the same items.
 */
package com.obvizo.v2.core.searchv4.data;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * A singleton holding the items found for the latest search keywords.
 */
public class SearchTransactionBundle {

	private static SearchTransactionBundle instance;
	private List<GBItem> items;
	private String keywords;

	private SearchTransactionBundle(String pKeywords) {
		keywords = pKeywords;
	}

	public static SearchTransactionBundle instance(String pKeywords) {
		
		if (Utils.isStringValid(pKeywords)) {
			// The same valid keywords keep the instance and its items, while other keywords, such
			// as "cats" then "dogs", give a new instance whose items are null. Invalid keywords
			// always give a new instance with empty keywords.
			if (instance == null || !Utils.isStringValid(instance.getKeywords()) || !pKeywords.contentEquals(instance.getKeywords())  ) {				
				instance = new SearchTransactionBundle(pKeywords);	
			}
		}else {
			instance = new SearchTransactionBundle("");
		}

		return instance;
	}

	public List<GBItem> getItems() {
		return items;
	}

	public void setItems(List<GBItem> items) {
		this.items = items;
	}

	private String getKeywords() {
		return keywords;
	}

}
