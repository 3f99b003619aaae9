package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailClassicActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DetailScreenTest {

    private ArrayList<GBItem> items;

    @Test
    public void detailShowsTheSelectedItemAndPages() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ContentServer server = ContentServer.startDefault();
        try {
            DataManager.instance().getItems(new IDataManager.ItemsListener() {
                public void itemsRetrieved(IDataManager.ItemsContainer container) { items = new ArrayList<>(container.items); }
                public void itemsNotRetrieved() { items = new ArrayList<>(); }
            }, Settings.getGbsettingsSectionsContentsourceObject("videos").getRequestString(), "videos", 1, null, false, false, true, false, false);
            for (int i = 0; i < 250 && items == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        Intent intent = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(RuntimeEnvironment.getApplication(), "videos", items, 1);
        assertEquals(VideoDetailClassicActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(VideoDetailClassicActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(items.get(1).getTitle(), ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
    }
}
