// Stand-in for Smart AdServer's SASInterstitialView: shows itself once loaded, here invisibly, reporting the expanded then hidden states (the real Smart AdServer SDK cannot be had here).
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASInterstitialView extends SASAdView {

    private static final int STATE_EXPANDED = 0;
    private static final int STATE_HIDDEN = 2;

    public SASInterstitialView(Context context) {
        super(context);
    }

    @Override
    protected void display() {
        notifyStateChange(STATE_EXPANDED);
        notifyStateChange(STATE_HIDDEN);
    }
}
