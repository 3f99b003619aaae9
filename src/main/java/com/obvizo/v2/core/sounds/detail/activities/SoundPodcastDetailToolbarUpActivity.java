package com.obvizo.v2.core.sounds.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Podcast detail, toolbar-up template. */
public class SoundPodcastDetailToolbarUpActivity extends BaseDetailActivity {
}
