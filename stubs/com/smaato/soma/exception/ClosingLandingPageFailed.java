// Stand-in for Smaato SOMA's ClosingLandingPageFailed (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma.exception;

public class ClosingLandingPageFailed extends Exception {
}
