package com.obvizo.v2.core.common.music.player;

/**
 * The player in place before the first configured one and after a release: every call does nothing.
 */
public class NullPlayerImpl extends Player {

    @Override
    void prepare(String url) {
    }

    @Override
    void play() {
    }

    @Override
    void pause() {
    }

    @Override
    void stop() {
    }

    @Override
    void reset() {
    }

    @Override
    void release() {
    }

    @Override
    long getDuration() {
        // Reads give 0 and false, so callers can query this player at any time without checks.
        return 0;
    }

    @Override
    void seekTo(int position) {
    }

    @Override
    long getCurrentPosition() {
        return 0;
    }

    @Override
    void setVolume(float left, float right) {
    }

    @Override
    boolean isPlaying() {
        return false;
    }
}
