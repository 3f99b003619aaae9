// Stand-in for Smaato SOMA's BannerStatus (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma.bannerutilities.constant;

public enum BannerStatus {
    SUCCESS, ERROR
}
