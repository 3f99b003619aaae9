package com.obvizo.v2.core.sounds;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.view.ViewPager;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.music.MediaSessionBridge;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.sounds.detail.activities.SoundPodcastDetailToolbarSwipeActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {MediaSessionBridge.Session.class, MediaSessionBridge.Controller.class, MediaSessionBridge.Controls.class})
public class SoundSectionTest {

    private boolean loaded;

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 5; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String state(MediaControllerCompat controller) {
        return controller.getPlaybackState().getState() + " " + controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
    }

    @Test
    public void aPodcastDetailPlaysPausesAndMovesToTheNextTrack() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaSessionBridge.startMusicService();
        ContentServer server = ContentServer.startDefault();
        try {
            DataManager.instance().getItems(new IDataManager.ItemsListener() {
                public void itemsRetrieved(IDataManager.ItemsContainer container) { loaded = true; }
                public void itemsNotRetrieved() { loaded = true; }
            }, Settings.getGbsettingsContentsourceBaseurl() + "/feeds/sounds", "podcasts", 1, null, false, false, true, false, false);
            for (int i = 0; i < 250 && !loaded; i++) {
                idle();
            }
        } finally {
            server.stop();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SoundPodcastDetailToolbarSwipeActivity.class)
                .putStringArrayListExtra("items_ids", new ArrayList<>(Arrays.asList("s1", "s2"))).putExtra("selectedItem", 0).putExtra("sectionIndex", "podcasts");
        SoundPodcastDetailToolbarSwipeActivity detail = Robolectric.buildActivity(SoundPodcastDetailToolbarSwipeActivity.class, intent).setup().get();
        idle();
        MediaControllerCompat controller = detail.getSupportMediaController();
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("3 s1", state(controller));
        detail.findViewById(R.id.sound_player_play_pause).performClick();
        idle();
        assertEquals("2 s1", state(controller));
        detail.findViewById(R.id.sound_player_next).performClick();
        idle();
        assertEquals("3 s2", state(controller));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.detail_pager)).getCurrentItem());
    }
}
