/*
 * Adds a bottom player bar to the detail pages and connects to MusicService through a
 * MediaBrowserCompat between onStart and onStop. Once connected, a MediaControllerCompat is built
 * from the session token, set as the activity's controller and given a callback, and the bar's
 * buttons send transport commands through it. The play/pause icon is redrawn on page changes,
 * playback state changes and metadata changes. A metadata change also moves the pager to the track
 * now playing.
 */
package com.obvizo.v2.core.sounds.detail.activities;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.BaseDetailActivity;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.utils.MediaMetadataHelper;
import com.obvizo.v2.core.data.languages.Languages;

import java.util.ArrayList;

/**
 * Sound detail: the track pages with a player bar (previous, play/pause, next) that drives
 * MusicService through this activity's media controller. The list the screen was opened with is
 * the playlist, and the pages follow the track being played.
 */
public class SoundBaseDetailActivity extends BaseDetailActivity implements View.OnClickListener {

    private MediaBrowserCompat mMediaBrowser;
    private ImageButton mPlayPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate may already have finished the activity. In that case mMediaBrowser stays
        // null, which is why onStart and onStop check it.
        if (isFinishing()) {
            return;
        }
        View player = getLayoutInflater().inflate(R.layout.sound_detail_player, null);
        // Added over the existing content, pinned to the bottom and as tall as its own layout.
        addContentView(player, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPlayPause = (ImageButton) player.findViewById(R.id.sound_player_play_pause);
        mPlayPause.setOnClickListener(this);
        player.findViewById(R.id.sound_player_next).setOnClickListener(this);
        player.findViewById(R.id.sound_player_previous).setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshPlayer();
            }
        });
        mMediaBrowser = new MediaBrowserCompat(this, new ComponentName(this, MusicService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                try {
                    // Rebuilt on each connection, because onStop disconnects and onStart connects
                    // again.
                    MediaControllerCompat controller = new MediaControllerCompat(SoundBaseDetailActivity.this, mMediaBrowser.getSessionToken());
                    setSupportMediaController(controller);
                    controller.registerCallback(mControllerCallback);
                    refreshPlayer();
                } catch (RemoteException e) {
                    // When the controller cannot be built, the bar has none, and onClick then does
                    // nothing.
                    Toast.makeText(SoundBaseDetailActivity.this, Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mMediaBrowser != null) {
            mMediaBrowser.connect();
        }
    }

    @Override
    protected void onStop() {
        if (getSupportMediaController() != null) {
            // The callback is removed before disconnecting, so it stops firing on this activity
            // while the activity is stopped.
            getSupportMediaController().unregisterCallback(mControllerCallback);
        }
        if (mMediaBrowser != null) {
            mMediaBrowser.disconnect();
        }
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        MediaControllerCompat controller = getSupportMediaController();
        if (controller == null) {
            return;
        }
        if (v.getId() == R.id.sound_player_next) {
            controller.getTransportControls().skipToNext();
        } else if (v.getId() == R.id.sound_player_previous) {
            controller.getTransportControls().skipToPrevious();
        } else if (isShownTrackPlaying()) {
            // Reached only when the shown track is playing. If another track is playing, or this
            // one is paused, the else branch starts the shown track instead.
            controller.getTransportControls().pause();
        } else {
            ArrayList<String> ids = getIntent().getStringArrayListExtra("items_ids");
            Bundle extras = new Bundle();
            extras.putStringArrayList("BUNDLE_PLAYLIST_TRACKS_IDS", ids);
            extras.putString("BUNDLE_SECTION_ID", mSectionId);
            // The playlist id is the section id plus the hash of the id list, so opening the same
            // list of tracks again gives the same id.
            extras.putString("BUNDLE_PLAYLIST_ID", mSectionId + "/" + ids.hashCode());
            // Plays the current page's track within the list the screen was opened with.
            controller.getTransportControls().playFromMediaId(mItems.get(mPager.getCurrentItem()).getId(), extras);
        }
    }

    private boolean isShownTrackPlaying() {
        return MediaMetadataHelper.isPlaying(getSupportMediaController(), mItems.get(mPager.getCurrentItem()).getId());
    }

    private void refreshPlayer() {
        mPlayPause.setImageResource(isShownTrackPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private final MediaControllerCompat.Callback mControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            refreshPlayer();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            // The pages follow the track when the service moves on (next, previous, end of track).
            for (int i = 0; metadata != null && i < mItems.size(); i++) {
                if (mItems.get(i).getId().equals(metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID))) {
                    // A null metadata skips the loop. There is no break, so if an id occurs twice
                    // the last matching page wins. When the page actually changes, the page
                    // listener also redraws the bar.
                    mPager.setCurrentItem(i);
                }
            }
            refreshPlayer();
        }
    };
}
