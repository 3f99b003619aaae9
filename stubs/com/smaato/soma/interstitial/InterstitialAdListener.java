// Stand-in for Smaato SOMA's InterstitialAdListener (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onFailedToLoadAd();

    void onWillClose();
}
