package com.obvizo.v2.core.videos.detail.activities;

/** Video detail, toolbar-swipe template. */
public class VideoDetailToolbarSwipeActivity extends VideoDetailClassicActivity {
}
