package com.obvizo.v2.core.videos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.articles.detail.activities.ArticleDetailToolbarUpActivity;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarAndroidActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailToolbarSwipeActivity;
import com.obvizo.v2.core.videos.list.adapters.VideosListPagerAdapter;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListPagerFragment;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell;
import com.obvizo.v2.core.videos.list.views.VideoListClassicUneCell;
import com.obvizo.v2.core.videos.list.views.VideoListGridCell;
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell1;
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell2;
import com.obvizo.v2.core.videos.list.views.VideoListVisuelsCell;
import com.obvizo.v2.data.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** Video and article sections opened through the section host, from the stand-in's feeds. */
@RunWith(RobolectricTestRunner.class)
public class VideoSectionsTest {

    private ContentServer server;
    private HomeRootActivity host;
    private ViewPager pager;

    @Before
    public void start() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        server = ContentServer.startDefault();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The section's page at position, once it holds count items. */
    private VideosListClassicFragment open(String sectionId, int position, int count) throws InterruptedException {
        host = Robolectric.buildActivity(HomeRootActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", sectionId)).setup().get();
        Fragment section = host.getSupportFragmentManager().findFragmentById(R.id.home_root_content);
        pager = ((VideosListPagerFragment) section.getChildFragmentManager().findFragmentById(R.id.section_content)).getPager();
        pager.setCurrentItem(position, false);
        PagerAdapter adapter = pager.getAdapter();
        VideosListClassicFragment page = (VideosListClassicFragment) (adapter instanceof VideosListPagerAdapter
                ? ((VideosListPagerAdapter) adapter).getItem(position) : ((ArticlesListPagerAdapter) adapter).getItem(position));
        waitFor(() -> page.getmItemsList().size() >= count);
        return page;
    }

    /** The page's list laid out in a window of that height. */
    private RecyclerView layout(Fragment page, int height) {
        View decor = host.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, height);
        return (RecyclerView) page.getView().findViewById(R.id.list);
    }

    /** Scrolls to the end of a short window: the next page is appended. */
    private RecyclerView loadMore(VideosListClassicFragment page, int count) throws InterruptedException {
        layout(page, 120).smoothScrollBy(0, 10000);
        waitFor(() -> page.getmItemsList().size() >= count);
        return layout(page, 800);
    }

    private Intent tap(View cell) {
        cell.performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    private static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    @Test
    public void classicUneListIsHeadedByItsFirstItemAndOpensTheTappedOne() throws Exception {
        RecyclerView list = layout(open("videosUne", 0, 3), 800);
        assertTrue(list.getChildAt(0) instanceof VideoListClassicUneCell);
        assertEquals("Training session", ((VideoListClassicCell) list.getChildAt(1)).getTitle().getText().toString());
        Intent detail = tap(list.getChildAt(2));
        assertEquals(VideoDetailToolbarSwipeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("selectedItem", -1));
        assertEquals("v3", detail.getStringArrayListExtra("items_ids").get(2));
    }

    @Test
    public void gridPagesItsSubsectionsAndUneGridLoadsMoreWithoutASecondBigCell() throws Exception {
        RecyclerView club = layout(open("videosGrid", 1, 2), 800);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Press conference", text(club.getChildAt(1), R.id.video_title));
        assertTrue(club.getChildAt(1) instanceof VideoListGridCell);
        Intent detail = tap(club.getChildAt(1));
        assertEquals(VideoDetailToolbarAndroidActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("v3", detail.getStringArrayListExtra("items_ids").get(detail.getIntExtra("selectedItem", -1)));

        VideosListClassicFragment uneGrid = open("videosUneGrid", 0, 2);
        RecyclerView list = loadMore(uneGrid, 3);
        assertEquals(3, list.getChildCount());
        assertTrue(list.getChildAt(0) instanceof VideoListGridUneCell1);
        assertTrue(list.getChildAt(1) instanceof VideoListGridUneCell2 && list.getChildAt(2) instanceof VideoListGridUneCell2);
        assertEquals("Press conference", text(list.getChildAt(2), R.id.video_title));
    }

    @Test
    public void slideshowLoadsMoreWithoutASecondSlideshowAndVisuelsShowTheirItems() throws Exception {
        VideosListClassicFragment slideshow = open("videosSlideshow", 0, 2);
        RecyclerView list = loadMore(slideshow, 3);
        int slideshows = 0, rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            slideshows += cell instanceof CommonListSlideshowCell ? 1 : 0;
            rows += cell instanceof CommonListSlideshowCell ? ((ViewGroup) cell.findViewById(R.id.cell_recyclerview)).getChildCount() : 1;
        }
        assertEquals(1, slideshows);
        assertEquals(3, rows);
        View last = list.getChildAt(list.getChildCount() - 1);
        if (last instanceof CommonListSlideshowCell) {
            last = ((ViewGroup) last.findViewById(R.id.cell_recyclerview)).getChildAt(2);
        }
        assertEquals(2, tap(last).getIntExtra("selectedItem", -1));

        RecyclerView visuels = layout(open("videosVisuels", 0, 3), 800);
        assertTrue(visuels.getChildAt(2) instanceof VideoListVisuelsCell);
        assertEquals("Club TV", text(visuels.getChildAt(2), R.id.cell_author_text));
    }

    @Test
    public void articleSectionListsItsArticlesAndOpensOne() throws Exception {
        RecyclerView list = layout(open("articles", 0, 3), 800);
        assertEquals("New coach announced", ((VideoListClassicCell) list.getChildAt(1)).getTitle().getText().toString());
        Intent detail = tap(list.getChildAt(1));
        ArticleDetailToolbarUpActivity article = Robolectric.buildActivity(ArticleDetailToolbarUpActivity.class, detail).setup().get();
        ViewPager pages = (ViewPager) article.findViewById(R.id.detail_pager);
        assertEquals("New coach announced", text(pages.getChildAt(0), R.id.detail_title));
    }
}
