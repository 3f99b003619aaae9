package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;

/** An article found by a search: its thumbnail, title and infos line. */
public class SearchResultsArticleIndicator extends SearchResultsBaseIndicator<GBArticle> {

	public SearchResultsArticleIndicator(GBArticle article) {
		super(article);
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
