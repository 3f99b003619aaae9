// Stand-in for the Mobfox SDK's Banner: shows a grey placeholder "Ad" when its inventory hash is set, and reports an error otherwise (the real Mobfox SDK cannot be had here).
package com.mobfox.sdk.bannerads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {

    private String mInventoryHash;
    private BannerListener mListener;

    public Banner(Context context) {
        super(context);
    }

    public void setInventoryHash(String inventoryHash) {
        mInventoryHash = inventoryHash;
    }

    public void setListener(BannerListener listener) {
        mListener = listener;
    }

    /** The placeholder ad fills whatever size its view is given. */
    public void setSmart(boolean smart) {
    }

    public void load() {
        final boolean filled = mInventoryHash != null && !mInventoryHash.isEmpty();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                setText("Ad");
                setGravity(Gravity.CENTER);
                setBackgroundColor(Color.LTGRAY);
                mListener.onBannerLoaded(this);
            } else {
                mListener.onBannerError(this, new Exception("No inventory hash"));
            }
        });
    }
}
