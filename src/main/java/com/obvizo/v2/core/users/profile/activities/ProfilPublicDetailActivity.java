package com.obvizo.v2.core.users.profile.activities;

import com.obvizo.v2.core.common.activities.BaseDetailActivity;

/** Public profile of a user of a users section. */
public class ProfilPublicDetailActivity extends BaseDetailActivity {
}
