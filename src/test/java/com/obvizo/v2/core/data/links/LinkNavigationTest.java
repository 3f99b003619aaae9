/*
 * Reads link objects out of the app settings tree, wraps each one in a GBLinkNavigation and opens
 * it through GBLinkNavigationController from the launched root activity, then checks the started
 * intent. Slate menu links cover sections, categories, items and web pages, with one opened from
 * the application context. Footer, slate and home widget links cover dial, mail, sms, store and
 * home actions. A last group covers the coupon, gift, club card, push and chat screens.
 */
package com.obvizo.v2.core.data.links;

import static com.obvizo.v2.AppScreens.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.chat.search.activities.ChatNewMessageActivity;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.couponing.favorites.activities.CouponingFavoritesSavedActivity;
import com.obvizo.v2.core.couponing.historical.activities.CouponingHistoricalActivity;
import com.obvizo.v2.core.data.models.GBLinkNavigation;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyGiftListActivity;
import com.obvizo.v2.core.loyalty.gifts.activities.LoyaltyHistoricalListGiftsActivity;
import com.obvizo.v2.core.loyalty.punch.fragments.LoyaltyListMainFragment;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.core.users.profile.activities.ProfilePushsListActivity;
import com.obvizo.v2.data.Settings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The links of the settings (slate menu, footer, home widgets) opened through GBLinkNavigationController. */
@RunWith(RobolectricTestRunner.class)
public class LinkNavigationTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();
    /**
     * Root activity launched before each test; links are opened from it unless a test uses the
     * application context.
     */
    private Activity from;

    @Before
    public void setUp() {
        from = AppScreens.launch();
    }

    /** Opens the link at that place of the settings (a slate menu element's id, else a path) and gives back what it started. */
    private Intent open(String place) {
        // For example, "articles" becomes /root/browsing/SLATE/body/elements/articles/link, while
        // "/widgets/homeNavGridIcon/elements/call/link" is used as it stands.
        String path = place.startsWith("/") ? place : "/root/browsing/SLATE/body/elements/" + place + "/link";
        GBLinkNavigationController.openLinkNavigation(from, new GBLinkNavigation(Settings.getGbsettings().at(path)));
        // Null when the link started nothing at once.
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void sectionCategoryItemAndUrlLinks() {
        assertEquals("articles", open("articles").getStringExtra("sectionId"));
        // A category link opens the section host on the eventsMap section with subsection "1".
        Intent category = open("clubEvents");
        assertEquals(HomeRootActivity.class.getName(), target(category));
        assertEquals("eventsMap", category.getStringExtra("sectionId"));
        assertEquals("1", category.getStringExtra("EXTRA_CATEGORY_SUBSECTION"));
        assertEquals("videos", open("tv").getStringExtra("sectionId"));
        assertEquals(Intent.ACTION_VIEW + " https://www.fanstv.example/", target(open("web")));
        // from the application's context (no activity): the same page, in a new task
        GBLinkNavigationController.openLinkNavigation(from.getApplicationContext(), new GBLinkNavigation(Settings.getGbsettings().at("/root/browsing/SLATE/body/elements/web/link")));
        // Started from the application context, so the intent is read from the application's
        // shadow, not the activity's.
        Intent web = shadowOf(from.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.fanstv.example/", target(web));
        // Without an activity the page has to open in a new task, hence the flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent item = open("cupFinal"); // at once when the item is in the cache already
        // When the item is not cached yet nothing starts at once, and AppScreens.started supplies
        // the intent once it is.
        item = item != null ? item : AppScreens.started(from);
        assertEquals(EventDetailActivity.class.getName(), target(item));
        // The cupFinal entry points at item e5.
        assertEquals("e5", item.getStringArrayListExtra("items_ids").get(0));
    }

    @Test
    public void actionStoreClickToAndHomeLinks() throws Exception {
        // The footer shortcut links for calling and mailing.
        assertEquals(Intent.ACTION_DIAL + " tel:+33100000000", target(open("/root/browsing/SLATE/footer/elements/shortcuts/links/call/link")));
        assertEquals(Intent.ACTION_SENDTO + " mailto:contact@fanstv.example", target(open("/root/browsing/SLATE/footer/elements/shortcuts/links/mail/link")));
        assertEquals(Intent.ACTION_SENDTO + " sms:+15550100", target(open("sms")));
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.obvizo.fanstv", target(open("store")));
        // The home widget's call link dials the same number as the slate's sms entry.
        assertEquals(Intent.ACTION_DIAL + " tel:+15550100", target(open("/widgets/homeNavGridIcon/elements/call/link")));
        // A hand-built CallUs link holding only its type and a url starts nothing, unlike the
        // settings' call links above.
        GBLinkNavigationController.openLinkNavigation(from, new GBLinkNavigation(new JSONObject("{\"type\": \"GBLinkTypeActionCallUs\", \"url\": \"+15550100\"}")));
        assertNull(shadowOf(from).getNextStartedActivity());
        Intent home = open("start");
        assertEquals(SlateRootBrowsingActivity.class.getName(), target(home));
        // The start link reopens the slate root and clears the task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void screenLinks() {
        assertEquals(CouponingFavoritesSavedActivity.class.getName(), target(open("savedCoupons")));
        assertEquals(CouponingHistoricalActivity.class.getName(), target(open("couponsHistory")));
        assertEquals(LoyaltyGiftListActivity.class.getName(), target(open("myGifts")));
        assertEquals(LoyaltyHistoricalListGiftsActivity.class.getName(), target(open("giftsHistory")));
        Intent clubCard = open("clubCard");
        assertEquals("loyalty", clubCard.getStringExtra("sectionId"));
        assertEquals(LoyaltyListMainFragment.LoyaltyPunchTabSelection.CLUBCARD, clubCard.getSerializableExtra("EXTRA_TAB_SELECTION"));
        // The default of true means a false value must be set explicitly by the push history link.
        assertFalse(open("pushHistory").getBooleanExtra("EXTRA_OPEN_SETTINGS", true));
        Intent pushSettings = open("pushSettings");
        assertEquals(ProfilePushsListActivity.class.getName(), target(pushSettings));
        assertTrue(pushSettings.getBooleanExtra("EXTRA_OPEN_SETTINGS", false));
        // Chat messages open inside the section host on the members section, while a new message
        // gets its own activity.
        Intent messages = open("chatMessages");
        assertEquals(HomeRootActivity.class.getName(), target(messages));
        assertEquals("members", messages.getStringExtra("sectionId"));
        assertEquals(ChatNewMessageActivity.class.getName(), target(open("chatNewMessage")));
    }
}
