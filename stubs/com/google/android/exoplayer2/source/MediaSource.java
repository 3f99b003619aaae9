// Stand-in for ExoPlayer 2's MediaSource: the media the stand-in player hands to android.media.MediaPlayer (the real library cannot be had here).
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public interface MediaSource {

    Uri getUri();

    DataSource.Factory getDataSourceFactory();
}
