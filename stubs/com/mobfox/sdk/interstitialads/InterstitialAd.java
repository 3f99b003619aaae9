// Stand-in for the Mobfox SDK's InterstitialAd: loaded when its inventory hash is set, failed otherwise; show() displays a grey "Ad" placeholder over the screen, reporting shown, then closed once it is dismissed (the real Mobfox SDK cannot be had here).
package com.mobfox.sdk.interstitialads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import adstandin.InterstitialPlaceholder;

public class InterstitialAd {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mInventoryHash;
    private final Context mContext;
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context) {
        mContext = context;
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
        InterstitialPlaceholder.show(new TextView(mContext), () -> mListener.onInterstitialClosed(this));
        mListener.onInterstitialShown(this);
    }
}
