package com.obvizo.v2.core.sounds.detail.activities;

/** Podcast detail, toolbar-up template. */
public class SoundPodcastDetailToolbarUpActivity extends SoundBaseDetailActivity {
}
