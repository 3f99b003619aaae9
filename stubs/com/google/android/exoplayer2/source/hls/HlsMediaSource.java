// Stand-in for ExoPlayer 2's HlsMediaSource: an HLS playlist, which android.media.MediaPlayer plays itself (the real library cannot be had here).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource implements MediaSource {

    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;

    public HlsMediaSource(Uri manifestUri, DataSource.Factory dataSourceFactory, Handler eventHandler,
                          AdaptiveMediaSourceEventListener eventListener) {
        // The handler and listener are ignored. ExoPlayer reports load events to them.
        mUri = manifestUri;
        mDataSourceFactory = dataSourceFactory;
    }

    @Override
    public Uri getUri() {
        return mUri;
    }

    @Override
    public DataSource.Factory getDataSourceFactory() {
        return mDataSourceFactory;
    }
}
