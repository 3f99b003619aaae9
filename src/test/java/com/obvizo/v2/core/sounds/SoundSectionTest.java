package com.obvizo.v2.core.sounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.common.music.MediaSessionBridge;
import com.obvizo.v2.core.sounds.detail.activities.SoundCloudDetailActivity;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
public class SoundSectionTest {

    private ContentServer mServer;

    @Before
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        mServer = ContentServer.startDefault();
    }

    @After
    public void stop() {
        mServer.stop();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view showing the text on the activity's 480x800 screen, waiting a few seconds for it. */
    private static View waitFor(Activity activity, String text) throws InterruptedException {
        View decor = activity.getWindow().getDecorView(), found = null;
        for (int i = 0; i < 50 && found == null; i++) {
            idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
            found = find(decor, text);
        }
        return found;
    }

    /** Taps the clickable cell around the text; gives back the activity it starts, if any. */
    private static Activity tap(Activity activity, String text) throws Exception {
        View cell = waitFor(activity, text);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
    }

    /** From the launcher to the root screen, whose menu opens the section. */
    private static Activity openSection(String menuTitle) throws Exception {
        Activity splash = Robolectric.buildActivity(SplashscreenActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && (next = shadowOf(splash).getNextStartedActivity()) == null; i++) idle();
        Activity root = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().visible().get();
        MediaSessionBridge.startMusicService();
        root.findViewById(R.id.iv_root_menu_button).performClick();
        tap(root, menuTitle);
        return root;
    }

    private static String state(MediaControllerCompat controller) {
        return controller.getPlaybackState().getState() + " " + controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE);
    }

    @Test
    public void podcastSectionPlaysATrackFromItsDetailAndItsRowShowsIt() throws Exception {
        Activity root = openSection("Podcasts");
        SoundPodcastDetailToolbarSwipeActivity detail = (SoundPodcastDetailToolbarSwipeActivity) tap(root, "Weekly podcast #12");
        idle();
        MediaControllerCompat controller = detail.getSupportMediaController();
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("3 Weekly podcast #12", state(controller));
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("2 Weekly podcast #12", state(controller));
        detail.findViewById(R.id.sound_player_next).performClick();
        idle();
        assertEquals("3 Weekly podcast #11", state(controller));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.detail_pager)).getCurrentItem());

        View row = (View) waitFor(root, "Weekly podcast #11").getParent().getParent();
        ImageView mark = (ImageView) row.findViewById(R.id.sound_cell_state);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals(android.R.drawable.ic_media_play, shadowOf(mark.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, ((View) waitFor(root, "Weekly podcast #12").getParent().getParent()).findViewById(R.id.sound_cell_state).getVisibility());
    }

    @Test
    public void soundCloudSectionShowsItsPageAndOpensTheTappedTrack() throws Exception {
        Activity root = openSection("SoundCloud");
        assertNotNull(waitFor(root, "Club Radio"));
        SoundCloudDetailActivity detail = (SoundCloudDetailActivity) tap(root, "Captain interview");
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        assertEquals(1, pager.getCurrentItem());
        idle();
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("3 Captain interview", state(detail.getSupportMediaController()));
    }
}
