// Stand-in for ExoPlayer 2's DefaultTrackSelector; the MediaPlayer under the stand-in player picks the tracks (the real library cannot be had here).
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector extends TrackSelector {

    public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {
    }
}
