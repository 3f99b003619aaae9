/*
 * Plays or pauses one live stream and keeps its button in step with playback. onCreate builds a
 * MediaBrowserCompat for MusicService, onStart connects it and onStop unregisters the callback and
 * disconnects, so the controller only lives while the fragment is started. Once connected, the
 * media controller is stored on the activity rather than in a field, and onClick and isLivePlaying
 * read it from there. onStart runs after onCreateView, so mPlayPause already exists when
 * onConnected calls refreshPlayer.
 */
package com.obvizo.v2.core.sounds.live.fragments;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.utils.MediaMetadataHelper;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

/**
 * A live section: its title and live title, and a play/pause control that plays the section's stream through
 * MusicService (the playback manager's live branch, media id = section id) and follows the playback state.
 */
public class LiveFragment extends SimpleNavbarFragment implements View.OnClickListener {

    /**
     * Created once in onCreate, then connected on every onStart and disconnected on every onStop.
     */
    private MediaBrowserCompat mMediaBrowser;
    private ImageButton mPlayPause;

    /**
     * Android needs a public no-argument constructor to re-create a fragment.
     */
    public LiveFragment() {}

    public LiveFragment(String sectionId) {
        super(sectionId, -1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only onConnected is overridden, and the root hints bundle is null.
        mMediaBrowser = new MediaBrowserCompat(getContext(), new ComponentName(getContext(), MusicService.class), new MediaBrowserCompat.ConnectionCallback() {
            @Override
            public void onConnected() {
                try {
                    // Building the controller from the session token can throw RemoteException,
                    // which shows a short toast with the error title instead of a controller.
                    MediaControllerCompat controller = new MediaControllerCompat(getContext(), mMediaBrowser.getSessionToken());
                    // Later reads go through the activity, so code that runs before the connection
                    // finds null there.
                    getActivity().setSupportMediaController(controller);
                    // The icon now follows every playback state change reported by the service.
                    controller.registerCallback(mControllerCallback);
                    // Syncs the icon right away, since the current state may not trigger a state
                    // change callback.
                    refreshPlayer();
                } catch (RemoteException e) {
                    Toast.makeText(getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The live layout is attached inside the base class's content view, not returned on its
        // own.
        inflater.inflate(R.layout.live_fragment, getContentView(), true);
        // The top padding equals the under-navbar height, so the content starts below the navbar.
        getContentView().setPadding(0, mUnderNavbarHeight, 0, 0);
        ((TextView) v.findViewById(R.id.live_title)).setText(Settings.getGbsettingsSectionsTitle(mSectionId));
        ((TextView) v.findViewById(R.id.live_subtitle)).setText(Settings.getGbsettingsSectionsLivetitle(mSectionId));
        mPlayPause = (ImageButton) v.findViewById(R.id.live_play_pause);
        mPlayPause.setOnClickListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        mMediaBrowser.connect();
    }

    @Override
    public void onStop() {
        // If the connection never completed, no controller was stored, so there is nothing to
        // unregister.
        if (getActivity().getSupportMediaController() != null) {
            getActivity().getSupportMediaController().unregisterCallback(mControllerCallback);
        }
        // Disconnects after unregistering, so no callback reaches a controller whose session is
        // gone.
        mMediaBrowser.disconnect();
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        MediaControllerCompat controller = getActivity().getSupportMediaController();
        // A tap before the browser connects is ignored.
        if (controller == null) {
            return;
        }
        // The button toggles: if this section's live is playing it pauses, otherwise it starts the
        // section.
        if (isLivePlaying()) {
            controller.getTransportControls().pause();
        } else {
            // The section id serves as the media id and as both the section and playlist extras.
            Bundle extras = new Bundle();
            extras.putString("BUNDLE_SECTION_ID", mSectionId);
            extras.putString("BUNDLE_PLAYLIST_ID", mSectionId);
            controller.getTransportControls().playFromMediaId(mSectionId, extras);
        }
    }

    private boolean isLivePlaying() {
        // Decided by MediaMetadataHelper from the activity's controller and this section id.
        return MediaMetadataHelper.isPlaying(getActivity().getSupportMediaController(), mSectionId);
    }

    private void refreshPlayer() {
        // Playing gives the pause icon and anything else the play icon, both from Android's system
        // drawables.
        mPlayPause.setImageResource(isLivePlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** The service reports a new state after each new media: the state alone says whether this live plays. */
    private final MediaControllerCompat.Callback mControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            // The state argument is not read: isLivePlaying queries the controller again.
            refreshPlayer();
        }
    };
}
