/*
 * Abstract playback engine. Subclasses implement the control calls and report events through the
 * five listeners stored here. Each setter replaces its single listener rather than adding one. The
 * control methods are package-private, so only classes in this package, such as PlaybackManager,
 * can drive a player.
 */
package com.obvizo.v2.core.common.music.player;

import java.io.IOException;

/**
 * The player contract PlaybackManager drives. Error codes: what 0 = server died; extra 0 = IO,
 * 1 = malformed, 2 = unsupported, 3 = timed out.
 */
public abstract class Player {

    public interface OnCompletionListener { void onCompletion(); }

    public interface OnErrorListener { void onError(int what, int extra); }

    public interface OnInfoListener { void onInfo(int what, int extra); }

    public interface OnPreparedListener { void onPrepared(); }

    public interface OnSeekCompleteListener { void onSeekComplete(); }

    /**
     * These stay null until set; MediaPlayerImpl checks each one for null before calling it.
     */
    protected OnCompletionListener mOnCompletionListener;
    protected OnErrorListener mOnErrorListener;
    protected OnInfoListener mOnInfoListener;
    protected OnPreparedListener mOnPreparedListener;
    protected OnSeekCompleteListener mOnSeekCompleteListener;

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekCompleteListener = listener;
    }

    /**
     * May throw IOException when the url cannot be used as a source; in MediaPlayerImpl, readiness
     * is reported later through OnPreparedListener.
     */
    abstract void prepare(String url) throws IOException;

    abstract void play();

    abstract void pause();

    abstract void stop();

    abstract void reset();

    abstract void release();

    abstract long getDuration();

    abstract void seekTo(int position);

    abstract long getCurrentPosition();

    abstract void setVolume(float left, float right);

    abstract boolean isPlaying();
}
