package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;

/** A video found by a search: its thumbnail, title and infos line. */
public class SearchResultsVideoIndicator extends SearchResultsBaseIndicator<GBVideo> {

	public SearchResultsVideoIndicator(GBVideo video) {
		super(video);
	}

	@Override
	protected String getImageUrl() {
		return getObjectData().getThumbnail();
	}

	@Override
	protected String getSubtitle(String sectionId) {
		return getObjectData().formatSubtitle(sectionId);
	}
}
