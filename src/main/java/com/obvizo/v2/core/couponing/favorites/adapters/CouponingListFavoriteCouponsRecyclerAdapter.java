/*
 * Builds the saved coupons list: the context and section id go to SingleColumnRecyclerAdapter, and
 * createIndicator wraps a coupon in the indicator that draws its row.
 */
package com.obvizo.v2.core.couponing.favorites.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.adapters.SingleColumnRecyclerAdapter;
import com.obvizo.v2.core.couponing.favorites.indicators.CouponingFavoriteItemIndicator;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;

/** The saved coupons list: one CouponingFavoriteItemIndicator row per coupon, in a single column. */
public class CouponingListFavoriteCouponsRecyclerAdapter extends SingleColumnRecyclerAdapter<GBCoupon> {

    public CouponingListFavoriteCouponsRecyclerAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    protected GBRecyclerViewIndicator createIndicator(GBCoupon coupon) {
        // Each call makes a new indicator for the given coupon.
        return new CouponingFavoriteItemIndicator(coupon);
    }
}
