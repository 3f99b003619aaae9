/*
 * Drives the saved-coupons screen end to end against the AppScreens test server. The main test
 * signs in, saves two coupons through the API manager and waits on a success counter. It then
 * checks the list rows and unsaves both coupons, once from the detail screen and once directly,
 * and expects the empty view. Finally it closes the fake coupon service through a static flag to
 * get the error cell, then reopens it and expects the list back. The other tests read the category
 * list request and check that the saved screen closes itself when nobody is logged in.
 */
package com.obvizo.v2.core.couponing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingApiRequests;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.couponing.details.activities.CouponingDetailsActivity;
import com.obvizo.v2.core.couponing.favorites.activities.CouponingFavoritesSavedActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.CouponApi;

@RunWith(RobolectricTestRunner.class)
public class SavedCouponsTest {

    /**
     * Counts successful coupon API answers across the whole test; the waits compare it with the
     * number of calls made so far.
     */
    private int answers;
    /**
     * Only successes are counted, so a failed call leaves the count short and the matching wait
     * runs out.
     */
    private final GBCouponingApiManager.OnCouponingApiResponseListener counter = new GBCouponingApiManager.OnCouponingApiResponseListener() {
        public void onSuccessResponse(GBCouponingApiManager.RequestType type, GBCouponingResponse response, boolean isFromCache) { answers++; }
        public void onFailedResponse(GBCouponingApiManager.RequestType type, GBCouponingResponse response) { }
    };

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    /**
     * Fails the test when AppScreens.waitFor reports that the condition never came true.
     */
    private static void await(BooleanSupplier done) {
        assertTrue(AppScreens.waitFor(done));
    }

    /** The activity that from started last, built and shown. */
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call returns
        // the next one started.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().visible();
    }

    @Test
    public void savedCouponsListOpenAndEmptyThenServiceClosed() throws Exception {
        Activity root = AppScreens.launch();
        // Opens the root menu and signs in; the assertion needs both the login step and the user
        // manager to agree.
        root.findViewById(R.id.iv_root_menu_button).performClick();
        AppScreens.tap(root, "Sign in");
        assertTrue(AppScreens.logIn("alex@fans.example", "alex-pass") && GBApiUserManager.instance().isLoggedIn());
        GBCouponingApiManager api = GBCouponingApiManager.getInstance(root);
        // Both coupons are saved before the screen opens, so its first load should already list
        // them.
        api.setFavoriteCoupon("1", true, null, counter);
        api.setFavoriteCoupon("2", true, null, counter);
        await(() -> answers == 2);

        root.findViewById(R.id.iv_root_menu_button).performClick();
        // AppScreens.tap returns the intent that tapping the menu entry started, and the saved
        // screen is built from it.
        ActivityController<CouponingFavoritesSavedActivity> saved = Robolectric.buildActivity(CouponingFavoritesSavedActivity.class, AppScreens.tap(root, "Saved coupons")).setup().visible();
        GBRecyclerView list = (GBRecyclerView) saved.get().findViewById(R.id.list);
        // Both the adapter count and the laid-out child count are awaited, since rows are laid out
        // after the data arrives.
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // Coupon "1" is expected first and coupon "2" second.
        assertEquals("Free scarf", ((TextView) list.getChildAt(0).findViewById(R.id.coupon_cell_title)).getText().toString());
        assertEquals("20% off tickets", ((TextView) list.getChildAt(1).findViewById(R.id.coupon_cell_title)).getText().toString());

        list.getChildAt(0).performClick();
        CouponingDetailsActivity details = open(saved.get(), CouponingDetailsActivity.class).get();
        TextView title = (TextView) details.findViewById(R.id.coupon_detail_title);
        await(() -> "Free scarf".equals(title.getText().toString()));
        // The detail screen's favorite button reports to its own listener, so only the direct call
        // below moves answers to 3; the empty-list wait further on covers both removals.
        details.findViewById(R.id.coupon_detail_favorite).performClick();
        api.setFavoriteCoupon("2", false, null, counter);
        await(() -> answers == 3);

        // Pausing and resuming is expected to make the screen load the list again.
        saved.pause().resume();
        await(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, saved.get().findViewById(R.id.viewCouponingListTemplateEmptyView).getVisibility());

        // CouponApi.closed is static and makes the fake coupon service stop answering; it is reset
        // at the end of the test so later calls reach the service again.
        CouponApi.closed = true;
        saved.pause().resume();
        await(() -> saved.get().findViewById(R.id.viewGoneFishingCell).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // its texts below the navbar; the list back once the service answers again
        View closed = saved.get().findViewById(R.id.viewGoneFishingCell);
        // Receives the text's x and y position in the window.
        int[] text = new int[2];
        AppScreens.find(closed, "Something went wrong, please try again").getLocationInWindow(text);
        // The text's top edge has to sit at or below the navbar's height.
        assertTrue(text[1] >= saved.get().findViewById(R.id.navbar_fragment_navbar).getHeight());
        CouponApi.closed = false;
        saved.pause().resume();
        // Both the list returning and the error cell hiding are awaited together.
        await(() -> list.getVisibility() == View.VISIBLE && closed.getVisibility() == View.GONE);
    }

    /** The coupon categories are the ones of the coupon API's category list. */
    @Test
    public void couponCategoriesComeFromTheCategoryList() throws Exception {
        AppScreens.splash();
        // Three categories are expected from the fake server, each a JSONObject with a title.
        List<?> categories = GBCouponingApiRequests.getCategoriesListAPIRequest().getResponseListObjects();
        assertEquals(3, categories.size());
        assertEquals("Merchandise", ((JSONObject) categories.get(0)).getString("title"));
    }

    @Test
    public void savedCouponsNeedALoggedInUser() {
        // A bare activity serves only as the context that starts the saved screen.
        Activity launcher = Robolectric.setupActivity(Activity.class);
        CouponingFavoritesSavedActivity.startActivity(launcher, "coupons");
        // Only created, not resumed: with no logged-in user the screen must already be finishing
        // and must not have inflated its container.
        CouponingFavoritesSavedActivity saved = Robolectric.buildActivity(CouponingFavoritesSavedActivity.class, shadowOf(launcher).getNextStartedActivity()).create().get();
        assertTrue(saved.isFinishing());
        assertNull(saved.findViewById(R.id.frameCouponingFavoritesActivityContainer));
    }
}
