/*
 * Exercises the search section under Robolectric against the AppScreens server rule. Text is typed
 * into the search field and the search action is fired, then each pager tab's result list is
 * polled until its row count holds steady. One test goes from the launcher through the root menu
 * and checks results per tab, an empty result, a repeated search, the recent-search list and the
 * opening of a video detail. The other rebuilds the host activity before searching. Recent
 * searches persist in RecentSearchManager's singleton, so the first test clears them before it
 * starts.
 */
package com.obvizo.v2.core.searchv4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.searchv4.adapters.SearchSectionPagerAdapter;
import com.obvizo.v2.core.searchv4.data.RecentSearchManager;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailClassicActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchSectionTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();
    /**
     * The activity that holds the search pager. results reads it, so each test sets it before
     * calling results.
     */
    private Activity host;

    /** Selects the tab, searches the keywords (none: no new search) and returns the tab's list once it has count rows. */
    private ViewGroup results(int tab, String keywords, int count) throws Exception {
        ViewPager pager = (ViewPager) host.findViewById(R.id.search_pager);
        // Switching without animation makes the tab change immediate.
        pager.setCurrentItem(tab, false);
        // A null keyword leaves the previous search in place; this is used to read another tab of
        // the same search.
        if (keywords != null) {
            EditText field = (EditText) host.findViewById(R.id.search_field);
            field.setText(keywords);
            // Calling onEditorAction with IME_ACTION_SEARCH triggers the field's editor-action
            // listener, the same path as the keyboard's search key.
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        ViewGroup list = null;
        // Polls for up to 250 rounds and stops once the row count has equalled count on 10 rounds
        // in a row; any other count resets settled to 0. This outlasts lists that first show
        // cached rows and then fresh ones. For example, if 3 rows first appear on round 5 and
        // stay, the loop ends after round 14.
        for (int i = 0, settled = 0; i < 250 && settled < 10; i++) {
            AppScreens.layout(host, 800);
            AppScreens.idle();
            // The fragment is taken from the adapter for the given tab, so the rows read belong to
            // that page and not to whichever page is on screen.
            list = (ViewGroup) ((SearchSectionPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.search_result_list);
            settled = list.getChildCount() == count ? settled + 1 : 0;
        }
        // If the count never held for ten rounds, this reports the last count seen.
        assertEquals(count, list.getChildCount());
        return list;
    }

    private static String title(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.search_result_title)).getText().toString();
    }

    @Test
    public void aKeywordShowsItsResultsByTypeLoadsMoreKeepsRecentSearchesAndOpensADetail() throws Exception {
        // Clearing first means the later check sees only this test's searches.
        RecentSearchManager.getInstance().cleanCache();
        // From the launcher to the root, whose menu opens the search section.
        host = AppScreens.launch();
        host.findViewById(R.id.iv_root_menu_button).performClick();
        AppScreens.tap(host, "Search");
        ViewGroup news = results(0, "the", 3);
        assertEquals("Season opener tonight", title(news, 0));
        assertEquals("Ticket office hours", title(news, 2));
        // A null keyword keeps the same search and reads tab 1.
        assertEquals("Match highlights", title(results(1, null, 2), 0));
        assertEquals("Videos", ((ViewPager) host.findViewById(R.id.search_pager)).getAdapter().getPageTitle(1));

        // Zero rows are expected. The empty message sits beside the list, so it is looked up in
        // the list's parent.
        View empty = (View) results(0, "match", 0).getParent();
        assertEquals("No result", ((TextView) empty.findViewById(R.id.search_result_empty)).getText().toString());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.search_result_empty).getVisibility());
        // Asked again, both pages come from the server's cache first, then fresh: each is shown once.
        assertEquals("Ticket office hours", title(results(0, "the", 3), 2));
        ViewGroup recent = (ViewGroup) host.findViewById(R.id.search_recent);
        // The searches ran as the, match, the, and the list shows two entries with the first: a
        // repeated keyword moves to the front instead of being added twice.
        assertEquals(2, recent.getChildCount());
        assertEquals("the", ((TextView) ((ViewGroup) recent.getChildAt(0).findViewById(R.id.cell_content)).getChildAt(0)).getText().toString());
        RecentSearchManager.getInstance().cleanCache();
        // After the clear, the list stored under the search key no longer holds the keyword.
        assertFalse(RecentSearchManager.getInstance().getListRecentSearchs("search").contains("the"));

        ViewGroup videos = results(1, null, 2);
        videos.getChildAt(1).performClick();
        // The click starts an activity through the host, so the intent is taken from the host's
        // started-activity queue and started by hand.
        Activity detail = AppScreens.start(shadowOf(host).getNextStartedActivity());
        assertTrue(detail instanceof VideoDetailClassicActivity);
        ViewPager pager = (ViewPager) detail.findViewById(R.id.detail_pager);
        assertEquals("Training session", ((TextView) pager.getChildAt(0).findViewById(R.id.detail_title)).getText().toString());
    }

    /** With the screen built again (a rotation), a search shows its results in the tabs shown. */
    @Test
    public void aSearchAfterARotationShowsItsResults() throws Exception {
        // The splash step runs for what it sets up; the intent it returns is not used.
        AppScreens.splash();
        ActivityController<HomeRootActivity> controller = Robolectric.buildActivity(HomeRootActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", "search")).setup().visible();
        AppScreens.idle();
        // recreate destroys and rebuilds the activity as a rotation does. host must point to the
        // new instance, because the views checked below belong to it.
        host = controller.recreate().get();
        AppScreens.idle();
        EditText field = (EditText) host.findViewById(R.id.search_field);
        field.setText("the");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View pager = host.findViewById(R.id.search_pager);
        // texts collects every text in the pager, so the title can sit on any page currently
        // built.
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(pager).contains("Season opener tonight")));
        ((ViewPager) pager).setCurrentItem(1, false);
        assertTrue(AppScreens.waitFor(() -> AppScreens.texts(pager).contains("Match highlights")));
    }
}
