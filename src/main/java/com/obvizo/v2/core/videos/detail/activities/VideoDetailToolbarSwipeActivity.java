package com.obvizo.v2.core.videos.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Video detail, toolbar-swipe template. */
public class VideoDetailToolbarSwipeActivity extends BaseDetailActivity {
}
