/*
 * Hosts a sound section's pages in a ViewPager and owns the media browser connection to
 * MusicService that the child lists depend on. The browser is created in onCreate, connected in
 * onStart and disconnected in onStop. When the connection completes, a MediaControllerCompat built
 * from the session token is set on the activity, and the child list on the current page is told to
 * register for playback updates. Child lists reach the browser through getMediaBrowser and check
 * it in their own onStart, so they catch a connection made earlier.
 */
package com.obvizo.v2.core.sounds.list.fragments;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.common.music.MusicService;
import com.obvizo.v2.core.common.music.ui.MediaBrowserProvider;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.sounds.list.adapters.SoundListPagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

public class SoundListPagerFragment extends SimpleNavbarPagerFragment implements MediaBrowserProvider {

    private SoundListPagerAdapter mSoundListPagerAdapter;
    private MediaBrowserCompat mMediaBrowser;

    /**
     * Template passed to the adapter to choose the child list class. Only the argument constructor
     * sets it, so it is null after the no-argument constructor.
     */
    private SettingsConstants.TemplateType mTemplateType;

    public SoundListPagerFragment() {
        super();
    }

    public SoundListPagerFragment(String pSectionId, int pSubsectionIndex, SettingsConstants.TemplateType template) {
        super(pSectionId, pSubsectionIndex);
        mTemplateType = template;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment instance and reused by every connect and disconnect; no root
        // hints are passed.
        mMediaBrowser = new MediaBrowserCompat(getContext(),
                new ComponentName(getContext(), MusicService.class), mConnectionCallback, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The pager layout is inflated into the base class's content view, and the pager is then
        // found from the root view.
        inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);
        setPager((ViewPager) v.findViewById(R.id.multicat_pager));
        // The child fragment manager makes the pages nested fragments. That is what makes
        // getParentFragment in each list return this fragment, which SoundBaseListFragment casts
        // to MediaBrowserProvider.
        mSoundListPagerAdapter = new SoundListPagerAdapter(getChildFragmentManager(), mSectionId, mTemplateType);
        getPager().setAdapter(mSoundListPagerAdapter);
        initPagerBehaviour();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        mMediaBrowser.connect();
    }

    @Override
    public void onStop() {
        // Each connect in onStart is paired with this disconnect, so the browser reconnects every
        // time the fragment starts.
        mMediaBrowser.disconnect();
        super.onStop();
    }

    private MediaBrowserCompat.ConnectionCallback mConnectionCallback =
            new MediaBrowserCompat.ConnectionCallback() {
                @Override
                public void onConnected() {
                    try {
                        // The session token is only available once the connection succeeds, so the
                        // controller is built here. A RemoteException shows an error toast and
                        // skips notifying the child list.
                        MediaControllerCompat mediaController = new MediaControllerCompat(getContext(), mMediaBrowser.getSessionToken());
                        getActivity().setSupportMediaController(mediaController);
                    } catch (RemoteException e) {
                        Toast.makeText(getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Let the currently shown list register for playback updates
                    Fragment fragment = mSoundListPagerAdapter.getCurrentFragment(getPager().getCurrentItem());
                    // Only the page at the pager's current item is notified here. The instanceof
                    // test also rejects a null result.
                    if(fragment != null && fragment instanceof SoundBaseListFragment) {
                        ((SoundBaseListFragment)fragment).onConnected();
                    }
                }

                @Override
                public void onConnectionSuspended() {
                    // Drops the activity's controller while the service connection is suspended.
                    getActivity().setMediaController(null);
                }

                @Override
                public void onConnectionFailed() {
                    // A failed connection only shows a toast; no controller is set, so child lists
                    // receive no playback updates.
                    Toast.makeText(getContext(), Languages.getErrorTitle(), Toast.LENGTH_SHORT).show();
                }
            };

    @Override
    public MediaBrowserCompat getMediaBrowser() {
        // Child lists call this from onStart to see whether the connection already exists.
        return mMediaBrowser;
    }
}
