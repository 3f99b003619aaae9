package com.obvizo.v2.core.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The section host's categories: a deep link's category, a pick and a swipe in a subsection pager, a pick in the users sorting pager. */
@RunWith(RobolectricTestRunner.class)
public class SectionCategoriesTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    /**
     * Opens the category dropdown, then taps the entry showing that text.
     */
    private static void pick(Activity root, String category) {
        root.findViewById(R.id.categorie_dropdown_top_container).performClick();
        AppScreens.tap(root, category);
    }

    /** The user names of both pages, sorted. */
    private static List<String> names(Activity root) {
        List<String> names = AppScreens.texts(root.findViewById(R.id.multicat_pager));
        // The two pages list the same users in different orders, so they are sorted before
        // comparing; each name appears once per page.
        Collections.sort(names);
        return names;
    }

    @Test
    public void aDeepLinkOpensItsCategoryAndAPickShowsTheSubsectionPageOrTheSortedUsersOfIt() {
        // the launcher's VIEW filter opens the root, which opens the link's root on its category
        Activity launched = AppScreens.start(AppScreens.splash(new Intent(Intent.ACTION_VIEW, Uri.parse("fanstv://section=videosGrid&cat=1"))));
        // The splash screen hands the link on to the section root, which is started from the
        // intent it recorded.
        Activity root = AppScreens.start(AppScreens.started(launched));
        ViewPager pager = (ViewPager) root.findViewById(R.id.multicat_pager);
        TextView category = (TextView) root.findViewById(R.id.categorie_dropdown_title);
        // cat=1 in the link selects page 1, whose category is Club.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Club", category.getText().toString());
        assertNotNull(AppScreens.waitFor(root, "Press conference"));
        pager.setCurrentItem(0);
        // Moving the pager updates the dropdown title without a pick.
        assertEquals("Matches", category.getText().toString());
        pick(root, "Club");
        assertEquals(1, pager.getCurrentItem());

        // both sorting pages (A-Z, newest) show the picked subsection's users
        root.findViewById(R.id.iv_root_menu_button).performClick();
        AppScreens.tap(root, "Members grid");
        pick(root, "Fans");
        List<String> fans = Arrays.asList("Bea", "Bea", "Sam", "Sam");
        // The users load asynchronously; the assertion after the wait shows the actual list if it
        // times out.
        AppScreens.waitFor(() -> fans.equals(names(root)));
        assertEquals(fans, names(root));
    }
}
