// Stand-in for ExoPlayer 2's TrackSelectionArray, a listener parameter type only (the real library cannot be had here).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
