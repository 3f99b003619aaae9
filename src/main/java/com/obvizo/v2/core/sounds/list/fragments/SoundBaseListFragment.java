/*
 * Keeps a sound list's rows in step with playback by refreshing the recycler adapter whenever the
 * activity's media controller reports a new playback state. The parent fragment must implement
 * MediaBrowserProvider. onStart registers the callback at once if the browser is already
 * connected; otherwise onConnected must be called when the connection completes. onStop removes
 * the callback again.
 */
package com.obvizo.v2.core.sounds.list.fragments;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obvizo.v2.core.common.fragments.AbsBaseListFragment;
import com.obvizo.v2.core.common.music.ui.MediaBrowserProvider;

public abstract class SoundBaseListFragment extends AbsBaseListFragment {

    public SoundBaseListFragment() {
        super();
    }

    public SoundBaseListFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws rows on resume so they reflect playback changes made while the callback was
        // unregistered.
        getRecyclerAdapter().notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // This fragment must be a child of a MediaBrowserProvider fragment; any other parent makes
        // this cast fail.
        MediaBrowserCompat mediaBrowser = ((MediaBrowserProvider) getParentFragment()).getMediaBrowser();

        if (mediaBrowser.isConnected()) {
            onConnected();
        }
    }

    @Override
    public void onStop() {
        MediaControllerCompat mediaController = getActivity().getSupportMediaController();
        // The controller stays null until the parent's browser connects and sets it on the
        // activity, so there may be nothing to unregister.
        if (mediaController != null) {
            mediaController.unregisterCallback(mMediaControllerCallback);
        }
        super.onStop();
    }

    private final MediaControllerCompat.Callback mMediaControllerCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            getRecyclerAdapter().notifyDataSetChanged();
        }
    };

    public void onConnected() {
        MediaControllerCompat mediaController = getActivity().getSupportMediaController();
        // Unlike onStop, there is no null check here, so call this only after a controller has
        // been set on the activity.
        mediaController.registerCallback(mMediaControllerCallback);
    }
}
