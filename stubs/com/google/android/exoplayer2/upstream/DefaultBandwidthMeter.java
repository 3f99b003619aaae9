// Stand-in for ExoPlayer 2's DefaultBandwidthMeter; the MediaPlayer under the stand-in player measures nothing out (the real library cannot be had here).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter, TransferListener<Object> {
}
