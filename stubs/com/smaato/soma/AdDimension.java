// Stand-in for Smaato SOMA's AdDimension, the banner sizes asked for (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

public enum AdDimension {
    /**
     * The Smaato SDK defines further sizes, such as LEADERBOARD and SKYSCRAPER.
     */
    DEFAULT, MEDIUMRECTANGLE
}
