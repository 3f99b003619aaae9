// Stand-in for ExoPlayer 2's DefaultDataSourceFactory: keeps the user agent for the MediaPlayer requests (the real library cannot be had here).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    private final String mUserAgent;

    public DefaultDataSourceFactory(Context context, String userAgent, TransferListener<? super DataSource> listener) {
        // The context and transfer listener are ignored. ExoPlayer's factory uses both.
        mUserAgent = userAgent;
    }

    @Override
    public String getUserAgent() {
        return mUserAgent;
    }
}
