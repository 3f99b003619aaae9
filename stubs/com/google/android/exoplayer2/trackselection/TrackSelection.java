// Stand-in for ExoPlayer 2's TrackSelection and its Factory, types only (the real library cannot be had here).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
