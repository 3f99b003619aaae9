/*
 * Shows an article section, or one of its subsections, by reusing the classic video list fragment
 * and replacing two of its parts. One is the adapter, whose rows bind articles through
 * ArticleListClassicIndicator. The other is the intent a tapped row opens, built from the loaded
 * items and the tapped position.
 */
package com.obvizo.v2.core.articles.list.fragments;

import android.content.Context;
import android.content.Intent;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.articles.list.indicators.ArticleListClassicIndicator;
import com.obvizo.v2.core.common.adapters.SingleColumnRecyclerAdapter;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicFragment;

/**
 * Classic list of an article section, in the classic video cells; a tap opens the article's detail.
 */
public class ArticlesListClassicFragment extends VideosListClassicFragment {

    /**
     * No-argument constructor, which Android calls when it re-creates a fragment.
     */
    public ArticlesListClassicFragment() {
        super();
    }

    public ArticlesListClassicFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    protected Intent createDetailIntent(int listPosition) {
        // Passes the whole loaded list with the tapped index rather than a single article, so the
        // detail screen can page through the neighbours as well.
        return NavigationAndDetailsFactory.createArticleDetailIntent(mSectionId, getmItemsList(), listPosition, getActivity());
    }

    @Override
    protected GBBaseRecyclerAdapter generateAdapter(Context context, String sectionId) {
        // Single-column adapter whose anonymous subclass only supplies one
        // ArticleListClassicIndicator per article.
        return new SingleColumnRecyclerAdapter<GBArticle>(context, sectionId) {
            @Override
            protected GBRecyclerViewIndicator createIndicator(GBArticle article) {
                return new ArticleListClassicIndicator(article);
            }
        };
    }
}
