package com.obvizo.v2.core.sounds.detail.activities;

/** SoundCloud track detail. */
public class SoundCloudDetailActivity extends SoundBaseDetailActivity {
}
