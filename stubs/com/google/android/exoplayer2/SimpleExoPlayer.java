// Stand-in for ExoPlayer 2's SimpleExoPlayer: plays through android.media.MediaPlayer and reports ExoPlayer states on the main looper (the real library cannot be had here).
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleExoPlayer implements ExoPlayer {

    private static final long TIME_UNSET = Long.MIN_VALUE + 1;
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<EventListener> mListeners = new ArrayList<>();
    private MediaPlayer mMediaPlayer;
    private boolean mPrepared;
    private boolean mPlayWhenReady;
    private int mState = STATE_IDLE;
    private float mVolume = 1f;

    SimpleExoPlayer(Context context) {
        mContext = context;
    }

    public void addListener(EventListener listener) {
        mListeners.add(listener);
    }

    public void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        MediaPlayer mp = new MediaPlayer();
        mMediaPlayer = mp;
        mp.setVolume(mVolume, mVolume);
        mp.setOnPreparedListener(p -> {
            mPrepared = true;
            if (mPlayWhenReady) {
                p.start();
            }
            setState(STATE_READY);
        });
        mp.setOnSeekCompleteListener(p -> {
            if (mPlayWhenReady) {
                p.start();
            }
            setState(STATE_READY);
        });
        mp.setOnCompletionListener(p -> setState(STATE_ENDED));
        mp.setOnErrorListener((p, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        setState(STATE_BUFFERING);
        try {
            // Only the URI and the user agent reach MediaPlayer, which loads and parses the media
            // itself; the library reads through the factory's data sources instead.
            mp.setDataSource(mContext, mediaSource.getUri(),
                    Collections.singletonMap("User-Agent", mediaSource.getDataSourceFactory().getUserAgent()));
            mp.prepareAsync();
        } catch (IOException e) {
            fail(e);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        if (mPrepared && mState != STATE_ENDED) {
            if (playWhenReady) {
                mMediaPlayer.start();
            } else if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
        setState(mState);
    }

    public void seekTo(long positionMs) {
        // A seek before preparation finishes is dropped, while the library keeps it and starts
        // from that position.
        if (mPrepared) {
            setState(STATE_BUFFERING);
            mMediaPlayer.seekTo((int) positionMs);
        }
    }

    public void stop() {
        releaseMediaPlayer();
        setState(STATE_IDLE);
    }

    public void release() {
        releaseMediaPlayer();
        mHandler.removeCallbacksAndMessages(null);
        mListeners.clear();
    }

    public long getDuration() {
        long duration = mPrepared ? mMediaPlayer.getDuration() : -1;
        return duration < 0 ? TIME_UNSET : duration;
    }

    public long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public void setVolume(float volume) {
        mVolume = volume;
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    private void setState(int state) {
        mState = state;
        final boolean playWhenReady = mPlayWhenReady;
        mHandler.post(() -> {
            for (EventListener l : new ArrayList<>(mListeners)) {
                l.onPlayerStateChanged(playWhenReady, state);
            }
        });
    }

    private void fail(IOException cause) {
        releaseMediaPlayer();
        mState = STATE_IDLE;
        final ExoPlaybackException error = ExoPlaybackException.createForSource(cause);
        mHandler.post(() -> {
            for (EventListener l : new ArrayList<>(mListeners)) {
                l.onPlayerError(error);
            }
        });
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }
}
