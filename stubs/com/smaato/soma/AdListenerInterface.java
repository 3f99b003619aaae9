// Stand-in for Smaato SOMA's AdListenerInterface (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

public interface AdListenerInterface {
    void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface banner);
}
