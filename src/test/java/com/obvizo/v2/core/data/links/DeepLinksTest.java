/*
 * Feeds links through GBLinksManager.processInternalLink from the launched root activity and
 * checks the intent each one starts. Custom-scheme and web addresses of the app's site map to
 * sections, categories, tabs, profile screens, a root reset, a dial intent and external view
 * intents. Links to another host, and a url that does not decode, are refused. Item links open the
 * detail activity of their type with the item id.
 */
package com.obvizo.v2.core.data.links;

import static com.obvizo.v2.AppScreens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.users.profile.activities.ProfilePushsListActivity;
import com.obvizo.v2.core.videos.detail.activities.VideoDetailClassicActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();
    /**
     * The root activity launched before each test; every link is opened from it.
     */
    private Activity from;

    @Before
    public void setUp() {
        from = AppScreens.launch();
    }

    /**
     * Asserts that the link was handled, with the url as the failure message, and takes the intent
     * it started off the shadow's queue.
     */
    private Intent open(String url) {
        assertTrue(url, GBLinksManager.instance().processInternalLink(url, GBLinkContextBundle.createSectionContext(from, url, null)));
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void customSchemeAndWebLinksReachTheirTargets() {
        Intent section = open(GBLinkGenerator.generateSectionLink("articles"));
        assertEquals(HomeRootActivity.class.getName(), target(section));
        assertEquals("articles", section.getStringExtra("sectionId"));
        // The category comes from the cat parameter here, and from the /c/ path segment on the web
        // address below.
        assertEquals("1", open("fanstv://section=articles&cat=1").getStringExtra("EXTRA_CATEGORY_SUBSECTION"));
        assertEquals("2", open("https://www.fanstv.example/news/c/2").getStringExtra("EXTRA_CATEGORY_SUBSECTION"));
        assertEquals("videos", open("https://www.fanstv.example/tv").getStringExtra("sectionId"));
        // The #clubcard fragment selects the club card tab.
        assertEquals(LoyaltyListMainFragment.LoyaltyPunchTabSelection.CLUBCARD, open("https://m.fanstv.example/club#clubcard").getSerializableExtra("EXTRA_TAB_SELECTION"));
        Intent pushSettings = open("https://www.fanstv.example/profile/push(panel:settings)");
        assertEquals(ProfilePushsListActivity.class.getName(), target(pushSettings));
        // The (panel:settings) suffix sets the settings flag; the plain path below must clear it,
        // which a default of true makes visible.
        assertTrue(pushSettings.getBooleanExtra("EXTRA_OPEN_SETTINGS", false));
        assertFalse(open("/profile/push").getBooleanExtra("EXTRA_OPEN_SETTINGS", true));
        // The /root link clears the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, open("/root").getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertEquals(Intent.ACTION_DIAL + " tel:+15550100", target(open("fanstv://section=callus")));
        // The url parameter is percent-decoded, and external=1 opens it in a view intent.
        assertEquals(Intent.ACTION_VIEW + " https://other.example/a", target(open("fanstv://url=https%3A%2F%2Fother.example%2Fa&external=1")));
        // A web address on another host is not an internal link and is refused.
        assertFalse(GBLinksManager.instance().processInternalLink("https://other.example/a", GBLinkContextBundle.createSectionContext(from, "", null)));
        // a web address with a query of its own: the link built back from it opens it whole
        GBLinkContextBundle shop = GBLinkContextBundle.createSectionContext(from, "", null);
        GBLinksManager.instance().processInternalLink("fanstv://url=" + Uri.encode("https://other.example/a?x=1&y=2") + "&external=1", shop);
        // Drops the view intent this call started, so open() below reads the one started by the
        // rebuilt link.
        shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://other.example/a?x=1&y=2", target(open(shop.getGbLinkScheme().getScheme())));
        // a url that does not decode leads nowhere
        assertFalse(GBLinksManager.instance().processInternalLink("fanstv://url=https://other.example/50%off", GBLinkContextBundle.createSectionContext(from, "", null)));
    }

    @Test
    public void itemLinks() {
        // Each row holds a section type, an item id and the detail activity expected for it.
        for (String[] item : new String[][]{{"videos", "v2", VideoDetailClassicActivity.class.getName()}, {"places", "m1", MapsDetailClassicActivity.class.getName()}}) {
            assertTrue(GBLinksManager.instance().processInternalLink(GBLinkGenerator.generateItemLink(item[0], item[1]), GBLinkContextBundle.createExternContext(from, "")));
            // Read through AppScreens.started, not straight from the shadow queue.
            Intent detail = AppScreens.started(from);
            assertEquals(item[2], target(detail));
            // The linked item's id is the first entry of items_ids.
            assertEquals(item[1], detail.getStringArrayListExtra("items_ids").get(0));
        }
    }
}
