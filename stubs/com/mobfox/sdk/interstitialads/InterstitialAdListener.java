// Stand-in for the Mobfox SDK's InterstitialAdListener (the real Mobfox SDK cannot be had here).
package com.mobfox.sdk.interstitialads;

public interface InterstitialAdListener {
    void onInterstitialLoaded(InterstitialAd interstitial);

    void onInterstitialFailed(InterstitialAd interstitial, Exception e);

    void onInterstitialClosed(InterstitialAd interstitial);

    void onInterstitialFinished();

    void onInterstitialClicked(InterstitialAd interstitial);

    void onInterstitialShown(InterstitialAd interstitial);
}
