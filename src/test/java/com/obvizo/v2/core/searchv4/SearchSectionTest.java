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
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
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

    private static View find(View v, String text) {
        View found = v instanceof TextView && text.contentEquals(((TextView) v).getText()) ? v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            found = find(((ViewGroup) v).getChildAt(i), text);
        return found;
    }

    private static String title(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.search_result_title)).getText().toString();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aKeywordShowsItsResultsByTypeLoadsMoreKeepsRecentSearchesAndOpensADetail() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        RecentSearchManager.getInstance().cleanCache();
        ContentServer server = ContentServer.startDefault();
        try {
            // From the launcher to the root, whose menu opens the search section.
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity splash = Robolectric.buildActivity(SplashscreenActivity.class, main).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the splash ad's time runs out
            Intent root = shadowOf(splash).getNextStartedActivity();
            host = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(root.getComponent().getClassName()), root).setup().visible().get();
            host.findViewById(R.id.iv_root_menu_button).performClick();
            View link = find(host.getWindow().getDecorView(), "Search");
            while (!link.hasOnClickListeners())
                link = (View) link.getParent();
            link.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ViewGroup news = results(0, "the", 3);
            assertEquals("Season opener tonight", title(news, 0));
            assertEquals("Ticket office hours", title(news, 2));
            assertEquals("Match highlights", title(results(1, null, 2), 0));
            assertEquals("Videos", ((ViewPager) host.findViewById(R.id.search_pager)).getAdapter().getPageTitle(1));

            View empty = (View) results(0, "match", 0).getParent();
            assertEquals("No result", ((TextView) empty.findViewById(R.id.search_result_empty)).getText().toString());
            assertEquals(View.VISIBLE, empty.findViewById(R.id.search_result_empty).getVisibility());
            // Asked again, both pages come from the server's cache first, then fresh: each is shown once.
            assertEquals("Ticket office hours", title(results(0, "the", 3), 2));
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
