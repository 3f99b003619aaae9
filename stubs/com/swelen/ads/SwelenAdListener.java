// Stand-in for the Swelen SDK's SwelenAdListener (the real Swelen SDK cannot be had here).
package com.swelen.ads;

public interface SwelenAdListener {
    void onAdClick(SwelenAdView adView);

    void onAdClose(SwelenAdView adView);

    void onAdError(SwelenAdView adView, int error);

    /** Returns true to let the view show the ad. */
    boolean onAdLoaded(SwelenAdView adView);

    void onAdShow(SwelenAdView adView);
}
