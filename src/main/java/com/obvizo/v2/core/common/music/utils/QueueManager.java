/*
 * Builds session queue items from playlist metadata and keeps a cursor into them. The cursor moves
 * by relative skips or by jumping to a media id. MusicService publishes the list to its session
 * when told the queue changed.
 */
package com.obvizo.v2.core.common.music.utils;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The play queue of MusicService: one item per playlist entry, in playlist order (queue id = index),
 * and the index of the current one.
 */
public class QueueManager {

    private final List<MediaSessionCompat.QueueItem> mQueue = new ArrayList<>();
    private int mCurrentIndex;

    public void setQueue(List<MediaMetadataCompat> playlist) {
        mQueue.clear();
        // Any new queue, even one from a null playlist, puts the cursor back at 0.
        mCurrentIndex = 0;
        if (playlist == null) {
            return;
        }
        for (MediaMetadataCompat metadata : playlist) {
            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))
                    .setTitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE))
                    .setSubtitle(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST))
                    .build();
            // The queue id is the list size before adding, so three tracks get ids 0, 1 and 2.
            mQueue.add(new MediaSessionCompat.QueueItem(description, mQueue.size()));
        }
    }

    public List<MediaSessionCompat.QueueItem> getQueue() {
        // Returns the live list, so a later setQueue clears and refills what callers hold.
        return mQueue;
    }

    public MediaSessionCompat.QueueItem getCurrentMusic() {
        // Returns null for an empty queue. Otherwise the cursor is in range, because every move
        // checks bounds.
        return mQueue.isEmpty() ? null : mQueue.get(mCurrentIndex);
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    /** Moves by delta; false (and no move) when that leaves the queue. */
    public boolean skipQueuePosition(int delta) {
        int index = mCurrentIndex + delta;
        // With three items and the cursor on 2, a delta of 1 gives 3, which is out of range, so
        // the cursor does not move.
        if (index < 0 || index >= mQueue.size()) {
            return false;
        }
        mCurrentIndex = index;
        return true;
    }

    public boolean setCurrentQueueItem(String mediaId) {
        for (int i = 0; i < mQueue.size(); i++) {
            // TextUtils.equals also matches two nulls. The first match wins, and no match leaves
            // the cursor where it was.
            if (TextUtils.equals(mQueue.get(i).getDescription().getMediaId(), mediaId)) {
                mCurrentIndex = i;
                return true;
            }
        }
        return false;
    }
}
