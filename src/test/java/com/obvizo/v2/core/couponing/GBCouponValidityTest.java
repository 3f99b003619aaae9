/*
 * Checks how a GBCoupon built from JSON decides whether it was correctly generated, how many uses
 * it has left, and whether its remaining offers and validity dates let it be used or shown for
 * redemption.
 */
package com.obvizo.v2.core.couponing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvizo.v2.core.data.models.couponing.GBCoupon;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBCouponValidityTest {

    /**
     * Builds a coupon from a base object holding every required field, with extra spliced in
     * before the closing brace; the cases below rely on a key repeated in extra replacing the base
     * value.
     */
    private static GBCoupon coupon(String extra) throws Exception {
        return new GBCoupon(new JSONObject("{\"id\": 7, \"title\": \"T\", \"description\": \"D\", \"nb_uses\": 2, \"author_id\": 1, \"state\": 0" + extra + "}"));
    }

    @Test
    public void aCouponNeedsTitleDescriptionUsesAuthorAndState() throws Exception {
        assertTrue(coupon("").isCorrectlyGenerated());
        assertFalse(coupon(", \"title\": \"\"").isCorrectlyGenerated());
        assertFalse(coupon(", \"state\": -1").isCorrectlyGenerated());
        // Written out in full because coupon() always supplies nb_uses, and this case leaves it
        // out.
        assertFalse(new GBCoupon(new JSONObject("{\"id\": 7, \"title\": \"T\", \"description\": \"D\", \"author_id\": 1, \"state\": 0}")).isCorrectlyGenerated());
        // A null object yields a coupon that reports itself badly generated instead of throwing.
        assertFalse(new GBCoupon(null).isCorrectlyGenerated());
    }

    @Test
    public void aCouponIsUsableWhileOffersRemainAndItHasNotEnded() throws Exception {
        assertTrue(coupon("").isValidToUse());
        // A global cap of 2 equal to the base nb_uses of 2 leaves no offer.
        assertFalse(coupon(", \"max_uses_global\": 2").isValidToUse());
        // The per-user remainder, 3 - 2 = 1, is below the global one, 10 - 2 = 8, and 1 is what
        // comes back.
        assertEquals(1, coupon(", \"max_uses_global\": 10, \"max_uses_by_user\": 3, \"customer_nb_uses\": 2").getNumberOfUsesAvailable());
        assertFalse(coupon(", \"max_uses_by_user\": 1, \"customer_nb_uses\": 1").isValidToUse());
        // A window that ended in the past makes the coupon unusable.
        assertFalse(coupon(", \"validity_start\": \"2020-01-01\", \"validity_end\": \"2021-01-01\"").isValidToUse());
        // An end date in the past with no start date still leaves the coupon usable.
        assertTrue(coupon(", \"validity_end\": \"2021-01-01\"").isValidToUse());
        // A window that has not begun yet is neither displayed nor redeemable.
        assertFalse(coupon(", \"validity_start\": \"2099-01-01\", \"validity_end\": \"2099-12-31\"").isValidDisplayredeem());
    }
}
