// Stand-in for ExoPlayer 2's ExtractorMediaSource, a progressive stream (the real library cannot be had here).
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
    }

    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        // Extractors factory, handler and listener are dropped; the real source parses and reports
        // events through them.
        mUri = uri;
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
