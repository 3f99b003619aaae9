/*
 * Shows search results of one item type. addListData keeps only the items whose type matches the
 * SearchType given at construction, records them in listResultItems and builds a row indicator for
 * each, picked by type. The indicators go to the base adapter, and listResultItems holds the same
 * items in the same order, so the two are cleared or appended together. Photo searches are laid
 * out as a two-column grid, and every other type as a single-column list.
 */
package com.obvizo.v2.core.searchv4.adapters;

import android.content.Context;
import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.core.maps.list.indicators.MapsListClassicCellIndicator;
import com.obvizo.v2.core.photos.list.indicators.PhotoListSquareIndicator;
import com.obvizo.v2.core.searchv4.data.SearchType;
import com.obvizo.v2.core.searchv4.indicators.SearchResultsArticleIndicator;
import com.obvizo.v2.core.searchv4.indicators.SearchResultsSoundIndicator;
import com.obvizo.v2.core.searchv4.indicators.SearchResultsVideoIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchResultRecyclerAdapter extends GBBaseRecyclerAdapter<GBItem> {

	private SearchType searchType;
	private MediaControllerCompat mMediaControllerCompat;
	/**
	 * Kept items in row order; cleared only when addListData is called with cleanListBefore set.
	 */
	private List<GBItem> listResultItems;
	private HashMap<String, EventListCardIndicator.GroupInfo> mEventsGroupInfo;

	public SearchResultRecyclerAdapter(Context activity, String sectionID, SearchType searchType, MediaControllerCompat mediaControllerCompat) {
		super(activity, sectionID);
		this.searchType = searchType;
		this.mMediaControllerCompat = mediaControllerCompat;
		listResultItems = new ArrayList<GBItem>();
	}

	@Override
	public void addListData(List<GBItem> listData, boolean cleanListBefore) {
		// Cleared on the same flag that is passed to the base adapter below, so the kept items
		// follow the rows.
		if(cleanListBefore) {
			listResultItems.clear();
		}
		List<GBRecyclerViewIndicator> listIndicators = new ArrayList<GBRecyclerViewIndicator>();
		
		// With null listData nothing is kept, but the base adapter is still called with an empty
		// indicator list and the flag.
		if(listData != null) {
			int countList = listData.size();
			for (int i = 0; i < countList; i++) {
				// Items of any other type are skipped; for SEARCH_PHOTO, for example, only PHOTO
				// items get a row.
				if(listData.get(i).getItemType() == searchType.getItemType()) {
					listResultItems.add(listData.get(i));
					switch (searchType.getItemType()) {
						case ARTICLE:
							listIndicators.add(new SearchResultsArticleIndicator((GBArticle)listData.get(i)));
							break;
							
						case EVENT:

							// Group info is built from the whole incoming list, not only from the
							// kept items, and each event's entry is looked up by its id.
							mEventsGroupInfo = Utils.createEventsGroupInfo(mSectionId, (List<GBEvent>) (List) listData);
							listIndicators.add( new EventListCardIndicator((GBEvent)listData.get(i), mEventsGroupInfo.get(listData.get(i).getId()), false));
							break;
							
						case PHOTO:
							listIndicators.add(new PhotoListSquareIndicator((GBPhoto)listData.get(i)));
							break;				
							
						case SOUND:
						// Both sound types use the same indicator, which also gets the media
						// controller given to the constructor.
						case SOUNDCLOUD:
							listIndicators.add(new SearchResultsSoundIndicator((GBSound)listData.get(i), mMediaControllerCompat));
							break;	
							
						case VIDEO:
							listIndicators.add(new SearchResultsVideoIndicator((GBVideo)listData.get(i)));
							break;		
							
						case MAPS:
							listIndicators.add(new MapsListClassicCellIndicator((GBMaps)listData.get(i)));
							break;					
							
						default:
							break;
					}
				}
			}
		}
		
		super.addGBListIndicators(listIndicators, cleanListBefore);
	}
	
	/**
	 * Returns the live list, not a copy, so callers see later additions and clears.
	 */
	public List<GBItem> getListResultItems() {
		return listResultItems;
	}
	
	@Override
	public GBRecyclerLayoutManagerType getLayoutManagerType() {
		GBRecyclerLayoutManagerType typeLayout;
		switch (searchType) {
		case SEARCH_PHOTO:
			typeLayout = GBRecyclerLayoutManagerType.GRID_LAYOUT;
			break;

		default:
			typeLayout = GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
			break;
		}
		return typeLayout;
	}

	@Override
	public int getGBColumnsCount() {
		int nbCols;
		switch (searchType) {
		case SEARCH_PHOTO:
			nbCols = 2;
			break;

		default:
			nbCols = 1;
			break;
		}
		return nbCols;
	}

}
