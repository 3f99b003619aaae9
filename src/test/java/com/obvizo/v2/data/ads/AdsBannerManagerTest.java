package com.obvizo.v2.data.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.mobfox.sdk.bannerads.Banner;
import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.common.activities.SplashscreenActivity;
import com.obvizo.v2.data.Settings;
import com.smaato.soma.BannerView;
import com.smartadserver.android.library.SASBannerView;
import com.obvizo.v2.data.ads.swelen.SwelenHandler;
import com.obvizo.v2.data.ads.swelen.SwelenItem;
import com.swelen.ads.SwelenAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsBannerManagerTest implements AdsManagerListener, AdsHandlerListener {

    private final List<Object> mResults = new ArrayList<>();
    private Activity mActivity;

    @Before
    public void setUp() {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** From the launcher, the section opened by id: its ad slot's banner, or "failed" when the slot is hidden. */
    private Object bannerOf(String sectionId) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashscreenActivity.class, main).setup().get();
        Activity section = Robolectric.buildActivity(HomeRootActivity.class,
                new Intent(splash, HomeRootActivity.class).putExtra("sectionId", sectionId)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup slot = (ViewGroup) section.findViewById(R.id.navbar_fragment_ad);
        return slot.getVisibility() == View.VISIBLE ? slot.getChildAt(0) : "failed";
    }

    @Test
    public void smaatoSectionShowsSmaatoBanner() {
        View banner = ((ViewGroup) bannerOf("bookmarks")).getChildAt(0);
        assertTrue(banner instanceof BannerView);
        assertEquals("Ad", ((TextView) banner).getText().toString());
    }

    @Test
    public void mobfoxSectionShowsMobfoxBanner() {
        assertTrue(bannerOf("bookmarksMobfox") instanceof Banner);
    }

    @Test
    public void smartSectionShowsSmartBanner() {
        assertTrue(bannerOf("bookmarksSmartad") instanceof SASBannerView);
    }

    @Test
    public void swelenSectionShowsSwelenBanner() {
        assertTrue(bannerOf("bookmarksSwelen") instanceof SwelenAdView);
    }

    @Test
    public void sectionWithoutIdsOrWithoutNetworkFails() {
        assertEquals("failed", bannerOf("bookmarksNoAd"));
    }

    @Test
    public void splashOfTheAppSettingsIsReported() {
        AdsBannerManager.showSplash(mActivity, this);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("splash", mResults.get(0));
    }

    @Test
    public void swelenSplashIsReportedAsSplash() throws Exception {
        SwelenItem item = new SwelenItem(new ObjectMapper().readTree("{\"splashSlotId\":\"s1\"}"));
        new SwelenHandler(item, this).getSplash(mActivity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("splash", mResults.get(0));
    }

    @Override public void onAdExists(View view) { mResults.add(view); }
    @Override public void onAdExists(GBNativeAd nativeAd) { }
    @Override public void onAdFailed() { mResults.add("failed"); }
    @Override public void didGetBanner(View adView) { mResults.add(adView); }
    @Override public void didFailGetBanner() { mResults.add("failed"); }
    @Override public void didGetSplash(View v, boolean b1, boolean b2, AbstractAdHandler h) { mResults.add("splash"); }
    @Override public void didFailGetSplash() { mResults.add("splashFailed"); }
    @Override public void didClosed() { mResults.add("closed"); }
}
