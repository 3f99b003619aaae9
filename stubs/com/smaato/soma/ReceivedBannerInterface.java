// Stand-in for Smaato SOMA's ReceivedBannerInterface, the outcome of a banner request (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
    BannerStatus getStatus();

    ErrorCode getErrorCode();

    String getErrorMessage();
}
