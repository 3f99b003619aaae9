// Stand-in for Smaato SOMA's AdDownloaderInterface, a listener parameter type only (the real Smaato SOMA SDK cannot be had here).
package com.smaato.soma;

public interface AdDownloaderInterface {
}
