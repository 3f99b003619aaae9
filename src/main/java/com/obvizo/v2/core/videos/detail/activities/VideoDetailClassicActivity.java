package com.obvizo.v2.core.videos.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Video detail, classic template. */
public class VideoDetailClassicActivity extends BaseDetailActivity {
}
