package com.obvizo.v2.core.photos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.detail.activities.PhotoDetailActivity;
import com.obvizo.v2.core.photos.list.adapters.PhotosListPagerAdapter;
import com.obvizo.v2.core.photos.list.fragments.PhotosListFragment;
import com.obvizo.v2.core.photos.list.views.PhotoListEdgeToEdgeCell;
import com.obvizo.v2.core.photos.list.views.PhotoListGridCell;
import com.obvizo.v2.core.photos.list.views.PhotoListInstagramCell;
import com.obvizo.v2.core.photos.list.views.PhotoListPinterestCell;
import com.obvizo.v2.core.videos.list.fragments.VideosListPagerFragment;
import com.obvizo.v2.data.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

/** Photo sections opened through the section host, from the stand-in's photo feed. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSectionsTest {

    private ContentServer server;
    private HomeRootActivity host;
    private PhotosListFragment page;

    @Before
    public void start() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        server = ContentServer.startDefault();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The section's list, laid out once it holds the feed's two photos. */
    private RecyclerView open(String sectionId) throws InterruptedException {
        host = Robolectric.buildActivity(HomeRootActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", sectionId)).setup().get();
        Fragment section = host.getSupportFragmentManager().findFragmentById(R.id.home_root_content);
        page = (PhotosListFragment) ((PhotosListPagerAdapter) ((VideosListPagerFragment) section.getChildFragmentManager().findFragmentById(R.id.section_content)).getPager().getAdapter()).getItem(0);
        for (int i = 0; i < 250 && page.getmItemsList().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View decor = host.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        return (RecyclerView) page.getView().findViewById(R.id.list);
    }

    private Intent tap(View cell) {
        cell.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void gridAndPinterestShowTwoPhotosARow() throws Exception {
        for (String sectionId : new String[] {"photosGrid", "photosPinterest"}) {
            RecyclerView list = open(sectionId);
            assertEquals(2, list.getChildCount());
            View second = list.getChildAt(1);
            assertTrue(second instanceof PhotoListGridCell || second instanceof PhotoListPinterestCell);
            assertEquals(list.getChildAt(0).getTop(), second.getTop());
            Intent detail = tap(second);
            assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("p2", detail.getStringArrayListExtra("items_ids").get(detail.getIntExtra("selectedItem", -1)));
            // p2 has no renditions (p1 lacks some): no image on its page, where a null URL crashed
            PhotoDetailActivity page = Robolectric.buildActivity(PhotoDetailActivity.class, detail).setup().get();
            assertEquals(View.GONE, page.findViewById(R.id.detail_image).getVisibility());
        }
    }

    @Test
    public void classicAndEdgeToEdgeRowsShowTheirPhotos() throws Exception {
        RecyclerView classic = open("photos");
        assertEquals("Celebrations", ((TextView) classic.getChildAt(1).findViewById(R.id.photo_title)).getText().toString());
        assertTrue(classic.getChildAt(1).getTop() > classic.getChildAt(0).getTop());
        assertEquals(1, tap(classic.getChildAt(1)).getIntExtra("selectedItem", -1));

        PhotoListEdgeToEdgeCell edge = (PhotoListEdgeToEdgeCell) open("photosEdge").getChildAt(0);
        assertEquals("Kick-off", edge.getTitleView().getText().toString());
        assertEquals("Nov 2, 2026", edge.getDateView().getText().toString());
    }

    @Test
    public void instagramToolbarBookmarksSharesAndComments() throws Exception {
        PhotoListInstagramCell cell = (PhotoListInstagramCell) open("photosInstagram").getChildAt(0);
        GBPhoto photo = (GBPhoto) page.getmItemsList().get(0);
        boolean wasFavorite = DataManager.instance().isFavorite(photo);
        for (int i = 0; i < cell.getToolbarView().getChildCount(); i++) {
            CommonToolbarItem button = (CommonToolbarItem) cell.getToolbarView().getChildAt(i);
            button.findViewById(R.id.toolbar_item).performClick();
            Intent started = shadowOf(host).getNextStartedActivity();
            switch (button.getType()) {
                case FAVORITE:
                    assertNotEquals(wasFavorite, DataManager.instance().isFavorite(photo));
                    assertEquals(!wasFavorite, button.isSelected());
                    break;
                case SHARE:
                    assertEquals(photo.getUrlPhoto(), ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
                    break;
                default:
                    assertEquals(PhotoDetailActivity.class.getName(), started.getComponent().getClassName());
                    break;
            }
        }
        assertEquals(3, cell.getToolbarView().getChildCount());
    }
}
