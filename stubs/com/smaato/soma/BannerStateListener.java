// Stand-in for Smaato SOMA's BannerStateListener; the placeholder ad opens no landing page, so it is never called (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

import com.smaato.soma.exception.ClosingLandingPageFailed;

public interface BannerStateListener {
    void onWillOpenLandingPage(BaseView baseView);

    void onWillCloseLandingPage(BaseView baseView) throws ClosingLandingPageFailed;
}
