package com.obvizo.v2.core.videos.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Video detail, Android toolbar template. */
public class VideoDetailToolbarAndroidActivity extends BaseDetailActivity {
}
