/*
 * Runs playback behind a media session. Transport controls from the session go to PlaybackManager,
 * and PlaybackManager reports back through the Callback methods, which push the playback state,
 * metadata and queue onto the session. onCreate builds the QueueManager before PlaybackManager so
 * both share it, and onQueueUpdated later reads it. Completion stops the service, and onDestroy
 * stops the player before releasing the session.
 */
package com.obvizo.v2.core.common.music;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obvizo.v2.core.common.music.player.PlaybackManager;
import com.obvizo.v2.core.common.music.utils.QueueManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's media browser service: a media session whose transport controls drive PlaybackManager,
 * which plays the playlist handed over with playFromMediaId. It keeps itself started while playing.
 */
public class MusicService extends MediaBrowserServiceCompat implements PlaybackManager.Callback {

    public static final String TAG = MusicService.class.getSimpleName();

    private MediaSessionCompat mSession;
    private QueueManager mQueueManager;
    private PlaybackManager mPlaybackManager;

    @Override
    public void onCreate() {
        super.onCreate();
        mQueueManager = new QueueManager();
        mPlaybackManager = new PlaybackManager(this, mQueueManager);
        mPlaybackManager.setCallback(this);
        mSession = new MediaSessionCompat(this, TAG);
        // These flags let the session receive hardware media buttons and transport commands from
        // controllers.
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                // Live streams come without a track list.
                if (extras != null && extras.containsKey("BUNDLE_PLAYLIST_TRACKS_IDS")) {
                    // Only a bundle carrying the track ids replaces the playlist; otherwise the
                    // playlist from an earlier call is left as it was before play is asked for the
                    // media id.
                    mPlaybackManager.setPlaylist(extras);
                }
                mPlaybackManager.play(mediaId, extras);
            }

            @Override
            public void onPause() {
                mPlaybackManager.pause(true);
            }

            @Override
            public void onStop() {
                mPlaybackManager.stop(true);
            }

            @Override
            public void onSkipToNext() {
                mPlaybackManager.skipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                mPlaybackManager.skipToPrevious();
            }
        });
        // Publishing the token lets media browser clients connect to this session.
        setSessionToken(mSession.getSessionToken());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only the pause command sent as a start intent is handled; any other intent, or a null
        // one, just returns.
        if (intent != null && "ACTION_CMD".equals(intent.getAction()) && "CMD_PAUSE".equals(intent.getStringExtra("CMD_NAME"))) {
            mPlaybackManager.pause(true);
        }
        // Not sticky: if the system kills the process, the service is not recreated with a null
        // intent.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops the player first, while the session the callbacks write to is still live.
        mPlaybackManager.stop(false);
        mSession.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client gets the same root, named by TAG, with no extras.
        return new BrowserRoot(TAG, null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Nothing is browsable: every parent id is answered with an empty list.
        result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
    }

    @Override
    public void onCompletion() {
        stopSelf();
    }

    @Override
    public void onPlaybackStatusChanged() {
        // Reports the player's state and current stream position at normal speed 1.0.
        mSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(mPlaybackManager.getState(), mPlaybackManager.getCurrentStreamPosition(), 1.0f).build());
    }

    @Override
    public void onError(String error) {
        // An error state carries the message, an unknown position and speed 0.
        mSession.setPlaybackState(new PlaybackStateCompat.Builder().setErrorMessage(error)
                .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0).build());
    }

    @Override
    public void onUpdateMetadata(MediaMetadataCompat metadata, boolean updateNotification) {
        mSession.setMetadata(metadata);
    }

    @Override
    public void onPlaybackStart() {
        mSession.setActive(true);
        // Starting the service, not only binding to it, keeps it alive after clients unbind, until
        // onCompletion calls stopSelf.
        startService(new Intent(getApplicationContext(), MusicService.class));
        // Pushes the current state as soon as the session is active.
        onPlaybackStatusChanged();
    }

    @Override
    public void onQueueUpdated() {
        // Publishes the queue QueueManager holds now, so controllers see the rebuilt list.
        mSession.setQueue(mQueueManager.getQueue());
    }
}
