// Stand-in for ExoPlayer 2's BandwidthMeter, a type only (the real library cannot be had here).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
