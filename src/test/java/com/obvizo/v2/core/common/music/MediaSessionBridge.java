/*
 * Robolectric shadows join MediaController and MediaSession in-process through static fields. The
 * session shadow stores the callback, state and metadata the app sets, and posts each change to
 * every registered controller callback on its handler. The controller shadow reads the same
 * fields. The transport-control shadow posts each command to the main looper, where it is passed
 * to the stored session callback, so commands take effect only after the looper is idled. Because
 * the fields are static, there is one session at a time, and the resetter clears them between
 * tests.
 */
package com.obvizo.v2.core.common.music;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import android.support.v4.media.MediaBrowserServiceCompat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowMediaSession;

import java.util.HashMap;
import java.util.Map;

/** Test shadows standing in for the system's session service: controllers reach the one app session and see its state. */
public class MediaSessionBridge {
    /**
     * Holds the last callback passed to setCallback. toSession passes whatever is stored, so the
     * session must set its callback before any command.
     */
    static MediaSession.Callback sCallback;
    static PlaybackState sState;
    static MediaMetadata sMetadata;
    /**
     * Keyed by callback, so registering the same callback again replaces its handler. HashMap
     * order makes the notification order unspecified.
     */
    static final Map<MediaController.Callback, Handler> sListeners = new HashMap<>();

    /** Starts MusicService, whose session has no state yet (none left from an earlier test), and lets media browsers bind to it. */
    public static MusicService startMusicService() {
        // Only state and metadata are cleared here. The callback is replaced when the new
        // service's session sets its own.
        sState = null;
        sMetadata = null;
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.setupService(MusicService.class);
        // Any bindService to MusicService receives the binder returned for the browser-service
        // interface, so media browsers connect to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class),
                service.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        return service;
    }

    static void toSession(java.util.function.Consumer<MediaSession.Callback> call) {
        // Posting instead of calling directly makes commands run on the main looper, as with a
        // real session, after the caller idles it.
        new Handler(Looper.getMainLooper()).post(() -> call.accept(sCallback));
    }

    @Implements(MediaSession.class)
    public static class Session extends ShadowMediaSession {
        /**
         * The handler argument is ignored. Commands always arrive on the main looper through
         * toSession.
         */
        @Implementation protected void setCallback(MediaSession.Callback callback, Handler handler) { sCallback = callback; }
        @Implementation protected void setPlaybackState(PlaybackState state) {
            sState = state;
            sListeners.forEach((l, h) -> h.post(() -> l.onPlaybackStateChanged(state)));
        }
        @Implementation protected void setMetadata(MediaMetadata metadata) {
            sMetadata = metadata;
            sListeners.forEach((l, h) -> h.post(() -> l.onMetadataChanged(metadata)));
        }
        @Resetter public static void reset() { sCallback = null; sState = null; sMetadata = null; sListeners.clear(); }
    }

    @Implements(MediaController.class)
    public static class Controller extends ShadowMediaController {
        @Implementation @Override protected PlaybackState getPlaybackState() { return sState; }
        @Implementation @Override protected MediaMetadata getMetadata() { return sMetadata; }
        /**
         * A null handler falls back to the main looper, so every stored listener has a handler to
         * post to.
         */
        @Implementation @Override protected void registerCallback(MediaController.Callback c, Handler h) { sListeners.put(c, h != null ? h : new Handler(Looper.getMainLooper())); }
        @Implementation @Override protected void unregisterCallback(MediaController.Callback c) { sListeners.remove(c); }
    }

    @Implements(MediaController.TransportControls.class)
    public static class Controls {
        @Implementation protected void playFromMediaId(String id, Bundle extras) { toSession(c -> c.onPlayFromMediaId(id, extras)); }
        @Implementation protected void pause() { toSession(MediaSession.Callback::onPause); }
        @Implementation protected void stop() { toSession(MediaSession.Callback::onStop); }
        @Implementation protected void skipToNext() { toSession(MediaSession.Callback::onSkipToNext); }
        @Implementation protected void skipToPrevious() { toSession(MediaSession.Callback::onSkipToPrevious); }
    }
}
