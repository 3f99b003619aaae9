// Stand-in for Smart AdServer's SASBannerView, the banner placeholder of SASAdView (the real Smart AdServer SDK cannot be had here).
package com.smartadserver.android.library;

import android.content.Context;

import com.smartadserver.android.library.ui.SASAdView;

public class SASBannerView extends SASAdView {

    public SASBannerView(Context context) {
        super(context);
    }
}
