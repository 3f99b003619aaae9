package com.obvizo.v2.core.sounds.detail.activities;

/** Podcast detail, Android toolbar template. */
public class SoundPodcastDetailToolbarAndroidActivity extends SoundBaseDetailActivity {
}
