/*
 * Shows Smaato banners and interstitials and reports the results to the AdsHandlerListener given
 * at construction. For a banner, ids are picked from SmaatoItem by home or list mode, and -1 means
 * unset, which fails at once. Otherwise a BannerView with auto reload is wrapped in a
 * RelativeLayout kept in mAdView and loaded, and onReceiveAd reports that wrapper or a failure. A
 * splash request loads an Interstitial that onReadyToShow announces to the listener and then
 * shows. refreshAdViewBanner and stop do nothing, so banner reloading rests on the BannerView's
 * own setting.
 */
package com.obvizo.v2.data.ads.smaato;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.data.ads.AbstractAdHandler;
import com.obvizo.v2.data.ads.AdsHandlerListener;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.ClosingLandingPageFailed;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

/**
 * Administrate Smaato ads as banner, splash and widget mode, for list and item
 */
//ADS Smaato
public class SmaatoHandler extends AbstractAdHandler implements AdListenerInterface, InterstitialAdListener {

    private static final String TAG = SmaatoHandler.class.getSimpleName();
    private SmaatoItem mItem = null;
    /**
     * The handler itself, viewed as each SDK listener type, so the anonymous Runnables below can
     * pass it directly.
     */
    private final InterstitialAdListener adListener = this;
    private final AdListenerInterface bannerListener = this;
    /**
     * A wrapper around the latest BannerView, replaced on each banner request; the listener
     * receives this wrapper, not the BannerView.
     */
    private RelativeLayout mAdView;
    private Interstitial mInterstitial;
    private AdsHandlerListener mListener;

    /**
     * Constructor
     */
    public SmaatoHandler(SmaatoItem item, AdsHandlerListener listener) {
        mItem = item;
        mListener = listener;
    }

    @Override
    public void getWidgetAdContent(Activity activity, String adName) {
        // Widget ads always use the home ids, and only "homeRectangle" asks for a medium
        // rectangle.
        switch (adName) {
            case "homeBanner":
                getSmaatoBanner(activity, true, false);
                break;

            case "homeRectangle":
                getSmaatoBanner(activity, true, true);
                break;

            default:
                getSmaatoBanner(activity, true, false);
                break;
        }
    }

    public void getBanner(Activity activity) {
        // List banners use the general publisher id with the list ad space id, at standard size.
        getSmaatoBanner(activity, false, false);
    }

    public void getSplash(final Activity activity) {

        final int publisherId = mItem.getPublisherId();
        final int adSpaceId = mItem.getSplashAdSpaceId();

        // A -1 in either id marks it unset, and the failure is reported without touching the UI
        // thread.
        if (publisherId == -1 || adSpaceId == -1) {
            mListener.didFailGetSplash();
        } else {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mInterstitial = new Interstitial(activity);
                    mInterstitial.setInterstitialAdListener(adListener);
                    mInterstitial.getAdSettings().setPublisherId(publisherId);
                    mInterstitial.getAdSettings().setAdspaceId(adSpaceId);
                    mInterstitial.asyncLoadNewBanner();
                }
            });
        }
    }

    @Override
    protected void refreshAdViewBanner(Activity activity) {

    }

    @Override
    public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface banner) {
        GBLog.d(TAG, "onReceiveAd");

        // Only ERROR status counts as a failure, and every other status reports the current
        // mAdView as the banner.
        if (banner.getStatus() == BannerStatus.ERROR) {
            GBLog.w(TAG, "Error code: " + banner.getErrorCode() + ", error message: " + banner.getErrorMessage());
            mListener.didFailGetBanner();
        } else {
            mListener.didGetBanner(mAdView);
        }
    }

    @Override
    public void onFailedToLoadAd() {
        GBLog.d(TAG, "onFailedToLoadAd");
        // This interstitial callback reports a splash failure, not a banner failure.
        mListener.didFailGetSplash();
    }

    @Override
    public void onReadyToShow() {
        GBLog.d(TAG, "onReadyToShow");
        // The listener is told before show is called.
        mListener.didGetSplash(null, true, true, this);
        mInterstitial.show();
    }

    @Override
    public void onWillClose() {
        GBLog.d(TAG, "onWillClose");
        mListener.didClosed();
    }

    @Override
    public void onWillOpenLandingPage() {
        GBLog.d(TAG, "onWillOpenLandingPage");
    }

    @Override
    public void onWillShow() {
        GBLog.d(TAG, "onWillShow");
    }

    @Override
    public void stop() {
    }

    /**
     * Configure an effective BannerView for a widget or a list banner
     *
     * @param isHome to get well id according to the type of ad
     * @param isRectangle to use a medium rectangle ad instead of the default banner
     */
    private void getSmaatoBanner(final Activity activity, final boolean isHome, final boolean isRectangle) {

        // Both branches overwrite these -1 defaults, so the check below tests the values read from
        // SmaatoItem.
        int publisherIdTmp = -1;
        int adSpaceIdTmp = -1;

        if (isHome) {

            publisherIdTmp = mItem.getHomePublisherId();
            adSpaceIdTmp = mItem.getHomeAdSpaceId();
        } else {

            publisherIdTmp = mItem.getPublisherId();
            adSpaceIdTmp = mItem.getListAdSpaceId();
        }

        if (publisherIdTmp == -1 || adSpaceIdTmp == -1) {
            // Probably the publisher Id is not set
            mListener.didFailGetBanner();
        } else {

            // These are final copies, because the anonymous Runnable can only capture final
            // locals.
            final int publisherId = publisherIdTmp;
            final int adSpaceId = adSpaceIdTmp;

            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    mAdView = new RelativeLayout(activity);
                    BannerView banner = new BannerView(activity);
                    banner.getAdSettings().setPublisherId(publisherId);
                    banner.getAdSettings().setAdspaceId(adSpaceId);
                    // Reloading is left to this SDK setting, while refreshAdViewBanner does
                    // nothing.
                    banner.setAutoReloadFrequency(15);
                    banner.addAdListener(bannerListener);
                    banner.setBannerStateListener(new BannerStateListener() {

                        @Override
                        public void onWillOpenLandingPage(BaseView baseView) {
                            GBLog.d(TAG, "onWillOpenLandingPage");
                        }

                        @Override
                        public void onWillCloseLandingPage(BaseView baseView) throws ClosingLandingPageFailed {
                            GBLog.d(TAG, "onWillCloseLandingPage");
                        }
                    });
                    banner.getAdSettings().setAdDimension(isRectangle ? AdDimension.MEDIUMRECTANGLE : AdDimension.DEFAULT);

                    // The banner fills the parent's width, with a height of 250 dp for a rectangle
                    // or 50 dp otherwise, converted to pixels.
                    mAdView.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.convertDpToPixel(isRectangle ? 250f : 50f, activity)));

                    // The load starts only once the banner is configured and attached, and its
                    // outcome arrives through onReceiveAd.
                    banner.asyncLoadNewBanner();
                }
            });
        }
    }
}
