package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBPhoto;

/** A photo found by a search, half a row of the photo results' grid (stands for the photo list's square cell). */
public class SearchResultsPhotoIndicator extends SearchResultsBaseIndicator<GBPhoto> {

	public SearchResultsPhotoIndicator(GBPhoto photo) {
		super(photo);
	}

	@Override
	protected String getImageUrl() {
		return getObjectData().getPhotoImageSquare().getUrl();
	}

	@Override
	public float getViewWidth() {
		return 0.5f;
	}
}
