// Stand-in for Smaato SOMA's ErrorCode (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

public enum ErrorCode {
    /**
     * The Smaato SDK has more error codes than these two.
     */
    NO_ERROR, NO_AD_AVAILABLE
}
