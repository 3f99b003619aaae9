// Stand-in for ExoPlayer 2's AdaptiveTrackSelection.Factory; the MediaPlayer under the stand-in player picks the tracks (the real library cannot be had here).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {

    private AdaptiveTrackSelection() {
    }

    public static final class Factory implements TrackSelection.Factory {

        public Factory(BandwidthMeter bandwidthMeter) {
        }
    }
}
