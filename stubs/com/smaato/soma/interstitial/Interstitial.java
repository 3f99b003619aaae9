// Stand-in for Smaato SOMA's Interstitial: ready when its publisher and ad space ids are set, failed otherwise; show() displays nothing and reports shown then closed (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public class Interstitial {

    private final AdSettings mAdSettings = new AdSettings();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener mListener;

    public Interstitial(Context context) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public AdSettings getAdSettings() {
        return mAdSettings;
    }

    public void asyncLoadNewBanner() {
        final boolean filled = mAdSettings.getPublisherId() > 0 && mAdSettings.getAdspaceId() > 0;
        mHandler.post(() -> {
            if (filled) {
                mListener.onReadyToShow();
            } else {
                mListener.onFailedToLoadAd();
            }
        });
    }

    public void show() {
        mHandler.post(() -> {
            mListener.onWillShow();
            mListener.onWillClose();
        });
    }
}
