// Stand-in for ExoPlayer 2's TrackGroupArray, a listener parameter type only (the real library cannot be had here).
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
}
