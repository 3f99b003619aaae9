package com.obvizo.v2.data.ads;

import android.view.View;

/**
 * Told by AdsBannerManager whether a screen's banner exists.
 */
public interface AdsManagerListener {

    void onAdExists(View view);

    /**
     * Overload for native ads; AdsBannerManager only ever calls the View one.
     */
    void onAdExists(GBNativeAd nativeAd);

    void onAdFailed();
}
