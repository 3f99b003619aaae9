package com.obvizo.v2.core.loyalty.gifts.activities;

import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.core.common.activities.SectionScreenActivity;

/** The user's gifts of a loyalty section: the code holds no gift data, so the screen shows the section's title. */
public class LoyaltyGiftListActivity extends SectionScreenActivity {

    /**
     * Opens this screen for the loyalty section sectionId, through the base class's start.
     */
    public static void startActivity(Context context, String sectionId) {
        start(context, new Intent(context, LoyaltyGiftListActivity.class), sectionId);
    }
}
