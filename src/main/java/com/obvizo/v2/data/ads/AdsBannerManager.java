package com.obvizo.v2.data.ads;

import android.app.Activity;
import android.view.View;

import com.fasterxml.jackson.databind.JsonNode;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.ads.mobfox.MobfoxAdItem;
import com.obvizo.v2.data.ads.mobfox.MobfoxHandler;
import com.obvizo.v2.data.ads.smaato.SmaatoHandler;
import com.obvizo.v2.data.ads.smaato.SmaatoItem;
import com.obvizo.v2.data.ads.smartad.SmartAdHandler;
import com.obvizo.v2.data.ads.smartad.SmartAdItem;
import com.obvizo.v2.data.ads.swelen.SwelenHandler;
import com.obvizo.v2.data.ads.swelen.SwelenItem;

/**
 * The banner of a screen (or of a home ad widget): the network of the section's ad settings (else
 * the app's) gives the handler; its banner goes to onAdExists, its failure or no network to onAdFailed.
 */
public class AdsBannerManager implements AdsHandlerListener {

    private final AdsManagerListener mListener;
    private final String mSectionId;
    private AbstractAdHandler mHandler;

    /**
     * fromActivity is not read. The banner is requested at once; with no network set, onAdFailed
     * reaches the listener before the constructor returns.
     */
    public AdsBannerManager(Activity activity, AdsManagerListener listener, boolean fromActivity, String sectionId) {
        mListener = listener;
        mSectionId = sectionId;
        refreshBanner(activity);
    }

    /** A home widget's ad of the network: getWidgetAdContent(activity, adName), adName "homeBanner" or "homeRectangle". */
    public AdsBannerManager(Activity activity, AdsManagerListener listener, String sectionId, String adName) {
        mListener = listener;
        mSectionId = sectionId;
        mHandler = createHandler(Settings.getGbsettingsAds(sectionId), this);
        if (mHandler == null) {
            mListener.onAdFailed();
        } else {
            mHandler.getWidgetAdContent(activity, adName);
        }
    }

    /** Loads the banner the first time, then lets the handler refresh it. */
    public void refreshBanner(Activity activity) {
        // Reuses the handler, so a refresh keeps the same network even if the settings changed
        // since the first load.
        if (mHandler != null) {
            mHandler.refreshAdViewBanner(activity);
            return;
        }
        mHandler = createHandler(Settings.getGbsettingsAds(mSectionId), this);
        if (mHandler == null) {
            mListener.onAdFailed();
        } else {
            mHandler.getBanner(activity);
        }
    }

    /**
     * The splash ad of the app's ad settings: the listener gets didGetSplash, or didFailGetSplash
     * (also when no network is set), then didClosed once the ad is closed.
     */
    public static AbstractAdHandler showSplash(Activity activity, AdsHandlerListener listener) {
        // A null section gives the app-level ad settings; the handler is returned so the caller
        // can stop it, null when no network is set.
        AbstractAdHandler handler = createHandler(Settings.getGbsettingsAds(null), listener);
        if (handler == null) {
            listener.didFailGetSplash();
        } else {
            handler.getSplash(activity);
        }
        return handler;
    }

    private static AbstractAdHandler createHandler(JsonNode ads, AdsHandlerListener listener) {
        // A missing or unlisted network gives null, and callers then report failure instead of
        // loading.
        switch (Settings.getString(ads, "network", "")) {
            case "smaato":
                return new SmaatoHandler(new SmaatoItem(ads), listener);
            case "mobfox":
                return new MobfoxHandler(new MobfoxAdItem(ads), listener);
            case "smartad":
                return new SmartAdHandler(new SmartAdItem(ads), listener);
            case "swelen":
                return new SwelenHandler(new SwelenItem(ads), listener);
            default:
                return null;
        }
    }

    @Override
    public void didGetBanner(View adView) {
        mListener.onAdExists(adView);
    }

    @Override
    public void didFailGetBanner() {
        mListener.onAdFailed();
    }

    /**
     * This manager never asks for a splash, so these calls are ignored; showSplash passes its own
     * listener instead.
     */
    @Override
    public void didGetSplash(View splashView, boolean b1, boolean b2, AbstractAdHandler handler) {
    }

    @Override
    public void didFailGetSplash() {
    }

    @Override
    public void didClosed() {
    }
}
