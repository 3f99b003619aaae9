/*
 * Loads on a new thread started from onCreate, then adds rows on the UI thread through addRow. A
 * failure and an empty list each become a single row.
 */
package com.obvizo.v2.core.couponing.historical.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.v2.core.common.activities.SectionScreenActivity;
import com.obvizo.v2.core.couponing.data.GBCouponingApiRequests;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

import java.util.List;

/** The user's redeemed coupons of a coupon section, each with its redeem date, from the coupon API. */
public class CouponingHistoricalActivity extends SectionScreenActivity {

    public static void startActivity(Context context, String sectionId) {
        start(context, new Intent(context, CouponingHistoricalActivity.class), sectionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a section id, no request is made.
        if (mSectionId == null)
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                GBCouponingResponse response;
                try {
                    // Any exception leaves the response null, which leads to the error row.
                    response = GBCouponingApiRequests.getUserRedeemedCouponsAPIRequest();
                } catch (Exception e) {
                    response = null;
                }
                // A response without a list is treated the same way as a failed request.
                final List<?> coupons = response != null ? response.getResponseListObjects() : null;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each element is cast to GBCoupon and shown as its title, a line break,
                        // then its redeem text.
                        if (coupons == null)
                            addRow(Languages.getSomethingWrongHappened());
                        else if (coupons.isEmpty())
                            addRow(Settings.getGbsettingsSectionsEmptytext(mSectionId));
                        else
                            for (Object coupon : coupons)
                                addRow(((GBCoupon) coupon).getTitle() + "\n" + ((GBCoupon) coupon).getInfosRedeemedOnText());
                    }
                });
            }
        }).start();
    }
}
