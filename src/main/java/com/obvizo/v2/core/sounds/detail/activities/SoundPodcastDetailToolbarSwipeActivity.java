package com.obvizo.v2.core.sounds.detail.activities;

/** Podcast detail, toolbar-swipe template. */
public class SoundPodcastDetailToolbarSwipeActivity extends SoundBaseDetailActivity {
}
