package com.obvizo.v2.core.articles.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Article detail, toolbar-up template. */
public class ArticleDetailToolbarUpActivity extends BaseDetailActivity {
}
