package com.obvizo.v2.core.photos.detail.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Photo detail. */
public class PhotoDetailActivity extends BaseDetailActivity {
}
