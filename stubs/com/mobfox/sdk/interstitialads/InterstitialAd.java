// Stand-in for the Mobfox SDK's InterstitialAd: loaded when its inventory hash is set, failed otherwise; show() displays nothing and reports shown then closed (the real Mobfox SDK cannot be had here).
package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mInventoryHash;
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void setInventoryHash(String inventoryHash) {
        mInventoryHash = inventoryHash;
    }

    public void load() {
        final boolean filled = mInventoryHash != null && !mInventoryHash.isEmpty();
        mHandler.post(() -> {
            if (filled) {
                mListener.onInterstitialLoaded(this);
            } else {
                mListener.onInterstitialFailed(this, new Exception("No inventory hash"));
            }
        });
    }

    public void show() {
        mHandler.post(() -> {
            mListener.onInterstitialShown(this);
            mListener.onInterstitialClosed(this);
        });
    }
}
