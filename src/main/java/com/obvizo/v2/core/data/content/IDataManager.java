package com.obvizo.v2.core.data.content;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;
import java.util.Map;

/**
 * What DataManager hands back: the items of a feed page and the listeners that receive them (on the main thread).
 */
public interface IDataManager {

	class ItemsContainer {
		/**
		 * Readers check for null and for an empty list before taking items from it.
		 */
		public List<GBItem> items;
		/** The page to ask for next, -1 on the last page. */
		public int nextPage = -1;
		/** Feed-level data beside the items (a SoundCloud feed's GBSoundCloudPageinfo), else null. */
		public Object infos;
	}

	class ItemsAggregatedContainer {
		/** The items of each request, by the id it was sent under. */
		public Map<String, List<GBItem>> itemsByIdMap;
	}

	interface ItemsListener {
		void itemsRetrieved(ItemsContainer container);

		void itemsNotRetrieved();
	}

	/**
	 * Counterpart of ItemsListener for a request sent under several ids, all answered in one
	 * container.
	 */
	interface ItemsAggregatListener {
		void itemsRetrieved(ItemsAggregatedContainer result);

		void itemsNotRetrieved();
	}
}
