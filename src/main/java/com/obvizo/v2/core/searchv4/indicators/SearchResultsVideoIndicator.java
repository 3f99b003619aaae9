package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBVideo;

/** A video found by a search: its thumbnail, title and infos line, as an article's. */
public class SearchResultsVideoIndicator extends SearchResultsArticleIndicator {

	public SearchResultsVideoIndicator(GBVideo video) {
		// The video goes through the article indicator, whose instanceof checks pick the video's
		// thumbnail and subtitle.
		super(video);
	}
}
