package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SectionHostTest {

    private Fragment screenOf(String sectionId) {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        HomeRootActivity host = Robolectric.buildActivity(HomeRootActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", sectionId)).setup().get();
        Fragment section = host.getSupportFragmentManager().findFragmentById(R.id.home_root_content);
        return section.getChildFragmentManager().findFragmentById(R.id.section_content);
    }

    @Test
    public void sectionOpenedByIdShowsItsModuleScreen() {
        assertTrue(screenOf("loyalty") instanceof LoyaltyListMainFragment);
        assertTrue(screenOf("no-such-section") instanceof NotFoundFragment);
    }

    private static <T> T await(Supplier<T> value, T expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(value.get()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    /** The shown texts of the views with that id, one list per list page. */
    private static Set<List<String>> texts(View v, int id, List<List<String>> into, List<String> page) {
        if (v.getId() == R.id.list)
            into.add(page = new ArrayList<>());
        else if (v.getId() == id && v.isShown())
            page.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            texts(((ViewGroup) v).getChildAt(i), id, into, page);
        return new HashSet<>(into);
    }

    /** Opens the menu or the dropdown, then taps the view showing exactly that text (a menu link or a category). */
    private static void tap(Activity root, String text, int opener) {
        root.findViewById(opener).performClick();
        ArrayList<View> found = new ArrayList<>();
        root.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View cell = found.stream().filter(v -> text.contentEquals(((TextView) v).getText())).reduce((a, b) -> b).get();
        while (!cell.hasOnClickListeners())
            cell = (View) cell.getParent();
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager pager(Activity root) {
        return (ViewPager) root.findViewById(R.id.multicat_pager);
    }

    @Test
    public void categoriesPickSubsectionPagesAndSortedUsersAndADeepLinkOpensItsCategory() throws Exception {
        ContentServer server = ContentServer.startDefault();
        try {
            // the launcher opens the root, then the deep link's root on the category
            Activity splash = Robolectric.buildActivity(SplashscreenActivity.class,
                    new Intent(Intent.ACTION_VIEW, Uri.parse("fanstv://section=videosGrid&cat=1"))).setup().get();
            List<Intent> started = new ArrayList<>();
            for (Intent next; started.size() < 2; await(() -> 0, 0))
                if ((next = shadowOf(splash).getNextStartedActivity()) != null)
                    started.add(next);
            Intent link = started.stream().filter(i -> i.hasExtra("sectionId")).findFirst().get();
            Activity root = Robolectric.buildActivity(Class.forName(link.getComponent().getClassName()).asSubclass(Activity.class), link).setup().visible().get();
            TextView category = (TextView) root.findViewById(R.id.section_categories).findViewById(R.id.categorie_dropdown_title);
            assertEquals(1, pager(root).getCurrentItem());
            assertEquals("Club", category.getText().toString());
            assertTrue(await(() -> texts(root.findViewById(R.id.root_content), R.id.video_title, new ArrayList<>(), null).toString().contains("Press conference"), true));
            // a swipe moves the dropdown, a pick moves the pager
            pager(root).setCurrentItem(0);
            assertEquals("Matches", category.getText().toString());
            tap(root, "Club", R.id.categorie_dropdown_top_container);
            assertEquals(1, pager(root).getCurrentItem());

            tap(root, "Members grid", R.id.iv_root_menu_button);
            tap(root, "Fans", R.id.categorie_dropdown_top_container);
            Set<List<String>> fans = new HashSet<>(Arrays.asList(Arrays.asList("Bea", "Sam"), Arrays.asList("Sam", "Bea")));
            assertEquals(fans, await(() -> texts(root.findViewById(R.id.root_content), R.id.users_cell_name, new ArrayList<>(), null), fans));
        } finally {
            server.stop();
        }
    }
}
