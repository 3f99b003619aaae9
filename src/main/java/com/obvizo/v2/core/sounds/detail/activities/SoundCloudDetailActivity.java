package com.obvizo.v2.core.sounds.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** SoundCloud track detail. */
public class SoundCloudDetailActivity extends BaseDetailActivity {
}
