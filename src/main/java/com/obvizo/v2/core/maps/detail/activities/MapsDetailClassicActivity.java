package com.obvizo.v2.core.maps.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/**
 * Place detail, classic template: each page shows the place's address, its phone (a tap dials it) and its distance,
 * under the toolbar (comment: the comments page, favourite, share); BaseDetailActivity builds them, as for a place
 * among the bookmarks.
 */
public class MapsDetailClassicActivity extends BaseDetailActivity {
}
