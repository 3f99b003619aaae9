package com.obvizo.v2.core.sounds.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Podcast detail, toolbar-swipe template. */
public class SoundPodcastDetailToolbarSwipeActivity extends BaseDetailActivity {
}
