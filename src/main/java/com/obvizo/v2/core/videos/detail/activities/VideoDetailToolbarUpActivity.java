package com.obvizo.v2.core.videos.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Video detail, toolbar-up template. */
public class VideoDetailToolbarUpActivity extends BaseDetailActivity {
}
