// Stand-in for ExoPlayer 2's DataSource; its Factory gives the user agent the stand-in player sends (the real library cannot be had here).
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        String getUserAgent();
    }
}
