/*
 * Checks the sound sections, which are opened from the root menu after the music service starts.
 * The podcast test opens a track's detail, plays it, pauses it, moves to the next track, and then
 * checks that the list row of the playing track shows its state mark while the previous track's
 * mark is gone. The second test opens the tapped track's detail on its own page and plays it.
 * Playback is read through the detail's media controller, with the MediaSessionBridge shadows
 * installed and every media source given a fixed duration before each test.
 */
package com.obvizo.v2.core.sounds;

import static com.obvizo.v2.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.music.MediaSessionBridge;
import com.obvizo.v2.core.sounds.detail.activities.SoundCloudDetailActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
public class SoundSectionTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    @Before
    public void start() {
        // Every source reports a 60000 ms duration with no preparation delay, so the shadow player
        // can prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    // Idles the looper three times in a row, for work that posts further work.
    private static void idle() {
        for (int i = 0; i < 3; i++)
            AppScreens.idle();
    }

    /** Taps the clickable cell around the text; gives back the activity it starts, if any. */
    private static Activity tap(Activity activity, String text) {
        Intent next = AppScreens.tap(activity, text);
        // A null intent means the tap started nothing, so there is no activity to start.
        return next == null ? null : AppScreens.start(next);
    }

    /** From the launcher to the root screen, whose menu opens the section. */
    private static Activity openSection(String menuTitle) {
        Activity root = AppScreens.launch();
        // Started before the menu is opened, so the detail's media controller has a session to
        // report.
        MediaSessionBridge.startMusicService();
        root.findViewById(R.id.iv_root_menu_button).performClick();
        tap(root, menuTitle);
        return root;
    }

    private static String state(MediaControllerCompat controller) {
        return controller.getPlaybackState().getState() + " " + controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    @Test
    public void podcastSectionPlaysATrackFromItsDetailAndItsRowShowsIt() {
        Activity root = openSection("Podcasts");
        SoundPodcastDetailToolbarSwipeActivity detail = (SoundPodcastDetailToolbarSwipeActivity) tap(root, "Weekly podcast #12");
        idle();
        MediaControllerCompat controller = detail.getSupportMediaController();
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        // 3 and 2 are the PlaybackStateCompat values STATE_PLAYING and STATE_PAUSED, written as
        // numbers inside the joined string.
        assertEquals("3 Weekly podcast #12", state(controller));
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("2 Weekly podcast #12", state(controller));
        detail.findViewById(R.id.sound_player_next).performClick();
        idle();
        // Next moves from #12 to #11 and starts it playing, and the pager follows to page 1.
        assertEquals("3 Weekly podcast #11", state(controller));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.detail_pager)).getCurrentItem());

        // Climbing two parents goes from the title text to its row view, which holds the state
        // mark.
        View row = (View) waitFor(root, "Weekly podcast #11").getParent().getParent();
        ImageView mark = (ImageView) row.findViewById(R.id.sound_cell_state);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(mark.getDrawable()).getCreatedFromResId());
        // Only the playing track's row shows the mark; the row of the earlier track hides it.
        assertEquals(View.GONE, ((View) waitFor(root, "Weekly podcast #12").getParent().getParent()).findViewById(R.id.sound_cell_state).getVisibility());
    }

    @Test
    public void soundCloudSectionShowsItsPageAndOpensTheTappedTrack() {
        Activity root = openSection("SoundCloud");
        assertNotNull(waitFor(root, "Club Radio"));
        SoundCloudDetailActivity detail = (SoundCloudDetailActivity) tap(root, "Captain interview");
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        // The tapped track opens on page 1 of the pager, not page 0.
        assertEquals(1, pager.getCurrentItem());
        idle();
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("3 Captain interview", state(detail.getSupportMediaController()));
    }
}
