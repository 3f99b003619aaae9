/*
 * Runs playback of a track playlist or a live stream for MusicService through the Player
 * interface. It also coordinates audio focus, a Wi-Fi lock, the headset-unplug receiver and the
 * QueueManager. play() resolves a stream URL and rebuilds the player when a new playlist starts.
 * It then prepares the player, and playback starts in onPrepared or configMediaPlayerState once
 * focus is held. mState holds PlaybackStateCompat values, and mPlayOnFocusGain records a play that
 * waits for focus. The player's completion, error, prepare and seek events return here, and every
 * change is pushed to the Callback. For a new non-live playlist, play relies on mPlaylist filled
 * earlier by setPlaylist.
 */
package com.obvizo.v2.core.common.music.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.utils.MediaMetadataHelper;
import com.obvizo.v2.core.common.music.utils.QueueManager;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PlaybackManager implements AudioManager.OnAudioFocusChangeListener, Player.OnCompletionListener, Player.OnErrorListener,
                                        Player.OnInfoListener, Player.OnPreparedListener, Player.OnSeekCompleteListener {
    /**
     * The volume we set the media player to when we lose audio focus, but are allowed to reduce
     * the volume instead of stopping playback.
     */
    private final static float VOLUME_DUCK = 0.2f;

    /**
     * The volume we set the media player when we have audio focus.
     */
    private final static float VOLUME_NORMAL = 1.0f;

    /**
     * We have no audio focus and cannot duck.
     */
    private final static int AUDIO_NO_FOCUS_NO_DUCK = 0;

    /**
     * We have no audio focus, but we can duck.
     */
    private final static int AUDIO_NO_FOCUS_CAN_DUCK = 1;

    /**
     * We have audio focus.
     */
    private final static int AUDIO_FOCUSED = 2;

    private final MusicService mService;
    private final QueueManager mQueueManager;
    private AudioManager mAudioManager;
    /**
     * Starts as a NullPlayerImpl and is replaced with another one on full release, so it is never
     * null and calls need no null check.
     */
    private Player mPlayer = new NullPlayerImpl();

    private MediaMetadataCompat mLiveMediaMetadata;

    /**
     * Guards against registering or unregistering the noisy receiver twice, which the two helpers
     * below would otherwise do.
     */
    private volatile boolean mAudioNoisyReceiverRegistered;

    private Callback mCallback;

    /**
     * "-1" is the value before any playlist starts and after resetPlayerValues.
     * createPlayerAndPlaylistIfNeeded compares incoming ids against these.
     */
    private String mSectionId = "-1";
    private String mPlaylistId = "-1";

    private int mState = PlaybackStateCompat.STATE_NONE;
    private int mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;

    private String mCurrentMediaId;
    /**
     * True while a play request waits for audio focus or preparation; configMediaPlayerState
     * consumes it.
     */
    private boolean mPlayOnFocusGain;

    // the extras of the last play request, returned by getExtras()
    private Bundle mExtras;
    private WifiManager.WifiLock mWifiLock;

    /**
     * Built by setPlaylist and handed to the queue, so queue indices are used directly as indices
     * into this list.
     */
    private List<MediaMetadataCompat> mPlaylist;
    private boolean mIsBookmark;

    public PlaybackManager(MusicService service, QueueManager queueManager) {
        mService = service;
        mQueueManager = queueManager;
        mAudioManager = (AudioManager) mService.getSystemService(Context.AUDIO_SERVICE);
        mWifiLock = ((WifiManager) mService.getSystemService(Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL, MusicService.TAG);
    }

    public void setPlaylist(Bundle extras) {
        // Items are looked up from the data cache by the ids in the bundle. The bookmark flag read
        // next forces a player rebuild on the next play.
        List<GBItem> items = DataManager.instance().getItemsFromCacheForDetails(extras.getStringArrayList("BUNDLE_PLAYLIST_TRACKS_IDS"));
        createPlaylist(items);
        mIsBookmark = extras.getBoolean("BUNDLE_IS_BOOKMARK");
    }

    /**
     * Only GBSound and GBSoundCloud items become entries; others are skipped. For example, items
     * [sound, other, cloud] give a two-entry playlist, so positions can differ from the input
     * list.
     */
    private void createPlaylist(List<GBItem> items) {
        int playlistLength = items.size();
        mPlaylist = new ArrayList<MediaMetadataCompat>(playlistLength);
        for (int i = 0; i < playlistLength ; i += 1) {
            GBItem item = items.get(i);
            if (item instanceof GBSound) {
                mPlaylist.add(MediaMetadataHelper.createMediaMetadata((GBSound) items.get(i)));
            } else if (item instanceof GBSoundCloud) {
                mPlaylist.add(MediaMetadataHelper.createMediaMetadata((GBSoundCloud) items.get(i)));
            }
        }
    }

    /**
     * Start/setup the playback.
     * Make sure the audio focus is there and mState is ready to be used
     *
     * @param mediaId
     */
    public void play(String mediaId, Bundle extras) {
        // Setting this before the focus request lets configMediaPlayerState start playback later,
        // even if focus arrives after this call returns.
        mPlayOnFocusGain = true;
        requestAudioFocus();
        registerAudioNoisyReceiver();


        MediaSessionCompat.QueueItem currentMusic = mQueueManager.getCurrentMusic();
        // With no current queue item the media never counts as changed, so a paused player resumes
        // instead of restarting.
        boolean mediaHasChanged =
                currentMusic != null && !TextUtils.equals(mediaId, mCurrentMediaId);
        if (mediaHasChanged) {
            mCurrentMediaId = mediaId;
        }

        // we store the current extras, to be able to return it if needed
        mExtras = extras;

        // Resume path: the existing player keeps its position and configMediaPlayerState starts it
        // if focus is held.
        if (mState == PlaybackStateCompat.STATE_PAUSED && !mediaHasChanged) {
            if (isLiveStream()){
                updateLiveMetadata(extras);
                if (mCallback != null) {
                    mCallback.onUpdateMetadata(mLiveMediaMetadata, false);
                }
            }
            configMediaPlayerState();
        } else {
            mState = PlaybackStateCompat.STATE_STOPPED;

            // Drops only the Wi-Fi lock here; the player instance is kept for reuse or replaced in
            // createPlayerAndPlaylistIfNeeded.
            releaseResources(false); // release everything except the player

            // we extract the section and playlist ids from the extras
            String sectionId = null;
            String playlistId = null;

            try {
                if (extras != null) {
                    sectionId = extras.getString("BUNDLE_SECTION_ID");
                    playlistId = extras.getString("BUNDLE_PLAYLIST_ID");
                }

                // Extras are null when called from skip or completion, so playlistId is null and
                // the current player is reset rather than rebuilt.
                createPlayerAndPlaylistIfNeeded(mediaId, sectionId, playlistId, extras); // create only if needed
                mState = PlaybackStateCompat.STATE_BUFFERING;
                String url = null;
                if (isLiveStream()){
                    url = Settings.getGbsettingsSectionsStreamurlandroid(mediaId);
                }else{
                    url = getMusicUrl(mediaId);
                }

                // On a missing URL the state stays BUFFERING and no prepare is issued.
                if (url == null) {
                    if (mCallback != null) {
                        mCallback.onError(Languages.getErrorTitle());
                    }
                    return;
                }

                mPlayer.prepare(url);
                // The lock is taken after prepare and released in releaseResources, so it is held
                // while the stream is being fetched and played.
                mWifiLock.acquire();
                mCurrentMediaId = mediaId;

                if (mCallback != null) {
                    if (isLiveStream()){
                        mCallback.onUpdateMetadata(mLiveMediaMetadata, false);
                    } else if (mPlaylist != null && mPlaylist.size() > 0) {
                        // Assumes the queue was set from mPlaylist, so the current queue index
                        // points at the matching entry.
                        MediaMetadataCompat metadata = mPlaylist.get(mQueueManager.getCurrentIndex());
                        mCallback.onUpdateMetadata(metadata, false);
                    }
                    mCallback.onPlaybackStatusChanged();
                }
            } catch (IOException ex) {
                if (mCallback != null) {
                    mCallback.onError(ex.getMessage());
                }
            }
        }
    }

    /**
     * Linear search of mPlaylist by media id. It returns an empty string, not null, when mPlaylist
     * is null or no entry matches.
     */
    private String getMusicUrl(String mediaId) {
        if (mPlaylist != null) {
            int playlistSize = mPlaylist.size();

            for (int i = 0; i < playlistSize; i++) {
                MediaMetadataCompat metadata = mPlaylist.get(i);
                if (metadata .getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID).equals(mediaId)) {
                    return metadata.getString("__STREAM_URL__");
                }
            }
        }

        return "";
    }

    public void pause(boolean updatePlaybackState) {
        // Only an actual playing state pauses the player and gives up focus. In any other state
        // the call just cancels a pending play.
        if (mState == PlaybackStateCompat.STATE_PLAYING) {
            // Pause media player.
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            // while paused, we always retain the MediaPlayer
            releaseResources(false);
            giveUpAudioFocus();
        } else {
            // A pause while the play waits for audio focus cancels that play.
            mPlayOnFocusGain = false;
        }

        // Set in every case, so a pause during buffering still leaves the manager in STATE_PAUSED.
        mState = PlaybackStateCompat.STATE_PAUSED;

        if (mCallback != null && updatePlaybackState) {
            mCallback.onPlaybackStatusChanged();
        }

        // Once paused, a headset unplug needs no handling until play registers the receiver again.
        unregisterAudioNoisyReceiver();
    }

    public void stop(boolean stopPlayer) {
        // The state is set first so the status callback below already reports STOPPED.
        mState = PlaybackStateCompat.STATE_STOPPED;
        mPlayOnFocusGain = false;

        if (stopPlayer) {
            mPlayer.stop();
        }

        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged();
        }


        giveUpAudioFocus();
        unregisterAudioNoisyReceiver();
        // With stopPlayer false the player is reset, released and replaced with a NullPlayerImpl,
        // and the ids are cleared.
        releaseResources(!stopPlayer); // the player itself is released only when it was not stopped
    }

    public void reset() {
        mPlayer.reset();
    }

    public void skipToPrevious() {
        // skipQueuePosition returning false, for example at the queue edge, leaves playback
        // unchanged.
        if (mQueueManager.skipQueuePosition(-1)) {
            play(mQueueManager.getCurrentMusic().getDescription().getMediaId(), null);
            // A local broadcast tells in-app listeners which media id is now playing after the
            // skip.
            Intent intent = new Intent("ACTION_CMD");
            intent.putExtra("CMD_NAME", "CMD_PREV");
            intent.putExtra("EXTRA_MEDIA_ID", mQueueManager.getCurrentMusic().getDescription().getMediaId());
            LocalBroadcastManager.getInstance(mService).sendBroadcast(intent);
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged();
            }
        }
    }

    public void skipToNext() {
        if (mQueueManager.skipQueuePosition(1)) {
            play(mQueueManager.getCurrentMusic().getDescription().getMediaId(), null);
            Intent intent = new Intent("ACTION_CMD");
            intent.putExtra("CMD_NAME", "CMD_NEXT");
            intent.putExtra("EXTRA_MEDIA_ID", mQueueManager.getCurrentMusic().getDescription().getMediaId());
            LocalBroadcastManager.getInstance(mService).sendBroadcast(intent);
            if (mCallback != null) {
                mCallback.onPlaybackStatusChanged();
            }
        }
    }

    public void seekTo(int position) {
        // BUFFERING is set only when playing, so onSeekComplete knows to restart playback; a seek
        // while paused stays paused.
        if (mPlayer.isPlaying()) {
            mState = PlaybackStateCompat.STATE_BUFFERING;
        }
        mPlayer.seekTo(position);

        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged();
        }
    }

    public void releaseResources(boolean releaseMediaPlayer) {
        // A full release also returns the state to NONE and clears ids. As a result, the next play
        // treats any playlist id as new.
        if (releaseMediaPlayer) {
            mPlayer.reset();
            mPlayer.release();
            mPlayer = new NullPlayerImpl();
            mState = PlaybackStateCompat.STATE_NONE;
            resetPlayerValues();
        }

        // Checked first because the lock may not be held, as when play failed before acquiring it.
        if (mWifiLock.isHeld()) {
            mWifiLock.release();
        }
    }

    public void resetPlayerValues() {
        mSectionId = "-1";
        mPlaylistId = "-1";
        mCurrentMediaId = null;
        mExtras = null;
    }

    public interface Callback {
        /**
         * On current music completed.
         */
        void onCompletion();

        /**
         * on Playback status changed
         * Implementations can use this callback to update
         * playback state on the media sessions.
         */
        void onPlaybackStatusChanged();

        /**
         * @param error the error message
         */
        void onError(String error);

        /**
         * @param metadata the metadata of the current media
         */
        void onUpdateMetadata(MediaMetadataCompat metadata, boolean updateNotification);

        void onPlaybackStart();

        void onQueueUpdated();
    }

    public String getSectionId() {
        return mSectionId;
    }

    public String getPlaylistId() {
        return mPlaylistId;
    }

    public boolean isPlaying() {
        // Also true while a play waits for focus. Because of this, the noisy receiver pauses a
        // pending play as well.
        return mPlayOnFocusGain || mPlayer.isPlaying();
    }

    public String getCurrentMediaId() {
        return mCurrentMediaId;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getState() {
        return mState;
    }

    public long getCurrentStreamPosition() {
        return mPlayer.getCurrentPosition();
    }

    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public void onCompletion() {
        // The media player finished playing the current song, so we go ahead and start the next.
        if(mQueueManager.skipQueuePosition(1)) {
            // Auto-advance reuses play with null extras, staying on the same player and playlist.
            play(mQueueManager.getCurrentMusic().getDescription().getMediaId(), null);
            Intent intent = new Intent("ACTION_CMD");
            intent.putExtra("CMD_NAME", "CMD_NEXT");
            intent.putExtra("EXTRA_MEDIA_ID", mQueueManager.getCurrentMusic().getDescription().getMediaId());
            LocalBroadcastManager.getInstance(mService).sendBroadcast(intent);
        } else {
            // If there is nothing to play next, we stop.
            stop(true);

            if (mCallback != null) {
                mCallback.onUpdateMetadata(null, false);
                mCallback.onCompletion();
            }
        }
    }

    @Override
    public void onError(int what, int extra) {
        if (mCallback != null) {
            String what_str;
            // Codes are mapped to text. For example, (0, 3) gives "[Player error] Server died
            // [Extra] Timed out", and any unlisted code gives "Unknown".
            switch (what) {
                case 0:
                    what_str = "Server died";
                    break;
                default:
                    what_str = "Unknown";
            }

            String extra_str ;
            switch (extra) {
                case 0:
                    extra_str = "Error IO";
                    break;
                case 1:
                    extra_str = "Malformed";
                    break;
                case 2:
                    extra_str = "Unsupported";
                    break;
                case 3:
                    extra_str = "Timed out";
                    break;
                default:
                    extra_str = "Unknown";
            }

            String errorString = "[Player error] " + what_str + " [Extra] " + extra_str;
            mCallback.onError(errorString);
        }

    }

    @Override
    public void onInfo(int what, int extra) {
        // do nothing
    }

    @Override
    public void onPrepared() {
        // The player is prepared: playback starts if we have audio focus, else once it is gained.
        configMediaPlayerState();
        // Focus decides whether playback starts now or waits; mPlayOnFocusGain stays true until it
        // does.
        if (mCallback != null) {
            if (isLiveStream()){
                mCallback.onUpdateMetadata(mLiveMediaMetadata, false);
            } else{
                // Non-live playback takes metadata from mPlaylist at the queue index and asks for
                // a notification update.
                mCallback.onUpdateMetadata(mPlaylist.get(mQueueManager.getCurrentIndex()), true);
            }
            mCallback.onPlaybackStart();
        }
    }

    @Override
    public void onSeekComplete() {
        // BUFFERING here comes from seekTo while playing, so playback resumes; otherwise only the
        // status is reported.
        if(mState == PlaybackStateCompat.STATE_BUFFERING){
            mPlayer.play();
            mState = PlaybackStateCompat.STATE_PLAYING;
        }
        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged();
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mAudioFocus = AUDIO_FOCUSED;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
                focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
            // Example: a transient loss that allows ducking lowers the volume to 0.2 and keeps
            // playing. A plain transient loss while playing sets mPlayOnFocusGain,
            // configMediaPlayerState pauses, and a later AUDIOFOCUS_GAIN plays again.
            boolean canDuck = focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK;
            mAudioFocus = canDuck ? AUDIO_NO_FOCUS_CAN_DUCK : AUDIO_NO_FOCUS_NO_DUCK;

            // If we are playing, we need to reset media player by calling configMediaPlayerState
            // with mAudioFocus properly set.
            if (mState == PlaybackStateCompat.STATE_PLAYING && !canDuck) {
                // If we don't have audio focus and can't duck, we save the information that
                // we were playing, so that we can resume playback once we get the focus back.
                mPlayOnFocusGain = true;
            }
        }

        // Also runs for focus changes not listed above, with mAudioFocus unchanged.
        configMediaPlayerState();
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public boolean isLiveStream() {
        // Looked up by the current section id, so it stays false-or-default until a playlist sets
        // mSectionId.
        return (Settings.getGbsettingsSectionsType(String.valueOf(mSectionId)) == SettingsConstants.ModuleType.LIVE);
    }

    private void createPlayerAndPlaylistIfNeeded(String mediaId, String sectionId, String playlistId, Bundle extras){
        // A rebuild happens on a bookmark start or a non-null playlist id different from the
        // current one. A null id counts as the same playlist.
        if(mIsBookmark || !(playlistId == null || playlistId.equals(mPlaylistId))){
            mIsBookmark = false;
            // we only create the player and the playlist if a new playlist has been started.
            mPlayer.release();

            // we update the section and playlist ids with the current values
            mSectionId = sectionId;
            // Ids are updated before configurePlayer because the player type and HLS flag are read
            // per section.
            mPlaylistId = playlistId;

            configurePlayer();

            if (isLiveStream()) {
                createLiveMediaMetadata(mediaId, extras);
            } else {
                mLiveMediaMetadata = null;
                // The queue is rebuilt from mPlaylist, which setPlaylist must have filled for this
                // playlist.
                mQueueManager.setQueue(mPlaylist);
            }

            // we update the queue in the media session
            if (mCallback != null) {
                mCallback.onQueueUpdated();
            }
        } else {
            // Same playlist: the existing player is reset so it can be prepared with the next URL.
            mPlayer.reset();
        }

        // Runs in both branches, so the queue's current item always matches the requested media.
        mQueueManager.setCurrentQueueItem(mediaId);
    }

    private void configurePlayer() {
        // We configure the Player
        boolean enableExoplayer = Settings.getGbsettingsSectionsEnableexoplayer(mSectionId);
        if (enableExoplayer) {
            // Section settings choose ExoPlayer (with or without HLS) or MediaPlayerImpl. Every
            // new player gets this object as all five listeners.
            mPlayer = new ExoPlayerImpl(GBApplication.getAppContext(), Settings.getGbsettingsSectionsEnablehls(mSectionId));
        } else {
            mPlayer = new MediaPlayerImpl();
        }

        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnSeekCompleteListener(this);
    }

    private void configMediaPlayerState() {
        // Without focus or ducking only a playing session is paused; mPlayOnFocusGain is kept so
        // playback resumes on gain.
        if(mAudioFocus == AUDIO_NO_FOCUS_NO_DUCK){
            if (mState == PlaybackStateCompat.STATE_PLAYING) {
                pause(true);
            }
        } else {
            if (mAudioFocus == AUDIO_NO_FOCUS_CAN_DUCK) {
                mPlayer.setVolume(VOLUME_DUCK, VOLUME_DUCK);
            } else {
                mPlayer.setVolume(VOLUME_NORMAL, VOLUME_NORMAL);
            }

            // A pending play starts only if the player is not already playing, and the flag is
            // cleared either way.
            if (mPlayOnFocusGain) {
                if (!mPlayer.isPlaying()) {
                    mPlayer.play();
                    mState = PlaybackStateCompat.STATE_PLAYING;
                }
                mPlayOnFocusGain = false;
            }
        }

        if (mCallback != null) {
            mCallback.onPlaybackStatusChanged();
        }
    }

    private void createLiveMediaMetadata(String mediaId, Bundle extras) {
        mLiveMediaMetadata = MediaMetadataHelper.createLiveMediaMetadata(mediaId, mSectionId, extras);
    }

    public void updateLiveMetadata(Bundle extras) {
        if(extras != null){
            // Copies the current live metadata and overrides title, artist and large thumbnail.
            // The title falls back to the section's live title when the extras lack one.
            mLiveMediaMetadata = new MediaMetadataCompat.Builder(mLiveMediaMetadata)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, extras.getString(MediaMetadataCompat.METADATA_KEY_TITLE, Settings.getGbsettingsSectionsLivetitle(mSectionId)))
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, extras.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                    .putString("__LARGE_THUMBNAIL__", extras.getString("__LARGE_THUMBNAIL__"))
                    .build();

            if (mCallback != null) {
                mCallback.onUpdateMetadata(mLiveMediaMetadata, false);
            }
        }

    }

    /**
     * Called by android when the audio is about to become noisy (for example headset unplugged)
     */
    private BroadcastReceiver mAudioNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        // Pausing goes through a command to MusicService, not pause() directly, so
                        // the service handles it like any other pause.
                        if (isPlaying()) {
                            // Pause the playback
                            Intent i = new Intent(context, MusicService.class);
                            i.setAction("ACTION_CMD");
                            i.putExtra("CMD_NAME", "CMD_PAUSE");
                            context.startService(i);
                        }
                    }
                }
            };

    private void requestAudioFocus() {
        // Skipped when focus is already held. On denial mAudioFocus stays unfocused and play waits
        // with mPlayOnFocusGain set.
        if (mAudioFocus != AUDIO_FOCUSED) {
            int status = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
            if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_FOCUSED;
            }
        }
    }

    private void giveUpAudioFocus() {
        // Focus is marked lost only when abandoning succeeds; after a loss event it is already
        // unfocused and nothing is called.
        if (mAudioFocus == AUDIO_FOCUSED) {
            if (mAudioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocus = AUDIO_NO_FOCUS_NO_DUCK;
            }
        }
    }

    /**
     * Filter for the AUDIO_BECOMING_NOISY broadcast (for example, when unplugged headset).
     */
    private final IntentFilter mAudioNoisyIntentFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    private void registerAudioNoisyReceiver() {
        // Registered on play and removed on pause and stop.
        if (!mAudioNoisyReceiverRegistered) {
            mService.registerReceiver(mAudioNoisyReceiver, mAudioNoisyIntentFilter);
            mAudioNoisyReceiverRegistered = true;
        }
    }

    private void unregisterAudioNoisyReceiver() {
        if (mAudioNoisyReceiverRegistered) {
            mService.unregisterReceiver(mAudioNoisyReceiver);
            mAudioNoisyReceiverRegistered = false;
        }
    }
}
