package com.obvizo.v2.core.photos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.photos.detail.activities.PhotoDetailActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailTest {

    private ArrayList<GBItem> items;

    /** The detail opens on the selected photo, shown whole, and pages to the other. */
    @Test
    public void detailShowsTheSelectedPhotoWholeAndPages() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ContentServer server = ContentServer.startDefault();
        try {
            DataManager.instance().getItems(new IDataManager.ItemsListener() {
                public void itemsRetrieved(IDataManager.ItemsContainer container) { items = new ArrayList<>(container.items); }
                public void itemsNotRetrieved() { items = new ArrayList<>(); }
            }, Settings.getGbsettingsSectionsContentsourceObject("photos").getRequestString(), "photos", 1, null, false, false, true, false, false);
            for (int i = 0; i < 250 && items == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            server.stop();
        }
        Intent intent = NavigationAndDetailsFactory.createDetailActivityIntentToDisplayItem(RuntimeEnvironment.getApplication(), "photos", items, 1);
        PhotoDetailActivity detail = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Celebrations", ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) pager.getChildAt(0).findViewById(R.id.detail_image)).getScaleType());
        pager.setCurrentItem(0, false);
        assertEquals(0, pager.getCurrentItem());
    }
}
