/*
 * Two Robolectric tests of the favourites section as it is shown through HomeRootActivity. Each
 * test loads Settings and then clears the DataManager and GBDownloadManager singletons through
 * their sInstance field, so the section reads favourites afresh. The first test bookmarks an event
 * and a place from their detail screens, with the content server running only while the feeds are
 * fetched. It then checks the two rows, the detail pager they open, share and calendar intents,
 * and a swipe that removes a row and persists. The second test checks that swiping a downloaded
 * favourite asks first, and that confirming deletes only the file.
 */
package com.obvizo.v2.core.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.bookmarks.activities.BookmarkDetailActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.downloads.GBDownloadManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class BookmarksSectionTest {

    /**
     * null means a request is still pending. The listener fills it, and load polls it.
     */
    private List<GBItem> loaded;

    /**
     * Clears loaded before the request, so a result left over from an earlier call cannot end the
     * wait early.
     */
    private void load(String sectionId, String feed) throws Exception {
        loaded = null;
        DataManager.instance().getItems(new IDataManager.ItemsListener() {
            public void itemsRetrieved(IDataManager.ItemsContainer container) { loaded = container.items; }
            // A failed fetch gives an empty list, so bookmarkFromDetail's get(0) then throws
            // IndexOutOfBoundsException.
            public void itemsNotRetrieved() { loaded = new ArrayList<>(); }
        }, Settings.getGbsettingsContentsourceBaseurl() + feed, sectionId, 1, null, false, false, true, false, false);
        // Polls up to 250 times at 20 ms, about 5 s, idling the main looper so callbacks posted
        // there run. A timeout leaves loaded null.
        for (int i = 0; i < 250 && loaded == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Opens the first item of a section in its detail screen and taps the toolbar's FAVORITE button. */
    private void bookmarkFromDetail(Class<? extends Activity> detail, String sectionId, String feed) throws Exception {
        load(sectionId, feed);
        // The detail screen gets the section id under "sectionIndex" and a one-element id list
        // holding the first loaded item.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), detail).putExtra("sectionIndex", sectionId)
                .putStringArrayListExtra("items_ids", new ArrayList<>(Arrays.asList(loaded.get(0).getId())));
        Activity screen = Robolectric.buildActivity(detail, intent).setup().get();
        ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.toolbar_items);
        // Clicks whichever button sits first in the toolbar. The selected state asserted next
        // shows the toggle took effect.
        buttons.getChildAt(0).findViewById(R.id.toolbar_item).performClick();
        assertTrue(buttons.getChildAt(0).isSelected());
    }

    /**
     * Every button of the given type is clicked, not just the first. Each toolbar child must be a
     * CommonToolbarItem, or the cast throws ClassCastException.
     */
    private static void tap(View page, CommonToolbarItem.ItemType type) {
        ViewGroup buttons = (ViewGroup) page.findViewById(R.id.toolbar_items);
        for (int i = 0; i < buttons.getChildCount(); i++)
            if (((CommonToolbarItem) buttons.getChildAt(i)).getType() == type)
                buttons.getChildAt(i).findViewById(R.id.toolbar_item).performClick();
    }

    /** The bookmarks section through the section host, laid out on a 480x800 screen. */
    private static Activity showSection() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", "bookmarks");
        Activity host = Robolectric.buildActivity(HomeRootActivity.class, intent).setup().visible().get();
        // The exact measure and layout let the list create and place its rows, which getChildAt
        // and swipe below depend on.
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        return host;
    }

    /** Drops a singleton, as an app restart does (it then reads the current app's files again). */
    private static void restart(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("sInstance");
        instance.setAccessible(true);
        // Setting a static field takes null as the target object. A class without sInstance throws
        // NoSuchFieldException.
        instance.set(null, null);
    }

    /**
     * One rightward drag of 380 px over 150 ms at the row's vertical centre. For example, a row
     * with top 0 and height 80 is touched at y = 40, from x = 20 to x = 400.
     */
    private static void swipe(View list, View row) {
        long t = SystemClock.uptimeMillis();
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 400, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 400, y, 0));
    }

    @Test
    public void bookmarkedItemsAreListedOpenedAndSwipedAway() throws Exception {
        // Settings are loaded before the singletons are dropped, so the base URL used by load is
        // set.
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        restart(DataManager.class);
        restart(GBDownloadManager.class);
        Activity empty = showSection();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.bookmarks_empty).getVisibility());
        // Before anything is bookmarked, the empty view and its text are shown.
        assertEquals("No favorites yet", ((TextView) empty.findViewById(R.id.bookmark_nocontent_text)).getText().toString());

        // The server is needed only while feeds are fetched. The section below is shown after it
        // stops.
        ContentServer server = ContentServer.startDefault();
        try {
            bookmarkFromDetail(EventDetailActivity.class, "events", "/feeds/events");
            bookmarkFromDetail(MapsDetailClassicActivity.class, "places", "/feeds/maps");
        } finally {
            server.stop();
        }
        // A new host is built so the list reflects the two favourites added since the first one.
        Activity host = showSection();
        GBRecyclerView list = (GBRecyclerView) host.findViewById(R.id.boorkmarks_list);
        assertEquals(2, list.getChildCount());
        assertEquals("Event", ((TextView) list.getChildAt(0).findViewById(R.id.bookmark_cell_type)).getText().toString());
        assertEquals("Maps", ((TextView) list.getChildAt(1).findViewById(R.id.bookmark_cell_type)).getText().toString());

        // Clicking the second row must open the pager on index 1, the same position.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(BookmarkDetailActivity.class, opened).setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        assertEquals(1, pager.getCurrentItem());
        String place = ((TextView) list.getChildAt(1).findViewById(R.id.bookmark_cell_title)).getText().toString();
        assertEquals(place, ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
        // Shown and acted on as the place's and the event's own details do.
        assertEquals("1 Main Street", ((TextView) pager.getChildAt(0).findViewById(R.id.detail_address)).getText().toString());
        assertEquals(View.VISIBLE, pager.getChildAt(1).findViewById(R.id.detail_when).getVisibility());
        tap(pager.getChildAt(0), CommonToolbarItem.ItemType.SHARE);
        // Share goes through a chooser, so the text sits in the chooser's wrapped EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(place));
        tap(pager.getChildAt(1), CommonToolbarItem.ItemType.ADD);
        assertEquals(Intent.ACTION_INSERT, shadowOf(detail).getNextStartedActivity().getAction());

        // Row 0 is the event. Swiping it leaves one item and shows the deletion toast.
        swipe(list, list.getChildAt(0));
        assertEquals(Languages.getFavoriteDeleted(), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        // Dropping DataManager again shows that the remaining favourite, the place, was persisted.
        restart(DataManager.class);
        assertEquals(place, DataManager.instance().getFavorites().keySet().iterator().next().getTitle());
    }

    @Test
    public void aDownloadedFavoriteAsksWhetherToDropTheFileOnly() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        restart(DataManager.class);
        restart(GBDownloadManager.class);
        // A sound item with id s9, matching the file name created below.
        GBItem sound = GBItemFactory.createItem(new JSONObject("{\"type\": \"sound\", \"id\": \"s9\", \"title\": \"Match podcast\"}"));
        DataManager.instance().addFavorite(sound, "podcasts");
        File file = new File(GBApplication.getAppContext().getFilesDir(), "downloads/s9");
        file.getParentFile().mkdirs();
        // createNewFile returns true only when the file did not exist, so the swipe's effect is
        // not masked by an earlier run.
        assertTrue(file.createNewFile());
        GBRecyclerView list = (GBRecyclerView) showSection().findViewById(R.id.boorkmarks_list);
        swipe(list, list.getChildAt(0));
        // The dialog is shown from a posted task, so the looper is idled before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Languages.getRemoveFileOrFavorite(), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        // The positive button removes only the download. The favourite and its row stay.
        assertTrue(DataManager.instance().isFavorite(sound));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
