// Stand-in for ExoPlayer 2's AdaptiveMediaSourceEventListener, a parameter type only (the real library cannot be had here).
package com.google.android.exoplayer2.source;

public interface AdaptiveMediaSourceEventListener {
}
