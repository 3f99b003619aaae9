// Stand-in for Smart AdServer's SASInterstitialView: shows itself once loaded as a grey "Ad" placeholder over the screen, reporting the expanded state, then the hidden one once it is dismissed (the real Smart AdServer SDK cannot be had here).
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

import adstandin.InterstitialPlaceholder;

public class SASInterstitialView extends SASAdView {

    private static final int STATE_EXPANDED = 0;
    private static final int STATE_HIDDEN = 2;

    public SASInterstitialView(Context context) {
        super(context);
    }

    @Override
    protected void display() {
        InterstitialPlaceholder.show(this, () -> notifyStateChange(STATE_HIDDEN));
        notifyStateChange(STATE_EXPANDED);
    }
}
