package com.obvizo.v2.core.videos.detail.activities;

/** Video detail, Android toolbar template. */
public class VideoDetailToolbarAndroidActivity extends VideoDetailClassicActivity {
}
