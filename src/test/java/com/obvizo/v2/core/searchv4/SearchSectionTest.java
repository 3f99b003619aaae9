package com.obvizo.v2.core.searchv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.searchv4.adapters.SearchSectionPagerAdapter;
import com.obvizo.v2.core.searchv4.data.RecentSearchManager;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailClassicActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SearchSectionTest {

    private Activity host;

    /** Selects the tab, searches the keywords (none: no new search) and returns the tab's list once it has count rows. */
    private ViewGroup results(int tab, String keywords, int count) throws Exception {
        ViewPager pager = (ViewPager) host.findViewById(R.id.search_pager);
        pager.setCurrentItem(tab, false);
        if (keywords != null) {
            EditText field = (EditText) host.findViewById(R.id.search_field);
            field.setText(keywords);
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        ViewGroup list = null;
        for (int i = 0, settled = 0; i < 250 && settled < 10; i++, Thread.sleep(20)) {
            View root = host.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
            list = (ViewGroup) ((SearchSectionPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.search_result_list);
            settled = list.getChildCount() == count ? settled + 1 : 0;
        }
        assertEquals(count, list.getChildCount());
        return list;
    }

    private static String text(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void aKeywordShowsItsResultsByTypeLoadsMoreKeepsRecentSearchesAndOpensADetail() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        RecentSearchManager.getInstance().cleanCache();
        ContentServer server = ContentServer.startDefault();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", "search");
            host = Robolectric.buildActivity(HomeRootActivity.class, intent).setup().visible().get();
            ViewGroup news = results(0, "the", 3);
            assertEquals("Season opener tonight", text(news, 0, R.id.search_result_title));
            assertEquals("Ticket office hours", text(news, 2, R.id.search_result_title));
            assertEquals("Match highlights", text(results(1, null, 2), 0, R.id.search_result_title));
            assertEquals("Videos", ((ViewPager) host.findViewById(R.id.search_pager)).getAdapter().getPageTitle(1));

            View empty = (View) results(0, "match", 0).getParent();
            assertEquals("No result", ((TextView) empty.findViewById(R.id.search_result_empty)).getText().toString());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.search_result_empty).getVisibility());
            // Asked again, both pages come from the server's cache first, then fresh: each is shown once.
            assertEquals("Ticket office hours", text(results(0, "the", 3), 2, R.id.search_result_title));
            ViewGroup recent = (ViewGroup) host.findViewById(R.id.search_recent);
            assertEquals(2, recent.getChildCount());
            assertEquals("the", ((TextView) ((ViewGroup) recent.getChildAt(0).findViewById(R.id.cell_content)).getChildAt(0)).getText().toString());
            RecentSearchManager.getInstance().cleanCache();
            assertFalse(RecentSearchManager.getInstance().getListRecentSearchs("search").contains("the"));

            ViewGroup videos = results(1, null, 2);
            videos.getChildAt(1).performClick();
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(VideoDetailClassicActivity.class.getName(), opened.getComponent().getClassName());
            Activity detail = Robolectric.buildActivity(VideoDetailClassicActivity.class, opened).setup().get();
            ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
            assertEquals("Training session", ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
