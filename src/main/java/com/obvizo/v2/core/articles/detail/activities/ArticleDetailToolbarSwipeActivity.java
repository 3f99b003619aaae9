package com.obvizo.v2.core.articles.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Article detail, toolbar-swipe template. */
public class ArticleDetailToolbarSwipeActivity extends BaseDetailActivity {
}
