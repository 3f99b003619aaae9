// Stand-in for the Swelen SDK's SwelenAdView: starts loading when built, then shows a grey placeholder "Ad" for a non-empty slot id and reports an error otherwise (the real Swelen SDK cannot be had here).
package com.swelen.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class SwelenAdView extends TextView {

    private static final int ERROR_NO_AD = 1;
    private SwelenAdListener mListener;

    public SwelenAdView(Context context, final String slotId) {
        super(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotId == null || slotId.isEmpty()) {
                mListener.onAdError(this, ERROR_NO_AD);
            } else if (mListener.onAdLoaded(this)) {
                setText("Ad");
                setGravity(Gravity.CENTER);
                setBackgroundColor(Color.LTGRAY);
                mListener.onAdShow(this);
            }
        });
    }

    public void setAdListener(SwelenAdListener listener) {
        mListener = listener;
    }

    /** A refresh would bring the same placeholder, so none is scheduled. */
    public void setAutoRefresh(boolean autoRefresh) {
    }
}
