package com.obvizo.v2.core.events.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/**
 * Event detail: each page shows the event's day, its address and, when it has coordinates, its map with its marker,
 * under the toolbar (comment: the comments page, favourite, share, add to the calendar); BaseDetailActivity builds
 * them, as for an event among the bookmarks.
 */
public class EventDetailActivity extends BaseDetailActivity {
}
