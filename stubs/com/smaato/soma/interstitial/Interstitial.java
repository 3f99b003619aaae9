// Stand-in for Smaato SOMA's Interstitial: ready when its publisher and ad space ids are set, failed otherwise; show() displays a grey "Ad" placeholder over the screen, reporting shown, then closed once it is dismissed (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma.interstitial;

import android.content.Context;
import android.widget.TextView;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

import adstandin.InterstitialPlaceholder;

public class Interstitial {

    private final AdSettings mAdSettings = new AdSettings();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private InterstitialAdListener mListener;

    public Interstitial(Context context) {
        mContext = context;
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
        InterstitialPlaceholder.show(new TextView(mContext), () -> mListener.onWillClose());
        mListener.onWillShow();
    }
}
