package com.obvizo.v2.core.events.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Event detail. */
public class EventDetailActivity extends BaseDetailActivity {
}
