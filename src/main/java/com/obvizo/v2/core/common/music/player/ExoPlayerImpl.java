/*
 * Wraps an ExoPlayer instance behind the Player interface that PlaybackManager drives, choosing an
 * HLS or an extractor-based media source from the constructor flag. Commands from the manager set
 * the integer mState and forward to ExoPlayer. ExoPlayer's state events are then matched against
 * mState to decide which of the inherited completion, prepared or seek listeners to fire.
 * prepare() must come before play(), since prepare leaves playWhenReady false and only play() sets
 * it true.
 */
package com.obvizo.v2.core.common.music.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

public class ExoPlayerImpl extends Player implements ExoPlayer.EventListener {

    private static final String TAG = ExoPlayerImpl.class.getSimpleName();
    private SimpleExoPlayer mExoplayer;
    private Context mContext;
    /**
     * Set by each command: prepare 0, seekTo 1, a reported prepare 2, play 3, pause 4, stop 5,
     * reset and release 6, error 7. onPlayerStateChanged reads it to tell a first ready event from
     * a post-seek one.
     */
    private int mState;
    private boolean mUseHLS;

    /**
     * Builds an adaptive track selector fed by a bandwidth meter, then creates the player and
     * registers this object for its events, so listener calls start at once.
     */
    public ExoPlayerImpl(Context context, boolean useHLS) {
        // 1. Create a default TrackSelector
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);


        // 2. Create the player
        mExoplayer = ExoPlayerFactory.newSimpleInstance(context, trackSelector);
        mExoplayer.addListener(this);
        // The application context is kept for the data sources built in prepare(), so holding it
        // does not pin the caller's context.
        mContext = context.getApplicationContext();
        mUseHLS = useHLS;
    }

    @Override
    void prepare(String url) {
        // Resetting to 0 makes the next STATE_READY event count as the end of preparation and call
        // onPrepared.
        mState = 0;
        Uri uri = Uri.parse(url);
        // Measures bandwidth during playback.
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Produces DataSource instances through which media data is loaded.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(mContext, Utils.getUserAgent(mContext), bandwidthMeter);
        if (mUseHLS) {
            // This is the MediaSource representing the media to be played.
            HlsMediaSource hlsMediaSource = new HlsMediaSource(uri, dataSourceFactory, new Handler(), null);
            // Prepare the player with the source.
            mExoplayer.prepare(hlsMediaSource);
        } else {
            // Produces Extractor instances for parsing the media data.
            ExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // This is the MediaSource representing the media to be played.
            MediaSource audioSource = new ExtractorMediaSource(uri, dataSourceFactory, extractorsFactory, null, null);
            // Prepare the player with the source.
            mExoplayer.prepare(audioSource);
        }
        // Playback starts when play() is called, once the manager has the audio focus.
        mExoplayer.setPlayWhenReady(false);
    }

    @Override
    void play() {
        mState = 3;
        mExoplayer.setPlayWhenReady(true);
    }

    @Override
    void pause() {
        mState = 4;
        mExoplayer.setPlayWhenReady(false);
    }

    @Override
    void stop() {
        mState = 5;
        mExoplayer.stop();
    }

    @Override
    void reset() {
        mState = 6;
        // Seeking to 0 before stopping leaves the position at the start for a later prepare.
        mExoplayer.seekTo(0);
        mExoplayer.stop();
    }

    @Override
    void release() {
        mState = 6;
        mExoplayer.release();
    }

    @Override
    long getDuration() {
        return mExoplayer.getDuration();
    }

    @Override
    void seekTo(int position) {
        // State 1 makes the next STATE_READY event report seek completion instead of preparation.
        mState = 1;
        mExoplayer.seekTo(position);
    }

    @Override
    long getCurrentPosition() {
        return mExoplayer.getCurrentPosition();
    }

    @Override
    void setVolume(float left, float right) {
        // ExoPlayer takes a single volume, so the value is taken from left.
        mExoplayer.setVolume(left);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        GBLog.i(TAG, "onTimelineChanged");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        GBLog.i(TAG, "onTracksChanged");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        GBLog.i(TAG, "onLoadingChanged");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        GBLog.i(TAG, "onPlayerStateChanged");
        // Completion is reported only after play() (state 3) with playWhenReady still true. If no
        // completion listener is set, mState keeps its value and a later ENDED event is checked
        // again.
        if (playbackState == ExoPlayer.STATE_ENDED && mState == 3 && playWhenReady) {
            if(mOnCompletionListener != null) {
                mState = 5;
                mOnCompletionListener.onCompletion();
            }
        } else if (playbackState == ExoPlayer.STATE_READY && mState == 0) {
            // Moving to 2 only when a listener exists means the prepared callback fires once per
            // prepare when a listener is set.
            if (mOnPreparedListener != null) {
                mState = 2;
                mOnPreparedListener.onPrepared();
            }
        } else if (playbackState == ExoPlayer.STATE_READY && mState == 1) {
            // After a seek, the state returns to 3 or 2 depending on playWhenReady, so isPlaying()
            // reflects whether playback continues.
            if (mOnSeekCompleteListener != null) {
                // A seek while playing goes on playing.
                mState = playWhenReady ? 3 : 2;
                mOnSeekCompleteListener.onSeekComplete();
            }
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        GBLog.i(TAG, "onPlaybackParametersChanged");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        GBLog.i(TAG, "onPlayerError");
        // The codes 1 and 4 passed to onError fall to the default branches of
        // PlaybackManager.onError, giving "[Player error] Unknown [Extra] Unknown".
        mState = 7;
        if (mOnErrorListener != null) {
            mOnErrorListener.onError(1, 4);
        }
    }

    @Override
    public void onPositionDiscontinuity() {
        GBLog.i(TAG, "onPositionDiscontinuity");
    }

    @Override
    public boolean isPlaying() {
        // Derived from the last command or event, not from ExoPlayer itself, so it turns true on
        // play() before audio is actually audible.
        return mState == 3;
    }
}
