package com.obvizo.v2.core.videos.detail.activities;

/** Video detail, toolbar-up template. */
public class VideoDetailToolbarUpActivity extends VideoDetailClassicActivity {
}
