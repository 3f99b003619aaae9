package com.obvizo.v2.core.sounds.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Podcast detail, Android toolbar template. */
public class SoundPodcastDetailToolbarAndroidActivity extends BaseDetailActivity {
}
