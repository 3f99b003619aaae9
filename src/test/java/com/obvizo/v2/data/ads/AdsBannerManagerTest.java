/*
 * Checks where ad placeholders appear: a banner per ad network in a section's ad slot, a single ad
 * on home, a splash ad dialog that holds back the next activity until it is dismissed, and
 * SwelenHandler's banner and splash callbacks. adsIn counts placeholders as TextViews whose text
 * is exactly "Ad". launch starts SplashscreenActivity from a launcher Intent. None of these tests
 * uses the Server rule that the other screen tests here declare.
 */
package com.obvizo.v2.data.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mobfox.sdk.bannerads.Banner;
import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.smaato.soma.BannerView;
import com.smartadserver.android.library.SASBannerView;
import com.obvizo.v2.data.ads.swelen.SwelenHandler;
import com.obvizo.v2.data.ads.swelen.SwelenItem;
import com.swelen.ads.SwelenAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsBannerManagerTest {

    private static Activity launch() {
        // An ACTION_MAIN Intent with the LAUNCHER category, as the home screen would send.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashscreenActivity.class, main).setup().get();
    }

    /** The grey "Ad" placeholders under a view. */
    private static int adsIn(View v) {
        // Counts this view if its text equals "Ad" exactly, then adds the counts of its children.
        // Text such as "Ads" does not count.
        int n = v instanceof TextView && "Ad".equals(((TextView) v).getText().toString()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            n += adsIn(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /** The section's ad slot's banner, or "failed" when the slot is hidden. */
    private Object bannerOf(String sectionId) {
        Activity section = AppScreens.section(sectionId);
        ViewGroup slot = (ViewGroup) section.findViewById(R.id.navbar_fragment_ad);
        // A hidden slot maps to the string "failed", so one return value covers both outcomes. A
        // visible slot gives its first child.
        return slot.getVisibility() == View.VISIBLE ? slot.getChildAt(0) : "failed";
    }

    /** Each network's section shows its network's banner; a section without ids or network hides its slot. */
    @Test
    public void eachNetworkSectionShowsItsBannerAndOneWithoutIdsFails() {
        // For "bookmarks" the slot's first child is itself a ViewGroup, and its first child is the
        // BannerView, which is why one more getChildAt(0) is needed. The other sections' banners
        // are the slot's first child directly.
        View banner = ((ViewGroup) bannerOf("bookmarks")).getChildAt(0);
        assertTrue(banner instanceof BannerView);
        assertEquals("Ad", ((TextView) banner).getText().toString());
        assertTrue(bannerOf("bookmarksMobfox") instanceof Banner);
        assertTrue(bannerOf("bookmarksSmartad") instanceof SASBannerView);
        assertTrue(bannerOf("bookmarksSwelen") instanceof SwelenAdView);
        assertEquals("failed", bannerOf("bookmarksNoAd"));
    }

    @Test
    public void homeShowsItsAdWidgetAndNothingForOneWithoutIds() {
        // Exactly one "Ad" on the whole home window: the ad widget without ids adds none.
        assertEquals(1, adsIn(AppScreens.section("home").getWindow().getDecorView()));
    }

    @Test
    public void launcherShowsTheSplashAdUntilItIsDismissed() {
        Activity splash = launch();
        // The latest dialog must be the splash ad holding one placeholder.
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals(1, adsIn(ad.getWindow().getDecorView()));
        // Nothing has started while the ad is up. After dismiss and an idle of the main looper,
        // the splash has started its next activity.
        assertNull(shadowOf(splash).getNextStartedActivity());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void swelenSplashShowsItsAdOnTheSplash() throws Exception {
        Activity splash = launch();
        SwelenItem item = new SwelenItem(new ObjectMapper().readTree("{\"splashSlotId\":\"s1\"}"));
        // SplashscreenActivity is cast to AdsHandlerListener, so it must implement it. After the
        // looper idles, the ad is expected inside splash_ad_container.
        new SwelenHandler(item, (AdsHandlerListener) splash).getSplash(splash);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adsIn(splash.findViewById(R.id.splash_ad_container)));
    }

    /** A Swelen handler asked for a banner then a splash gives each view, as it loads, to its own callback. */
    @Test
    public void swelenBannerThenSplashEachReachTheirCallback() throws Exception {
        List<Object> got = new ArrayList<>();
        AdsHandlerListener listener = new AdsHandlerListener() {
            public void didGetBanner(View adView) { got.addAll(Arrays.asList("banner", adView)); }
            public void didFailGetBanner() { }
            public void didGetSplash(View splashView, boolean b1, boolean b2, AbstractAdHandler handler) { got.addAll(Arrays.asList("splash", splashView)); }
            public void didFailGetSplash() { }
            public void didClosed() { }
        };
        Activity activity = launch();
        // The item has both a list slot and a splash slot, so the same handler can serve getBanner
        // and then getSplash.
        SwelenHandler handler = new SwelenHandler(new SwelenItem(new ObjectMapper().readTree("{\"listSlotId\":\"l1\",\"splashSlotId\":\"s1\"}")), listener);
        handler.getBanner(activity);
        handler.getSplash(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Each callback adds a label and a view, so 4 entries. The labels at 0 and 2 show the
        // banner came before the splash, and assertNotSame checks that the two views are different
        // objects.
        assertEquals(4, got.size());
        assertEquals(Arrays.asList("banner", "splash"), Arrays.asList(got.get(0), got.get(2)));
        assertNotSame(got.get(1), got.get(3));
    }
}
