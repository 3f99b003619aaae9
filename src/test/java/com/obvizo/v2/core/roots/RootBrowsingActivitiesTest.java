package com.obvizo.v2.core.roots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.LittleSwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.OldGridRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.ScratchRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootBrowsingActivitiesTest {

    /**
     * The highlighted text colour as an ARGB int, compared against getCurrentTextColor.
     */
    private static final int SELECTED = 0xFFF5A623;

    /**
     * Starts the app from its launcher; the splash opens the root of the shipped settings (slate). For another root
     * type the settings are switched to it and the app goes to its root again (what a home link does). Gives back the
     * root activity once it is of the mode's class.
     */
    private static FragmentActivity launch(String rootType, Class<? extends FragmentActivity> expected) {
        Intent root = AppScreens.splash();
        // Only a different type changes the loaded settings tree in place, so navigateToRoot reads
        // the new type.
        if (!rootType.equals(Settings.getGbsettingsRootTypeString())) {
            ((ObjectNode) Settings.getObject(Settings.getGbsettings(), "root")).put("type", rootType);
            GBLinksManager.instance().navigateToRoot(RuntimeEnvironment.getApplication());
            // navigateToRoot starts from the application context, so its intent is read from the
            // application's shadow.
            root = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Fails here if this root type maps to another activity class.
        assertEquals(expected.getName(), root.getComponent().getClassName());
        FragmentActivity activity = (FragmentActivity) AppScreens.start(root);
        AppScreens.idle();
        return activity;
    }

    private static String contentSection(FragmentActivity activity) {
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.root_content);
        // Content fragments carry their section in the "sectionId" argument.
        return content.getArguments().getString("sectionId");
    }

    /** The colour of the text inside the view. */
    private static int color(View in, String text) {
        return ((TextView) AppScreens.find(in, text)).getCurrentTextColor();
    }

    /** Taps the cell of the text inside the view; gives back the activity it starts, if any. */
    private static Intent tap(View in, String text) {
        return AppScreens.tap((Activity) in.getContext(), AppScreens.find(in, text));
    }

    /** The menu over the content (slate, swipe, little swipe): the last view of the root layout. */
    private static View overlayMenu(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.root_layout);
        // Relies on the menu being the root layout's last child, drawn over the content.
        return root.getChildAt(root.getChildCount() - 1);
    }

    /**
     * Opens the menu from the menu button: its elements (these among them) in their settings order, the first section's link highlighted;
     * a tap on News shows that section, closes the menu and highlights News.
     */
    private static void menuOpensNews(String rootType, Class<? extends FragmentActivity> cls, String... menuTexts) {
        FragmentActivity activity = launch(rootType, cls);
        assertEquals("videos", contentSection(activity));
        View menu = overlayMenu(activity);
        // The menu starts hidden until the button is pressed.
        assertFalse(menu.isShown());
        activity.findViewById(R.id.iv_root_menu_button).performClick();
        List<String> shown = AppScreens.texts(menu);
        // Keeps only the expected texts, still in shown order, so other texts are ignored while
        // presence and order are checked; a text shown twice stays twice and fails.
        shown.retainAll(Arrays.asList(menuTexts));
        assertEquals(Arrays.asList(menuTexts), shown);
        assertEquals(SELECTED, color(menu, "Videos"));
        tap(menu, "News");
        assertEquals("articles", contentSection(activity));
        assertFalse(menu.isShown());
        // Opened again to read the highlight after the switch.
        activity.findViewById(R.id.iv_root_menu_button).performClick();
        assertEquals(SELECTED, color(menu, "News"));
        // The highlight moves, so only one element keeps the selected colour.
        assertTrue(color(menu, "Videos") != SELECTED);
    }

    @Test
    public void slateMenu() {
        menuOpensNews("SLATE", SlateRootBrowsingActivity.class, "Fans TV", "News", "Videos", "More", "Favorites", "Website", "Call", "Mail", "(c) Fans TV");
    }

    /** A link to a click-to section dials its number, the shown section staying. */
    @Test
    public void slateLinkToClickToSectionDials() {
        FragmentActivity activity = launch("SLATE", SlateRootBrowsingActivity.class);
        activity.findViewById(R.id.iv_root_menu_button).performClick();
        // A click-to section starts a dial intent instead of replacing the content.
        assertEquals("tel:+15550100", tap(overlayMenu(activity), "Hotline").getDataString());
        assertEquals("videos", contentSection(activity));
    }

    @Test
    public void swipeMenu() {
        menuOpensNews("SWIPE", SwipeRootBrowsingActivity.class, "Fans TV", "Sign in", "Videos", "News", "More", "Favorites", "(c) Fans TV");
    }

    @Test
    public void littleSwipeMenu() {
        menuOpensNews("LITTLE_SWIPE", LittleSwipeRootBrowsingActivity.class, "Videos", "News", "Favorites", "Sign in", "(c) Fans TV");
    }

    /** The bar holds the first four elements and "More", which lists the others in the content area. */
    @Test
    public void tabBarWithItsOtherMenu() {
        FragmentActivity activity = launch("TABBAR", TabBarRootBrowsingActivity.class);
        View bar = activity.findViewById(R.id.root_bar_container);
        // The bar shows four elements then "More"; the fifth and sixth elements move to the other
        // menu.
        assertEquals(Arrays.asList("Videos", "News", "Website", "Call us", "More"), AppScreens.texts(bar));
        assertEquals(SELECTED, color(bar, "Videos"));
        tap(bar, "More");
        View other = activity.findViewById(R.id.layout_root_other_menu_container);
        assertEquals(Arrays.asList("Favorites", "Write to us"), AppScreens.texts(other));
        tap(other, "Favorites");
        assertEquals("bookmarks", contentSection(activity));
        tap(bar, "News");
        assertEquals(SELECTED, color(bar, "News"));
        assertEquals("articles", contentSection(activity));
    }

    /** The body links in pages of four icons under the content. */
    @Test
    public void oldGridPagesItsIcons() {
        FragmentActivity activity = launch("OLDGRID", OldGridRootBrowsingActivity.class);
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.root_bar_container);
        assertEquals("videos", contentSection(activity));
        assertEquals(SELECTED, color(grid, "Videos"));
        assertEquals(Arrays.asList("Fans TV", "Videos", "News", "Favorites", "Website", "Call us", "(c) Fans TV"), AppScreens.texts(grid));
        // Two parent hops from the text reach its page, so this depends on how deeply the cells
        // nest.
        View secondPage = (View) AppScreens.find(grid, "Call us").getParent().getParent();
        // Pages hold four icons, so the five icons split 4 + 1 and "Call us" is alone on the
        // second page.
        assertEquals(Arrays.asList("Call us"), AppScreens.texts(secondPage));
        tap(grid, "News");
        assertEquals(SELECTED, color(grid, "News"));
        assertEquals("articles", contentSection(activity));
    }

    @Test
    public void ghostShowsTheFirstSectionAlone() {
        FragmentActivity activity = launch("GHOST", GhostRootBrowsingActivity.class);
        assertEquals("videos", contentSection(activity));
        // These roots show the section without a menu button.
        assertFalse(activity.findViewById(R.id.iv_root_menu_button).isShown());
    }

    @Test
    public void scratchShowsTheFirstSectionAlone() {
        FragmentActivity activity = launch("SCRATCH", ScratchRootBrowsingActivity.class);
        assertEquals("videos", contentSection(activity));
        assertFalse(activity.findViewById(R.id.iv_root_menu_button).isShown());
    }
}
