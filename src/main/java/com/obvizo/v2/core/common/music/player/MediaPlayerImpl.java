/*
 * Adapts one MediaPlayer, created with the object and set up for music in the constructor, to the
 * Player contract. Each control call is passed straight through. Each framework callback is
 * forwarded to the matching Player listener when one is set, and errors are translated into Player
 * codes on the way.
 */
package com.obvizo.v2.core.common.music.player;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Player over android.media.MediaPlayer; framework error codes are turned into the Player codes.
 */
public class MediaPlayerImpl extends Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnInfoListener, MediaPlayer.OnErrorListener {

    private final MediaPlayer mMediaPlayer = new MediaPlayer();

    public MediaPlayerImpl() {
        // Marks the stream as music used for media playback.
        mMediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build());
        // The object is its own listener for all five MediaPlayer events.
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnSeekCompleteListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnErrorListener(this);
    }

    @Override
    void prepare(String url) throws IOException {
        mMediaPlayer.setDataSource(url);
        // Prepares asynchronously: the call returns at once, and onPrepared signals when play may
        // be called.
        mMediaPlayer.prepareAsync();
    }

    @Override
    void play() {
        mMediaPlayer.start();
    }

    @Override
    void pause() {
        mMediaPlayer.pause();
    }

    @Override
    void stop() {
        mMediaPlayer.stop();
    }

    @Override
    void reset() {
        mMediaPlayer.reset();
    }

    @Override
    void release() {
        mMediaPlayer.release();
    }

    @Override
    long getDuration() {
        return mMediaPlayer.getDuration();
    }

    @Override
    void seekTo(int position) {
        mMediaPlayer.seekTo(position);
    }

    @Override
    long getCurrentPosition() {
        return mMediaPlayer.getCurrentPosition();
    }

    @Override
    void setVolume(float left, float right) {
        mMediaPlayer.setVolume(left, right);
    }

    @Override
    boolean isPlaying() {
        return mMediaPlayer.isPlaying();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        if (mOnSeekCompleteListener != null) mOnSeekCompleteListener.onSeekComplete();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mOnInfoListener != null) mOnInfoListener.onInfo(what, extra);
        // Returning true marks every info event as handled, whether or not a listener exists.
        return true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mOnErrorListener != null) {
            int code;
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO: code = 0; break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED: code = 1; break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED: code = 2; break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT: code = 3; break;
                default: code = 4;
            }
            // A server-died what becomes 0 and anything else becomes 1. For extra, IO maps to 0,
            // malformed to 1, unsupported to 2, timed out to 3 and any other value to 4, so
            // (server died, timed out) reaches the listener as (0, 3).
            mOnErrorListener.onError(what == MediaPlayer.MEDIA_ERROR_SERVER_DIED ? 0 : 1, code);
        }
        // Returning true tells MediaPlayer the error is handled, so it does not go on to call
        // onCompletion.
        return true;
    }
}
