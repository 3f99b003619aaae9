package com.obvizo.v2.core.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HTML5VideoFullScreenActivity;
import com.obvizo.v2.core.common.utils.HTML5VideoInterface;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarUpActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    private boolean loaded;

    /** The page shows the video's subtitle and duration; its player's tap plays the video full screen. */
    @Test
    public void videoPageShowsItsInfosAndPlaysFullScreen() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ContentServer server = ContentServer.startDefault();
        try {
            DataManager.instance().getItems(new IDataManager.ItemsListener() {
                public void itemsRetrieved(IDataManager.ItemsContainer container) { loaded = true; }
                public void itemsNotRetrieved() { loaded = true; }
            }, Settings.getGbsettingsContentsourceBaseurl() + "/feeds/videos", "videos", 1, null, false, false, true, false, false);
            for (int i = 0; i < 250 && !loaded; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailToolbarUpActivity.class)
                .putStringArrayListExtra("items_ids", new ArrayList<>(Arrays.asList("v1", "v2"))).putExtra("selectedItem", 1).putExtra("sectionIndex", "videos");
        VideoDetailToolbarUpActivity detail = Robolectric.buildActivity(VideoDetailToolbarUpActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        View page = pager.getChildAt(0);
        assertEquals("1 hour 2 mins 5 secs", ((TextView) page.findViewById(R.id.video_detail_duration)).getText().toString());
        assertTrue(((TextView) page.findViewById(R.id.video_detail_subtitle)).getText().toString().contains("1 view"));

        WebView content = (WebView) page.findViewById(R.id.detail_content);
        Matcher play = Pattern.compile("Android\\.openVideo\\('([^']*)',(true|false)\\)").matcher(shadowOf(content).getLastLoadDataWithBaseURL().data);
        assertTrue(play.find());
        ((HTML5VideoInterface) shadowOf(content).getJavascriptInterface("Android")).openVideo(play.group(1), Boolean.parseBoolean(play.group(2)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(detail).getNextStartedActivity();
        assertEquals(HTML5VideoFullScreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:8765/media/v2.mp4", player.getStringExtra("player_url"));
    }
}
