/*
 * Hosts the saved-coupons list for one section. The static starter puts the section id into the
 * intent, and onCreate reads it back; onCreate finishes when the id is absent or when the
 * logged-in check has already finished the screen, and otherwise adds the list fragment to the
 * container. The activity also listens for banners from an ads manager that it creates on the
 * first resume and refreshes on later ones. Start and stop move a shared application counter, so
 * stats tracking stops only when that counter reads zero.
 */
package com.obvizo.v2.core.couponing.favorites.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.couponing.favorites.fragments.CouponingFavoritesListFragment;
import com.obvizo.v2.core.data.sharing.FacebookManager;
import com.obvizo.v2.core.data.stats.StatsManager;
import com.obvizo.v2.data.ads.AdsBannerManager;
import com.obvizo.v2.data.ads.AdsManagerListener;
import com.obvizo.v2.data.ads.GBNativeAd;

public class CouponingFavoritesSavedActivity extends FragmentActivity implements AdsManagerListener {

    private static final String TAG = CouponingFavoritesSavedActivity.class.getSimpleName();

    /**
     * Key shared by startActivity and onCreate; an intent without it makes onCreate finish at
     * once.
     */
    private static final String EXTRA_SECTION_ID = "EXTRA_SECTION_ID" ;

    private String mSectionId;
    private ViewGroup mAdsView ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Null when the screen was launched without the extra that startActivity always adds.
        mSectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        if (mSectionId == null) {
            // finish is overridden below, so even this early exit plays the lateral back
            // animation.
            finish();
        } else {
            // The isFinishing check below relies on this call running before any layout is set.
            Utils.startingLoggedinUsersActivity(this, mSectionId);
            // A logged-out user's screen is finished: nothing is built or requested.
            if (isFinishing()) {
                return;
            }

            setContentView(R.layout.couponing_favorites_activity_layout);

            mAdsView = (ViewGroup) findViewById(R.id.ad_view);

            getSupportFragmentManager().beginTransaction().add(R.id.frameCouponingFavoritesActivityContainer, CouponingFavoritesListFragment.newInstance(mSectionId)).commit();
        }
    }

    /**
     * A null context or section id makes this a no-op. The forward animation is applied only when
     * the caller is an Activity, because overridePendingTransition exists only there.
     */
    public static void startActivity(Context context, String sectionId) {
        if (context != null && sectionId != null) {
            Intent intent = new Intent(context, CouponingFavoritesSavedActivity.class);
            intent.putExtra(EXTRA_SECTION_ID, sectionId);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity)context).overridePendingTransition(
                        R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including the fragment's back button and the early exits in onCreate,
        // slides the screen out with the back animation.
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }

    @Override
    public void onAdExists(View view) {
        // Clearing first keeps a single ad view in the container when the manager reports a banner
        // again after a refresh.
        mAdsView.removeAllViews();
        mAdsView.addView(view);
        mAdsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdExists(GBNativeAd nativeAd) {

    }

    @Override
    public void onAdFailed() {
        mAdsView.setVisibility(View.GONE);
    }

    protected AdsBannerManager adsBannerManager;

    @Override
    public void onResume() {
        StatsManager.getInstance().trackPageView("CouponsSaved");
        FacebookManager.getInstance().activateInstallTracker(this);
        super.onResume();
        // The first resume builds the manager, which reports back through this listener; each
        // later resume only refreshes its banner.
        if(adsBannerManager == null){
            adsBannerManager = new AdsBannerManager( this, this, true, mSectionId);
        } else {
            adsBannerManager.refreshBanner(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start is paired with a decrement in onStop, so the counter follows how many screens
        // are started.
        GBApplication.incrementCounter();

        if(!StatsManager.getInstance().getIfStatManagerIsTracking()){
            StatsManager.getInstance().startTracking();
        }

        StatsManager.getInstance().startTrackingExternStats(this);
    }

    @Override
    public void onStop() {
        GBApplication.decrementCounter();

        // Tracking stops only when the application's background counter reaches zero, so switching
        // between screens keeps it running.
        if(GBApplication.getCounterStateForBackground() == 0){
            StatsManager.getInstance().stopTracking();
        }

        StatsManager.getInstance().stopTrackingExternStats(this);
        super.onStop();
    }
}
