package com.obvizo.v2.core.roots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.roots.activities.GhostRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.LittleSwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.OldGridRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.ScratchRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.SwipeRootBrowsingActivity;
import com.obvizo.v2.core.roots.activities.TabBarRootBrowsingActivity;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootBrowsingActivitiesTest {

    private static final int SELECTED = 0xFFF5A623;

    /**
     * Starts the app from its launcher; the splash opens the root of the shipped settings (slate). For another root
     * type the settings are switched to it and the app goes to its root again (what a home link does). Gives back the
     * root activity once it is of the mode's class. Starts logged out, whatever ran before.
     */
    private static FragmentActivity launch(String rootType, Class<? extends FragmentActivity> expected) {
        GBAppApiUser.instance().resetUser();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
        Activity splash = Robolectric.buildActivity(SplashscreenActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the splash ad's time runs out
        assertEquals(launcher, splash.getClass().getName());
        Intent root = shadowOf(splash).getNextStartedActivity();
        if (!rootType.equals(Settings.getGbsettingsRootTypeString())) {
            ((ObjectNode) Settings.getObject(Settings.getGbsettings(), "root")).put("type", rootType);
            GBLinksManager.instance().navigateToRoot(splash);
            root = shadowOf(splash).getNextStartedActivity();
        }
        assertEquals(expected.getName(), root.getComponent().getClassName());
        FragmentActivity activity = Robolectric.buildActivity(expected, root).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String contentSection(FragmentActivity activity) {
        Fragment content = activity.getSupportFragmentManager().findFragmentById(R.id.root_content);
        return content.getArguments().getString("sectionId");
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the cell of the text inside the view; gives back that text as it is drawn after the tap. */
    private static TextView tap(View in, String text) {
        View cell = find(in, text);
        while (!cell.hasOnClickListeners()) cell = (View) cell.getParent();
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return find(in, text);
    }

    /** The menu over the content (slate, swipe, little swipe): the last view of the root layout. */
    private static View overlayMenu(Activity activity) {
        ViewGroup root = (ViewGroup) activity.findViewById(R.id.root_layout);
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
        assertFalse(menu.isShown());
        activity.findViewById(R.id.iv_root_menu_button).performClick();
        List<String> shown = texts(menu);
        shown.retainAll(Arrays.asList(menuTexts));
        assertEquals(Arrays.asList(menuTexts), shown);
        assertEquals(SELECTED, find(menu, "Videos").getCurrentTextColor());
        tap(menu, "News");
        assertEquals("articles", contentSection(activity));
        assertFalse(menu.isShown());
        activity.findViewById(R.id.iv_root_menu_button).performClick();
        assertEquals(SELECTED, find(menu, "News").getCurrentTextColor());
        assertTrue(find(menu, "Videos").getCurrentTextColor() != SELECTED);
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
        tap(overlayMenu(activity), "Hotline");
        assertEquals("tel:+15550100", shadowOf(activity).getNextStartedActivity().getDataString());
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
        assertEquals(Arrays.asList("Videos", "News", "Website", "Call us", "More"), texts(bar));
        assertEquals(SELECTED, find(bar, "Videos").getCurrentTextColor());
        tap(bar, "More");
        View other = activity.findViewById(R.id.layout_root_other_menu_container);
        assertEquals(Arrays.asList("Favorites", "Write to us"), texts(other));
        tap(other, "Favorites");
        assertEquals("bookmarks", contentSection(activity));
        assertEquals(SELECTED, tap(bar, "News").getCurrentTextColor());
        assertEquals("articles", contentSection(activity));
    }

    /** The body links in pages of four icons under the content. */
    @Test
    public void oldGridPagesItsIcons() {
        FragmentActivity activity = launch("OLDGRID", OldGridRootBrowsingActivity.class);
        ViewGroup grid = (ViewGroup) activity.findViewById(R.id.root_bar_container);
        assertEquals("videos", contentSection(activity));
        assertEquals(SELECTED, find(grid, "Videos").getCurrentTextColor());
        assertEquals(Arrays.asList("Fans TV", "Videos", "News", "Favorites", "Website", "Call us", "(c) Fans TV"), texts(grid));
        View secondPage = (View) find(grid, "Call us").getParent().getParent();
        assertEquals(Arrays.asList("Call us"), texts(secondPage));
        assertEquals(SELECTED, tap(grid, "News").getCurrentTextColor());
        assertEquals("articles", contentSection(activity));
    }

    @Test
    public void ghostShowsTheFirstSectionAlone() {
        FragmentActivity activity = launch("GHOST", GhostRootBrowsingActivity.class);
        assertEquals("videos", contentSection(activity));
        assertFalse(activity.findViewById(R.id.iv_root_menu_button).isShown());
    }

    @Test
    public void scratchShowsTheFirstSectionAlone() {
        FragmentActivity activity = launch("SCRATCH", ScratchRootBrowsingActivity.class);
        assertEquals("videos", contentSection(activity));
        assertFalse(activity.findViewById(R.id.iv_root_menu_button).isShown());
    }
}
