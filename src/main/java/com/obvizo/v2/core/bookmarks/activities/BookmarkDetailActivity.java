package com.obvizo.v2.core.bookmarks.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Detail of the saved favourites, of mixed types. */
public class BookmarkDetailActivity extends BaseDetailActivity {
}
