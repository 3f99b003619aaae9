/*
 * Opened with a section id and a coupon id, the activity asks GBCouponingApiManager for the
 * coupon's details. It is itself the listener of every request it sends, and the callbacks arrive
 * on the main thread. A readable coupon fills the views. Redeem and favourite answers update the
 * screen. A details answer that fails or can't be read closes the screen after showing a message.
 */
package com.obvizo.v2.core.couponing.details.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.couponing.data.GBCouponingApiManager;
import com.obvizo.v2.core.couponing.data.GBCouponingResponse;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

/**
 * A coupon's details, read from the coupon API: photo, title, shop, validity and offers, description; its redeem
 * button (while the coupon can be redeemed) and its favourite star act through the API.
 */
public class CouponingDetailsActivity extends Activity implements GBCouponingApiManager.OnCouponingApiResponseListener {

    /**
     * The section id picks the fonts and the placeholder image; the coupon id goes with every
     * request.
     */
    private static final String EXTRA_SECTION_ID = "EXTRA_SECTION_ID";
    private static final String EXTRA_COUPON_ID = "EXTRA_COUPON_ID";

    private String mCouponId;
    /**
     * The last confirmed state: set to true on creation and changed only when an add or remove
     * request succeeds.
     */
    private boolean mFavorite;
    private Button mRedeemButton;
    private ImageButton mFavoriteButton;

    /** Opened from the saved coupons: the coupon starts as a favourite. */
    public static void startActivityFromFavoriteCoupons(Context context, String sectionId, String couponId) {
        context.startActivity(new Intent(context, CouponingDetailsActivity.class).putExtra(EXTRA_SECTION_ID, sectionId).putExtra(EXTRA_COUPON_ID, couponId));
        // The forward lateral transition can only be set on an Activity; any other Context opens
        // the screen with the default animation.
        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCouponId = getIntent().getStringExtra(EXTRA_COUPON_ID);
        String sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        // True because the only entry point here opens from the saved coupons.
        mFavorite = true;
        setContentView(R.layout.couponing_details_activity);
        ((GBTextView) findViewById(R.id.coupon_detail_title)).setGBSettingsFont(Settings.getGbsettingsSectionsTitlefont(sectionId));
        ((GBTextView) findViewById(R.id.coupon_detail_shop)).setGBSettingsFont(Settings.getGbsettingsSectionsSubtitlefont(sectionId));
        mRedeemButton = (Button) findViewById(R.id.coupon_detail_redeem);
        mRedeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer returns to onSuccessResponse. A redeem answer holding a readable
                // coupon redraws the screen. Otherwise the message is shown and the screen stays
                // open.
                GBCouponingApiManager.getInstance(CouponingDetailsActivity.this).redeemCoupon(mCouponId, CouponingDetailsActivity.this, CouponingDetailsActivity.this);
            }
        });
        mFavoriteButton = (ImageButton) findViewById(R.id.coupon_detail_favorite);
        mFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the confirmed state; mFavorite itself changes only in
                // onSuccessResponse.
                GBCouponingApiManager.getInstance(CouponingDetailsActivity.this).setFavoriteCoupon(mCouponId, !mFavorite, CouponingDetailsActivity.this, CouponingDetailsActivity.this);
            }
        });
        // Requested last, after both buttons have their listeners.
        GBCouponingApiManager.getInstance(this).getCouponDetails(mCouponId, this, this);
    }

    private void showCoupon(GBCoupon coupon) {
        ((GBTextView) findViewById(R.id.coupon_detail_title)).setText(coupon.getTitle());
        ((GBTextView) findViewById(R.id.coupon_detail_shop)).setText(coupon.getShopName());
        // A null text adds nothing to the infos and keeps the promo code hidden.
        String redeemed = coupon.getInfosRedeemedOnText();
        ((GBTextView) findViewById(R.id.coupon_detail_infos)).setText(coupon.generateDetailInfos(false) + (redeemed == null ? "" : "\n" + redeemed));
        ((GBTextView) findViewById(R.id.coupon_detail_description)).setText(coupon.getDescription());
        GBTextView promoCode = (GBTextView) findViewById(R.id.coupon_detail_promocode);
        promoCode.setText(coupon.getPromoCodeLabel());
        // The promo code is shown only when both conditions hold: the redeemed text exists and the
        // validation mode is PROMO_CODE.
        promoCode.setVisibility(redeemed != null && coupon.getValidationProcessModeType() == GBCoupon.ValidationProcessModeType.PROMO_CODE ? View.VISIBLE : View.GONE);
        // Uses the thumbnail when the coupon has no valid photo; the section's default bitmap
        // shows while the image loads.
        String photo = Utils.isStringValid(coupon.getPhoto()) ? coupon.getPhoto() : coupon.getThumbnail();
        DataManager.instance().loadItemImage(photo, (ImageView) findViewById(R.id.coupon_detail_photo), CommonListCellBaseUIParameters.createDefaultBitmap(getIntent().getStringExtra(EXTRA_SECTION_ID)));
        // Prefers the coupon's label and falls back to getRedeemButton when the label is not a
        // valid string.
        mRedeemButton.setText(Utils.isStringValid(coupon.getRedeemButtonLabel()) ? coupon.getRedeemButtonLabel() : coupon.getRedeemButton());
        // Whether the coupon can be redeemed is decided by isValidDisplayredeem; otherwise the
        // button is removed from the layout.
        mRedeemButton.setVisibility(coupon.isValidDisplayredeem() ? View.VISIBLE : View.GONE);
        // Made visible only here, once a coupon is shown.
        mFavoriteButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccessResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response, boolean isFromCache) {
        if (requestType == GBCouponingApiManager.RequestType.POST_ADD_FAVORITE_COUPON || requestType == GBCouponingApiManager.RequestType.POST_REMOVE_FAVORITE_COUPON) {
            // The new state comes from the request type, not from the answer body: a successful
            // add sets true, a successful remove sets false, and the star icon follows.
            mFavorite = requestType == GBCouponingApiManager.RequestType.POST_ADD_FAVORITE_COUPON;
            mFavoriteButton.setImageResource(mFavorite ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        } else if (response.getResponseObject() instanceof GBCoupon && ((GBCoupon) response.getResponseObject()).isCorrectlyGenerated()) {
            // Details and redeem answers arrive here and are shown only if they carry a correctly
            // generated GBCoupon.
            showCoupon((GBCoupon) response.getResponseObject());
        } else {
            // A success without a usable coupon is handled as a failure.
            onFailedResponse(requestType, response);
        }
    }

    @Override
    public void onFailedResponse(GBCouponingApiManager.RequestType requestType, GBCouponingResponse response) {
        Toast.makeText(this, Languages.getSomethingWrongHappened(), Toast.LENGTH_SHORT).show();
        // Only a failed details request closes the screen, because there is nothing to show.
        // Failed redeem or favourite requests only show the message.
        if (requestType == GBCouponingApiManager.RequestType.GET_COUPON_DETAILS)
            finish();
    }

    @Override
    public void finish() {
        // Every finish() call, including the one in onFailedResponse, plays the lateral back
        // animation.
        super.finish();
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }
}
