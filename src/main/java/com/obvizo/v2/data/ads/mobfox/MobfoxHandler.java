/*
 * Shows Mobfox banner and interstitial ads and reports each outcome to the AdsHandlerListener
 * given at construction. A banner request, for a widget or a list, builds a Banner on the UI
 * thread, sizes it in dp, hands it to the listener and then loads it. The SDK then calls back into
 * this same object, which shows or hides the view and tells the listener again. A splash request
 * loads an interstitial, which is shown as soon as it has loaded. mBanner and
 * mLastTimeAdHasBeenRefreshed are shared by banner creation, the load callback and
 * refreshAdViewBanner, and each new banner request replaces mBanner.
 */
package com.obvizo.v2.data.ads.mobfox;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.ads.AbstractAdHandler;
import com.obvizo.v2.data.ads.AdsHandlerListener;
import com.mobfox.sdk.bannerads.Banner;
import com.mobfox.sdk.bannerads.BannerListener;
import com.mobfox.sdk.interstitialads.InterstitialAd;
import com.mobfox.sdk.interstitialads.InterstitialAdListener;

/**
 * Mobfox.com based handler
 */
public class MobfoxHandler extends AbstractAdHandler implements BannerListener, InterstitialAdListener {

    private static final String TAG = MobfoxHandler.class.getSimpleName();
    /**
     * Supplies the publisher ids: widget ads use the home id, while list banners and interstitials
     * use the general id.
     */
    private MobfoxAdItem mItem = null;
    /**
     * Time in ms of the last successful banner load, or -1 until the first load or refresh request
     * sets it.
     */
    private long mLastTimeAdHasBeenRefreshed = -1;
    /**
     * Only the latest instance is kept, because each request replaces the reference.
     */
    private InterstitialAd mInterstitialAd;
    private Banner mBanner;
    private AdsHandlerListener mListener;

    /**
     * Constructor
     */
    public MobfoxHandler(MobfoxAdItem item, AdsHandlerListener listener) {
        mItem = item;
        mListener = listener;
    }

    @Override
    public void getWidgetAdContent(Activity activity, String adName) {

        // Any name other than "homeRectangle" gets a standard smart banner with the home id, and a
        // null name throws NullPointerException in this string switch.
        switch (adName) {
            case "homeBanner":
                getMobfoxBanner(activity, false, mItem.getHomePublisherId());
                break;

            case "homeRectangle":
                getMobfoxBanner(activity, true, mItem.getHomePublisherId());
                break;

            default:
                getMobfoxBanner(activity, false, mItem.getHomePublisherId());
                break;
        }
    }

    public void getBanner(Activity activity) {
        getMobfoxBanner(activity, false, mItem.getPublisherId());
    }

    public void getSplash(final Activity activity) {

        // The interstitial is built and loaded on the UI thread, and its result comes back later
        // through onInterstitialLoaded or onInterstitialFailed.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mInterstitialAd = new InterstitialAd(activity);
                mInterstitialAd.setListener(MobfoxHandler.this);
                mInterstitialAd.setInventoryHash(mItem.getPublisherId());
                mInterstitialAd.load();
            }
        });

    }

    /**
     * Init an AdView object for a widget or a list banner
     *
     * @param isRectangle to set a rectangle ad instead of a smart banner
     */
    private void getMobfoxBanner(final Activity activity, final boolean isRectangle, final String publisherId) {
        // An invalid id fails at once on the calling thread and never reaches the UI thread.
        if (Utils.isStringValid(publisherId)) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mBanner = new Banner(activity);
                    mBanner.setInventoryHash(publisherId);
                    mBanner.setListener(MobfoxHandler.this);
                    // Smart sizing is on for standard banners and off for rectangles.
                    mBanner.setSmart(!isRectangle);
                    // The listener gets the banner here before it has loaded, and it gets the view
                    // again from onBannerLoaded on success.
                    mListener.didGetBanner(mBanner);
                    ViewGroup.LayoutParams lpBanner = mBanner.getLayoutParams();

                    // An existing LayoutParams object is kept and only resized, otherwise a plain
                    // one is made; a rectangle is 300x250 dp and a standard banner 320x50 dp, both
                    // converted to pixels.
                    if (lpBanner == null) {
                        lpBanner = new ViewGroup.LayoutParams(getBannerWidth(activity, isRectangle), getBannerHeight(activity, isRectangle));
                    } else {
                        lpBanner.height = getBannerHeight(activity, isRectangle);
                        lpBanner.width = getBannerWidth(activity, isRectangle);
                    }

                    mBanner.setLayoutParams(lpBanner);
                    mBanner.load();
                }
            });
        } else {
            mListener.didFailGetBanner();
        }
    }

    /**
     * Return height of ad in list
     */
    private int getBannerHeight(Context context, boolean isRectangle) {
        return UiUtils.convertDpToPixel(isRectangle ? 250f : 50f, context);
    }

    /**
     * Return width of ad in list
     */
    private int getBannerWidth(Context context, boolean isRectangle) {
        return UiUtils.convertDpToPixel(isRectangle ? 300f : 320f, context);
    }

    @Override
    public void stop() {
    }

    @Override
    protected void refreshAdViewBanner(final Activity activity) {
        // Reloads only when more than 15000 ms (15 s) have passed since the last load or the first
        // request, and a banner exists.
        if (mLastTimeAdHasBeenRefreshed != -1) {
            if (mBanner != null && System.currentTimeMillis() - mLastTimeAdHasBeenRefreshed > 15000L) {
                GBLog.v(TAG, "refreshing ad");
                mBanner.load();
            } else {
                GBLog.v(TAG, "Ad refresh : not yet");
            }
        } else {
            // The first call only starts the clock, so a reload needs a later call.
            mLastTimeAdHasBeenRefreshed = System.currentTimeMillis();
        }
    }

    @Override
    public void onBannerError(View view, final Exception e) {
        // Hides the failed view and reports a banner failure, but mListener is not null-checked
        // here as it is in onBannerClosed.
        GBLog.e(TAG, e.getMessage(), e);
        view.setVisibility(View.GONE);
        mListener.didFailGetBanner();
    }

    @Override
    public void onBannerLoaded(View view) {
        // Only a non-null view is shown, and it restarts the refresh clock, so refreshAdViewBanner
        // then waits another 15 s.
        if (view != null) {
            view.setVisibility(View.VISIBLE);
            mListener.didGetBanner(view);
            mLastTimeAdHasBeenRefreshed = System.currentTimeMillis();
        }
    }

    @Override
    public void onBannerClosed(View view) {
        if (mListener != null) {
            mListener.didClosed();
        }
    }

    @Override
    public void onBannerFinished() {
        GBLog.d(TAG, "On banner finished");
    }

    @Override
    public void onBannerClicked(View view) {
        GBLog.d(TAG, "adClicked");
    }

    @Override
    public void onNoFill(View view) {
        GBLog.d(TAG, "No banner filled");
        // A no-fill is handled like an error: the view is hidden and a failure is reported.
        view.setVisibility(View.GONE);
        mListener.didFailGetBanner();
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd interstitialAd) {
        // The ad is shown first and the listener is then notified with a null view.
        interstitialAd.show();
        mListener.didGetSplash(null, false, false, this);
    }

    @Override
    public void onInterstitialFailed(InterstitialAd interstitialAd, Exception e) {
        GBLog.e(TAG, "onInterstitialFailed. " + e.getMessage(), e);
        mListener.didFailGetSplash();
    }

    @Override
    public void onInterstitialClosed(InterstitialAd interstitialAd) {
        GBLog.d(TAG, "onInterstitialClosed.");
        // onInterstitialClosed and onInterstitialFinished both report didClosed.
        mListener.didClosed();
    }

    @Override
    public void onInterstitialFinished() {
        GBLog.d(TAG, "onInterstitialFinished.");
        mListener.didClosed();
    }


    @Override
    public void onInterstitialClicked(InterstitialAd interstitialAd) {
        GBLog.d(TAG, "onInterstitialClicked.");
    }

    @Override
    public void onInterstitialShown(InterstitialAd interstitialAd) {
        GBLog.d(TAG, "onInterstitialShown.");
    }
}
