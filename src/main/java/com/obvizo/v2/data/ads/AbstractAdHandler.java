package com.obvizo.v2.data.ads;

import android.app.Activity;

/**
 * Base of the ad network handlers: list banner, splash interstitial and home widget ads, results
 * reported to an AdsHandlerListener.
 */
public abstract class AbstractAdHandler {

    public abstract void getBanner(Activity activity);

    public abstract void getSplash(Activity activity);

    public abstract void getWidgetAdContent(Activity activity, String adName);

    /**
     * Protected: AdsBannerManager, in the same package, calls it for every banner load after the
     * first.
     */
    protected abstract void refreshAdViewBanner(Activity activity);

    public abstract void stop();
}
