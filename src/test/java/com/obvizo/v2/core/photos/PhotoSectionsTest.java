/*
 * Drives the photo list sections end to end under Robolectric against the AppScreens server rule.
 * Each test opens a section by id through the section host, takes the first page's list fragment
 * from the pager adapter, waits for the feed, lays the screen out and inspects the cells. Taps go
 * through AppScreens.tap, which gives back the intent the tap started, and detail screens are
 * started from that intent to check paging, image visibility and scaling. The host and page fields
 * are written by open and read by the tests afterwards, so open must run before anything reads
 * page.
 */
package com.obvizo.v2.core.photos;

import static com.obvizo.v2.AppScreens.layout;
import static com.obvizo.v2.AppScreens.section;
import static com.obvizo.v2.AppScreens.screen;
import static com.obvizo.v2.AppScreens.start;
import static com.obvizo.v2.AppScreens.tap;
import static com.obvizo.v2.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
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

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Photo sections opened through the section host, from the stand-in's photo feed. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSectionsTest {

    /**
     * Serves the feed that open waits on; without it the list would not reach two items.
     */
    @Rule
    public final AppScreens.Server server = new AppScreens.Server();
    /**
     * Set by open and replaced on each call: host is the activity that taps go through, and page
     * is the list fragment whose items the tests read.
     */
    private Activity host;
    private PhotosListFragment page;

    /** The section's list, laid out once it holds the feed's two photos. */
    private RecyclerView open(String sectionId) {
        host = section(sectionId);
        // The cast chain requires the section's screen to be a VideosListPagerFragment whose pager
        // adapter is a PhotosListPagerAdapter; any other screen type fails here with a
        // ClassCastException rather than an assertion. Only item 0, the first page, is used.
        page = (PhotosListFragment) ((PhotosListPagerAdapter) ((VideosListPagerFragment) screen(host)).getPager().getAdapter()).getItem(0);
        // Two items cover every test below: the row checks compare the first two cells, and the
        // grid test taps the second.
        waitFor(() -> page.getmItemsList().size() >= 2);
        // Laying out the host gives the RecyclerView its child views; before this, getChildAt has
        // no cells to return.
        layout(host, 1600);
        return (RecyclerView) page.getView().findViewById(R.id.list);
    }

    @Test
    public void gridAndPinterestShowTwoPhotosARow() {
        // Both sections share one set of assertions; each pass calls open again, so host and page
        // point to that section.
        for (String sectionId : new String[] {"photosGrid", "photosPinterest"}) {
            RecyclerView list = open(sectionId);
            assertEquals(2, list.getChildCount());
            View second = list.getChildAt(1);
            assertTrue(second instanceof PhotoListGridCell || second instanceof PhotoListPinterestCell);
            // Equal tops put the two cells in one row. The classic test below checks the opposite
            // case, a larger top for the second cell.
            assertEquals(list.getChildAt(0).getTop(), second.getTop());
            // The detail intent carries every item id plus the selected index. Reading items_ids
            // at selectedItem checks that tapping the second cell selects p2. A missing
            // selectedItem extra falls back to -1, and get then throws.
            Intent detail = tap(host, second);
            assertEquals(PhotoDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("p2", detail.getStringArrayListExtra("items_ids").get(detail.getIntExtra("selectedItem", -1)));
            // p2 has no renditions (p1 lacks some): no image on its page, where a null URL crashed
            Activity page = AppScreens.start(detail);
            assertEquals(View.GONE, page.findViewById(R.id.detail_image).getVisibility());
        }
    }

    /** Classic rows open the detail on the tapped photo, shown whole, paging to the other. */
    @Test
    public void classicAndEdgeToEdgeRowsShowTheirPhotosAndTheDetailPages() {
        RecyclerView classic = open("photos");
        assertEquals("Celebrations", ((TextView) classic.getChildAt(1).findViewById(R.id.photo_title)).getText().toString());
        // Plain photo rows are stacked, so the second cell starts lower than the first.
        assertTrue(classic.getChildAt(1).getTop() > classic.getChildAt(0).getTop());
        // The second row's tap should open a two-page pager on page 1, the tapped photo.
        ViewPager pager = (ViewPager) start(tap(host, classic.getChildAt(1))).findViewById(R.id.detail_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Child 0 is the pager's first child view, not page 0: after opening on item 1 it holds
        // the tapped photo, whose title matches the second row's.
        assertEquals("Celebrations", ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) pager.getChildAt(0).findViewById(R.id.detail_image)).getScaleType());
        // Without smooth scrolling the page change takes effect at once, so getCurrentItem can be
        // read straight away.
        pager.setCurrentItem(0, false);
        assertEquals(0, pager.getCurrentItem());

        // A second call to open replaces host and page with those of the edge-to-edge section.
        PhotoListEdgeToEdgeCell edge = (PhotoListEdgeToEdgeCell) open("photosEdge").getChildAt(0);
        assertEquals("Kick-off", edge.getTitleView().getText().toString());
        assertEquals("Nov 2, 2026", edge.getDateView().getText().toString());
    }

    @Test
    public void instagramToolbarBookmarksSharesAndComments() {
        PhotoListInstagramCell cell = (PhotoListInstagramCell) open("photosInstagram").getChildAt(0);
        // The cell and the photo are both row 0, so the toolbar taps act on the photo whose
        // favourite state is read next.
        GBPhoto photo = (GBPhoto) page.getmItemsList().get(0);
        // Read before any tap, so the favourite check is a flip of whatever state the data manager
        // already holds.
        boolean wasFavorite = DataManager.instance().isFavorite(photo);
        // Each toolbar item is tapped once, in child order. The switch chooses the check from the
        // item's type, and any type other than FAVORITE and SHARE must open the photo detail.
        for (int i = 0; i < cell.getToolbarView().getChildCount(); i++) {
            CommonToolbarItem button = (CommonToolbarItem) cell.getToolbarView().getChildAt(i);
            Intent started = tap(host, button.findViewById(R.id.toolbar_item));
            switch (button.getType()) {
                case FAVORITE:
                    assertNotEquals(wasFavorite, DataManager.instance().isFavorite(photo));
                    assertEquals(!wasFavorite, button.isSelected());
                    break;
                case SHARE:
                    // The share tap starts a chooser; the intent it wraps under EXTRA_INTENT
                    // carries the photo URL as its text.
                    assertEquals(photo.getUrlPhoto(), ((Intent) started.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
                    break;
                default:
                    assertEquals(PhotoDetailActivity.class.getName(), started.getComponent().getClassName());
                    break;
            }
        }
        // The loop passes for any number of buttons, so the count is pinned after it.
        assertEquals(3, cell.getToolbarView().getChildCount());
    }

    /** A photo comes back from a parcel with its likes. */
    @Test
    public void aPhotoComesBackWholeFromAParcel() {
        open("photosGrid");
        // reparcel writes the photo to a parcel and reads it back through GBPhoto.CREATOR. The
        // first photo should come back with 4 likes, so a field dropped on either side shows up as
        // a different count.
        assertEquals(4, AppScreens.reparcel((GBPhoto) page.getmItemsList().get(0), GBPhoto.CREATOR).getNbLikes());
    }
}
