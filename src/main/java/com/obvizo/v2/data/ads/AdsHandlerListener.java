/*
 * Callbacks an ad handler fires with a loaded banner or splash view, a failure, or closing.
 */
package com.obvizo.v2.data.ads;

import android.view.View;

/**
 * Results of an AbstractAdHandler.
 */
public interface AdsHandlerListener {

    void didGetBanner(View adView);

    void didFailGetBanner();

    void didGetSplash(View splashView, boolean b1, boolean b2, AbstractAdHandler handler);

    void didFailGetSplash();

    void didClosed();
}
