package com.obvizo.v2.core.twitter.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Tweet detail. */
public class TweetDetailActivity extends BaseDetailActivity {
}
