/*
 * Picks the thumbnail and subtitle for a search result that is either a video or an article.
 * Anything that is not a GBVideo is cast to GBArticle, so only those two types may be passed in.
 */
package com.obvizo.v2.core.searchv4.indicators;

import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBVideo;

/** An article (or a video, SearchResultsVideoIndicator) found by a search: its thumbnail, title and infos line. */
public class SearchResultsArticleIndicator extends SearchResultsBaseIndicator<GBItem> {

	public SearchResultsArticleIndicator(GBItem articleOrVideo) {
		super(articleOrVideo);
	}

	@Override
	protected String getImageUrl() {
		return getObjectData() instanceof GBVideo ? ((GBVideo) getObjectData()).getThumbnail() : ((GBArticle) getObjectData()).getThumbnail();
	}

	@Override
	protected String getSubtitle(String sectionId) {
		return getObjectData() instanceof GBVideo ? ((GBVideo) getObjectData()).formatSubtitle(sectionId) : ((GBArticle) getObjectData()).formatSubtitle(sectionId);
	}
}
