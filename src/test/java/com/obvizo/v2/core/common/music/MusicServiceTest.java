/*
 * Drives MusicService through a MediaControllerCompat over the bridged session, with feeds from
 * the server rule. Before each test, settings are loaded and every MediaPlayer source is given a
 * 1000 ms duration with no preparation delay. The service is then started and a controller built
 * from its token. Commands are posted to the main looper, so each call is followed by an idle or a
 * clock advance. Audio focus is driven by calling the recorded focus listener directly. Results
 * are read as "state title" strings.
 */
package com.obvizo.v2.core.common.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
public class MusicServiceTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();
    private MediaControllerCompat mController;
    private MusicService mService;

    @Before
    public void start() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        // MediaInfo(1000, 0) means each track ends 1000 ms after it starts playing. Idling 1100 ms
        // therefore passes exactly one track end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        mService = MediaSessionBridge.startMusicService();
        mController = new MediaControllerCompat(RuntimeEnvironment.getApplication(), mService.getSessionToken());
    }

    private void play(String mediaId, Bundle extras) {
        mController.getTransportControls().playFromMediaId(mediaId, extras);
        // Idling runs the posted command, then the state and metadata notifications it triggers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String playing() {
        MediaMetadataCompat metadata = mController.getMetadata();
        // Formats state and title, for example "3 Weekly podcast #12" for STATE_PLAYING. Missing
        // metadata gives "null" as the title.
        return mController.getPlaybackState().getState() + " " + (metadata == null ? null : metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
    }

    /** Loads a feed into the data cache, where a playlist finds its tracks. */
    private static void loadItems(String path, String sectionId) {
        // An array element can be set from the anonymous listener. A failed load leaves it false,
        // so waitFor keeps waiting.
        final boolean[] loaded = {false};
        DataManager.instance().getItems(new IDataManager.ItemsListener() {
            public void itemsRetrieved(IDataManager.ItemsContainer container) { loaded[0] = true; }
            public void itemsNotRetrieved() { }
        }, "http://localhost:8765" + path, sectionId, 1, null, false, false, true, false, false);
        AppScreens.waitFor(() -> loaded[0]);
    }

    @Test
    public void aPlaylistMovesOnAtEachTrackEndAndStopsAfterTheLast() {
        loadItems("/feeds/sounds", "podcasts");
        final List<String> commands = new ArrayList<>();
        // Records each "ACTION_CMD" broadcast as its command name and media id, so the move to the
        // next track can be checked.
        LocalBroadcastManager.getInstance(mService).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) { commands.add(intent.getStringExtra("CMD_NAME") + " " + intent.getStringExtra("EXTRA_MEDIA_ID")); }
        }, new IntentFilter("ACTION_CMD"));
        Bundle extras = new Bundle();
        // s1 plays first and s2 follows it. Both come from the podcasts feed loaded above.
        extras.putStringArrayList("BUNDLE_PLAYLIST_TRACKS_IDS", new ArrayList<>(Arrays.asList("s1", "s2")));
        extras.putString("BUNDLE_SECTION_ID", "podcasts");
        extras.putString("BUNDLE_PLAYLIST_ID", "podcasts");
        play("s1", extras);
        assertEquals(PlaybackStateCompat.STATE_PLAYING + " Weekly podcast #12", playing());

        // s1 ends at 1000 ms, and the service moves to s2 with one CMD_NEXT broadcast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(PlaybackStateCompat.STATE_PLAYING + " Weekly podcast #11", playing());
        assertEquals(Arrays.asList("CMD_NEXT s2"), commands);

        // s2 is the last track, so its end stops playback and clears the title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(PlaybackStateCompat.STATE_STOPPED + " null", playing());
    }

    /** While the audio focus is refused, the prepared stream waits; it plays once the focus is given. */
    @Test
    public void aStreamWaitsForTheAudioFocus() {
        AudioManager audio = (AudioManager) mService.getSystemService(Context.AUDIO_SERVICE);
        // Only the next focus request is refused, so playback stays in BUFFERING until the
        // listener is told of a gain.
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_SECTION_ID", "radio");
        extras.putString("BUNDLE_PLAYLIST_ID", "radio");
        play("radio", extras);
        assertEquals(PlaybackStateCompat.STATE_BUFFERING + " Club radio", playing());
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(PlaybackStateCompat.STATE_PLAYING + " Club radio", playing());
    }

    /** A SoundCloud track (ExoPlayer) waits for the audio focus too, from its start; a pause or a stop while it waits cancels the play. */
    @Test
    public void aTrackWaitsForTheAudioFocusUnlessPausedOrStoppedMeanwhile() {
        loadItems("/soundcloud/clubradio", "soundcloud");
        AudioManager audio = (AudioManager) mService.getSystemService(Context.AUDIO_SERVICE);
        shadowOf(audio).setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
        Bundle extras = new Bundle();
        extras.putStringArrayList("BUNDLE_PLAYLIST_TRACKS_IDS", new ArrayList<>(Arrays.asList("sc1", "sc2")));
        extras.putString("BUNDLE_SECTION_ID", "soundcloud");
        extras.putString("BUNDLE_PLAYLIST_ID", "soundcloud");
        play("sc2", extras);
        // The listener from this first request is also used for the later plays of sc2 below.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // The position is 0 at the moment of the gain, after a 500 ms wait, so the wait did not
        // advance the track.
        assertEquals(PlaybackStateCompat.STATE_PLAYING + " Captain interview at 0", playing() + " at " + mController.getPlaybackState().getPosition());

        mController.getTransportControls().pause();
        shadowOf(Looper.getMainLooper()).idle();
        // Losing focus first makes the next play ask for focus again.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        play("sc2", extras);
        mController.getTransportControls().pause();
        shadowOf(Looper.getMainLooper()).idle();
        // The pause came before the gain, so the gain must not resume playback. The title remains.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertEquals(PlaybackStateCompat.STATE_PAUSED + " Captain interview", playing());

        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        play("sc2", extras);
        mController.getTransportControls().stop();
        shadowOf(Looper.getMainLooper()).idle();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        // The same applies to stop. The state is STOPPED, and the metadata is kept.
        assertEquals(PlaybackStateCompat.STATE_STOPPED + " Captain interview", playing());
    }

    @Test
    public void anUnpluggedHeadsetPausesThePlayingStream() {
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_SECTION_ID", "radio");
        extras.putString("BUNDLE_PLAYLIST_ID", "radio");
        play("radio", extras);
        mService.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        Intent command;
        // Skips other started services until the ACTION_CMD intent sent for the noisy broadcast.
        while (!"ACTION_CMD".equals((command = shadowOf(mService).getNextStartedService()).getAction())) { }
        // Robolectric records startService without running it, so the command is delivered to
        // onStartCommand directly.
        mService.onStartCommand(command, 0, 1);
        assertEquals(PlaybackStateCompat.STATE_PAUSED + " Club radio", playing());
    }
}
