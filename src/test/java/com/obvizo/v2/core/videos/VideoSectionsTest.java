/*
 * Opens video and article sections through AppScreens.section and checks several things: the cell
 * type each list layout shows, the Intent a tapped cell asks for, loading more items on scroll,
 * the detail page, and that items survive a parcel or JSON round trip. open stores the host
 * activity and its pager in fields, so layout, loadMore and tap act on the section opened last.
 * open must therefore come before them. A page is read straight from the pager adapter, whose type
 * differs between video and article sections, and open waits on the page's item list before any
 * view is looked at.
 */
package com.obvizo.v2.core.videos;

import static com.obvizo.v2.AppScreens.section;
import static com.obvizo.v2.AppScreens.screen;
import static com.obvizo.v2.AppScreens.start;
import static com.obvizo.v2.AppScreens.tap;
import static com.obvizo.v2.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.activities.HTML5VideoFullScreenActivity;
import com.obvizo.v2.core.common.utils.HTML5VideoInterface;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarAndroidActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarSwipeActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarUpActivity;
import com.obvizo.v2.core.videos.list.adapters.VideosListPagerAdapter;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListPagerFragment;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell;
import com.obvizo.v2.core.videos.list.views.VideoListClassicUneCell;
import com.obvizo.v2.core.videos.list.views.VideoListGridCell;
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell1;
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell2;
import com.obvizo.v2.core.videos.list.views.VideoListVisuelsCell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Video and article sections opened through the section host, from the stand-in's feeds. */
@RunWith(RobolectricTestRunner.class)
public class VideoSectionsTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();
    /**
     * Set by each open call; tap and layout use it.
     */
    private Activity host;
    private ViewPager pager;

    /** The section's page at position, once it holds count items. */
    private VideosListClassicFragment open(String sectionId, int position, int count) {
        host = section(sectionId);
        // The host's screen is cast to VideosListPagerFragment for every section, including
        // "articles".
        pager = ((VideosListPagerFragment) screen(host)).getPager();
        // smoothScroll false makes the page switch at once instead of animating.
        pager.setCurrentItem(position, false);
        PagerAdapter adapter = pager.getAdapter();
        // Article sections use an ArticlesListPagerAdapter. Whichever adapter is in place, its
        // getItem must return a VideosListClassicFragment.
        VideosListClassicFragment page = (VideosListClassicFragment) (adapter instanceof VideosListPagerAdapter
                ? ((VideosListPagerAdapter) adapter).getItem(position) : ((ArticlesListPagerAdapter) adapter).getItem(position));
        // Uses ">=" so that a page already holding more than count items passes at once. The wait
        // is on the item list, not on the views.
        waitFor(() -> page.getmItemsList().size() >= count);
        return page;
    }

    /** The page's list laid out in a window of that height. */
    private RecyclerView layout(Fragment page, int height) {
        // Lays the host out at the given height, then finds the list under the page's own view.
        // getView is null until the fragment has built its view, which would make this lookup
        // throw.
        AppScreens.layout(host, height);
        return (RecyclerView) page.getView().findViewById(R.id.list);
    }

    /** Scrolls to the end of a short window: the next page is appended. */
    private RecyclerView loadMore(VideosListClassicFragment page, int count) {
        // In a window only 120 high the content runs past the bottom, so scrolling by 10000 goes
        // to the list's end, where the next page is expected to be requested.
        layout(page, 120).smoothScrollBy(0, 10000);
        waitFor(() -> {
            // Each poll advances the main looper by 50 ms, so the smooth scroll's animation and
            // any work it posts can run. Without this the scroll would not move on while the test
            // waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return page.getmItemsList().size() >= count;
        });
        // Laid out again at 800 so that the grown list shows all its cells for the assertions.
        return layout(page, 800);
    }

    /**
     * Returns the Intent the tapped cell asks for. Tests that need the screen itself pass it to
     * AppScreens.start.
     */
    private Intent tap(View cell) {
        return AppScreens.tap(host, cell);
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void classicUneListIsHeadedByItsFirstItemAndOpensTheTappedOne() {
        // Child 0 is the big Une cell for item 0, so child positions match item positions. Child 1
        // is item 1, "Training session". Tapping child 2 gives selectedItem 2, and items_ids[2] is
        // "v3".
        RecyclerView list = layout(open("videosUne", 0, 3), 800);
        assertTrue(list.getChildAt(0) instanceof VideoListClassicUneCell);
        assertEquals("Training session", ((VideoListClassicCell) list.getChildAt(1)).getTitle().getText().toString());
        // The duration reads hours, minutes and seconds, each as two digits.
        assertEquals("01:02:05", ((VideoListClassicCell) list.getChildAt(1)).getDuration().getText().toString());
        // the served thumbnail (160 wide) replaces the default bitmap
        ImageView icon = ((VideoListClassicCell) list.getChildAt(1)).getIcon();
        assertTrue(waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 160));
        Intent detail = tap(list.getChildAt(2));
        assertEquals(VideoDetailToolbarSwipeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("selectedItem", -1));
        assertEquals("v3", detail.getStringArrayListExtra("items_ids").get(2));
    }

    @Test
    public void gridPagesItsSubsectionsAndUneGridLoadsMoreWithoutASecondBigCell() {
        // Position 1 is the second of the pager's 2 pages. Its child 1 is a grid cell titled
        // "Press conference".
        RecyclerView club = layout(open("videosGrid", 1, 2), 800);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Press conference", text(club.getChildAt(1), R.id.video_title));
        assertTrue(club.getChildAt(1) instanceof VideoListGridCell);
        Intent detail = tap(club.getChildAt(1));
        assertEquals(VideoDetailToolbarAndroidActivity.class.getName(), detail.getComponent().getClassName());
        // Reads the id at selectedItem instead of a fixed index, so the check is only that the
        // index points at "v3" in the list sent along.
        assertEquals("v3", detail.getStringArrayListExtra("items_ids").get(detail.getIntExtra("selectedItem", -1)));

        VideosListClassicFragment uneGrid = open("videosUneGrid", 0, 2);
        // The page starts with 2 items and needs 3 after the scroll. Only child 0 may be the big
        // UneCell1; the appended third item must come as a second UneCell2.
        RecyclerView list = loadMore(uneGrid, 3);
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof VideoListGridUneCell1);
        assertTrue(list.getChildAt(1) instanceof VideoListGridUneCell2 && list.getChildAt(2) instanceof VideoListGridUneCell2);
        assertEquals("Press conference", text(list.getChildAt(2), R.id.video_title));

        // The detail page shows the video's subtitle and duration; its player's tap plays the video full screen.
        Activity upDetail = start(tap(list.getChildAt(1)));
        assertTrue(upDetail instanceof VideoDetailToolbarUpActivity);
        // The assertions read the first child view of the detail pager.
        View page = ((ViewPager) upDetail.findViewById(R.id.detail_pager)).getChildAt(0);
        assertEquals("1 hour 2 mins 5 secs", text(page, R.id.video_detail_duration));
        assertTrue(text(page, R.id.video_detail_subtitle).contains("1 view"));
        WebView content = (WebView) page.findViewById(R.id.detail_content);
        // Looks in the last HTML loaded into the WebView for a call of Android.openVideo('url',
        // true|false). Group 1 captures the quoted url and group 2 the flag.
        Matcher play = Pattern.compile("Android\\.openVideo\\('([^']*)',(true|false)\\)").matcher(shadowOf(content).getLastLoadDataWithBaseURL().data);
        assertTrue(play.find());
        ((HTML5VideoInterface) shadowOf(content).getJavascriptInterface("Android")).openVideo(play.group(1), Boolean.parseBoolean(play.group(2)));
        // Idles the main looper so that anything the call posted has run before the next started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent player = shadowOf(upDetail).getNextStartedActivity();
        assertEquals(HTML5VideoFullScreenActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://localhost:8765/media/v2.mp4", player.getStringExtra("player_url"));
    }

    @Test
    public void slideshowLoadsMoreWithoutASecondSlideshowAndVisuelsShowTheirItems() {
        VideosListClassicFragment slideshow = open("videosSlideshow", 0, 2);
        RecyclerView list = loadMore(slideshow, 3);
        // Counts each slideshow cell once, and counts every slide inside it as a row, while any
        // other cell is one row. With 3 items and one slideshow, rows is 3 whether the third item
        // joined the slideshow or came as a plain cell.
        int slideshows = 0, rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            slideshows += cell instanceof CommonListSlideshowCell ? 1 : 0;
            rows += cell instanceof CommonListSlideshowCell ? ((ViewGroup) cell.findViewById(R.id.cell_recyclerview)).getChildCount() : 1;
        }
        assertEquals(1, slideshows);
        assertEquals(3, rows);
        View last = list.getChildAt(list.getChildCount() - 1);
        // If the third item went into the slideshow, the last item is its slide at index 2.
        // Otherwise it is the last plain cell. Either way the tap must give selectedItem 2.
        if (last instanceof CommonListSlideshowCell) {
            last = ((ViewGroup) last.findViewById(R.id.cell_recyclerview)).getChildAt(2);
        }
        assertEquals(2, tap(last).getIntExtra("selectedItem", -1));

        RecyclerView visuels = layout(open("videosVisuels", 0, 3), 800);
        // Child 2 of the "videosVisuels" list must be a visuels cell showing the author "Club TV".
        assertTrue(visuels.getChildAt(2) instanceof VideoListVisuelsCell);
        assertEquals("Club TV", text(visuels.getChildAt(2), R.id.cell_author_text));
    }

    @Test
    public void articleSectionListsItsArticlesAndOpensOne() {
        RecyclerView list = layout(open("articles", 0, 3), 800);
        assertEquals("New coach announced", ((VideoListClassicCell) list.getChildAt(1)).getTitle().getText().toString());
        // Starts the detail activity for item 1. The first child of its pager must show the same
        // title as the tapped cell.
        ViewPager pages = (ViewPager) start(tap(list.getChildAt(1))).findViewById(R.id.detail_pager);
        assertEquals("New coach announced", text(pages.getChildAt(0), R.id.detail_title));
    }

    /**
     * The sections' items come back whole from a parcel (a video its likes and rating, an article without content) and
     * from their JSON (a video without rating keeps its stream); an article without content shows its comment count.
     */
    @Test
    public void itemsComeBackWholeFromAParcelAndFromTheirJson() {
        VideosListClassicFragment videos = open("videosUne", 0, 3);
        // AppScreens.reparcel is given the CREATOR to rebuild the item. The rating is compared
        // with a delta of 0, so it must come back as exactly 4.5.
        GBVideo highlights = AppScreens.reparcel((GBVideo) videos.getmItemsList().get(0), GBVideo.CREATOR);
        assertEquals(12, highlights.getNbLikes());
        assertEquals(4.5, highlights.getRating(), 0);
        // Rebuilds item 1 from its own createJsonObject through GBItemFactory. The result must
        // still be a GBVideo, or the cast fails, and it must keep its mp4 url.
        GBVideo training = (GBVideo) GBItemFactory.createItem(videos.getmItemsList().get(1).createJsonObject());
        assertEquals("http://localhost:8765/media/v2.mp4", training.getVideoUrlMp4());

        VideosListClassicFragment articles = open("articles", 0, 3);
        // Child 2 is item 2, the article without content. Its subtitle shows the comment count, "0
        // comments".
        assertEquals("0 comments", ((VideoListClassicCell) layout(articles, 800).getChildAt(2)).getSubtitle().getText().toString());
        GBArticle tickets = AppScreens.reparcel((GBArticle) articles.getmItemsList().get(2), GBArticle.CREATOR);
        assertEquals("Opening hours for the ticket office.", tickets.getSummary());
    }
}
