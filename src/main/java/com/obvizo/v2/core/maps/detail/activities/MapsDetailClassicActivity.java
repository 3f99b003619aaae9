package com.obvizo.v2.core.maps.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Place detail, classic template. */
public class MapsDetailClassicActivity extends BaseDetailActivity {
}
