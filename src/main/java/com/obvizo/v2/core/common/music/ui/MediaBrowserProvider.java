package com.obvizo.v2.core.common.music.ui;

import android.support.v4.media.MediaBrowserCompat;

/**
 * Gives child fragments the media browser their host is connected with.
 */
public interface MediaBrowserProvider {
    /**
     * Callers get the host's browser instead of building their own, so they all share one
     * connection.
     */
    MediaBrowserCompat getMediaBrowser();
}
