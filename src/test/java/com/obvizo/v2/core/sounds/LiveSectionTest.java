/*
 * Checks the live radio section. It opens the section from the root menu, taps the play/pause
 * control twice, and reads back the session's playback state, the playing title and the control's
 * icon. It then returns to the home section and taps two openers, each of which must start the
 * live screen. The class-level Config installs the MediaSessionBridge shadows, and
 * ShadowMediaPlayer is given media info so the stream can be prepared.
 */
package com.obvizo.v2.core.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.music.MediaSessionBridge;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
public class LiveSectionTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    /** Taps the live control; gives back the playback state, the playing title and the control's icon. */
    private static String play(Activity activity) {
        ImageView control = (ImageView) activity.findViewById(R.id.live_play_pause);
        AppScreens.tap(activity, control);
        AppScreens.idle();
        MediaControllerCompat controller = ((FragmentActivity) activity).getSupportMediaController();
        // The three values are joined so that one assertEquals checks them together. After the
        // first tap, for example, this reads the STATE_PLAYING number, the title Club radio and
        // the pause icon's resource id.
        return controller.getPlaybackState().getState() + " " + controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE)
                + " " + shadowOf(control.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void clubRadioPlaysAndPausesItsStreamAndTheRadioTileAndALiveBannerOpenTheLiveScreen() {
        // Gives every source a 60000 ms duration and no preparation delay, so the shadow player
        // can prepare the stream at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity root = AppScreens.launch();
        // Started before any tap, so the controller has a session whose state and metadata can be
        // read.
        MediaSessionBridge.startMusicService();
        root.findViewById(R.id.iv_root_menu_button).performClick();
        AppScreens.tap(root, "Club radio");
        assertNotNull(AppScreens.waitFor(root, "Club radio live"));
        assertEquals(PlaybackStateCompat.STATE_PLAYING + " Club radio " + android.R.drawable.ic_media_pause, play(root));
        // The same control toggles: the second tap pauses and swaps the icon back to play.
        assertEquals(PlaybackStateCompat.STATE_PAUSED + " Club radio " + android.R.drawable.ic_media_play, play(root));

        root.findViewById(R.id.iv_root_menu_button).performClick();
        AppScreens.tap(root, "Home");
        // Both the home tile and the banner must return an intent for the live section, and the
        // screen each starts must hold the play/pause control.
        for (String opener : new String[]{"Radio", "Matchday radio"}) {
            Intent live = AppScreens.tap(root, opener);
            assertEquals("live", live.getStringExtra("sectionId"));
            assertNotNull(AppScreens.start(live).findViewById(R.id.live_play_pause));
        }
    }
}
