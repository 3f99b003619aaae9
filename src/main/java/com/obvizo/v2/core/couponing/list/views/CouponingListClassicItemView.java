/*
 * A coupon row inflated from its layout. initUI applies a parameters object and keeps it;
 * setCoupon then uses it to fill the texts and thumbnail, so initUI must come first.
 */
package com.obvizo.v2.core.couponing.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.SettingsConstants;

/** Coupon row: thumbnail (left or right, square or wide), title, shop name and the coupon's validity infos. */
public class CouponingListClassicItemView extends LinearLayout {

    private ImageView mThumb;
    private GBTextView mTitle, mSubtitle, mInfos;
    private CouponingListClassicItemUIParameters mParameters;

    public CouponingListClassicItemView(Context context) {
        // Rows created in code pass no attributes.
        this(context, null);
    }

    public CouponingListClassicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.couponing_list_classic_item_view, this, true);
        mThumb = (ImageView) findViewById(R.id.coupon_cell_thumb);
        mTitle = (GBTextView) findViewById(R.id.coupon_cell_title);
        mSubtitle = (GBTextView) findViewById(R.id.coupon_cell_subtitle);
        mInfos = (GBTextView) findViewById(R.id.coupon_cell_infos);
    }

    public void initUI(CouponingListClassicItemUIParameters parameters) {
        mParameters = parameters;
        // The section's list colour, with its opacity applied by UiUtils.addOpacity.
        setBackgroundColor(UiUtils.addOpacity(parameters.mCellBackgroundColor, parameters.mCellBackgroundOpacity));
        mTitle.setGBSettingsFont(parameters.mTitleFont);
        mSubtitle.setGBSettingsFont(parameters.mSubtitleFont);
        mInfos.setGBSettingsFont(parameters.mInfosFont);
        // When infos or the thumbnail are hidden, setCoupon also skips filling them.
        mInfos.setVisibility(parameters.mShowInfos ? VISIBLE : GONE);
        mThumb.setVisibility(parameters.mShowThumb ? VISIBLE : GONE);
        boolean square = parameters.mThumbFormat == SettingsConstants.ThumbFormat.SQUARE;
        // Square thumbnails are 72x72 dp. Any other format gets 112x63 dp, a 16:9 frame (112/16 =
        // 63/9 = 7).
        mThumb.getLayoutParams().width = UiUtils.convertDpToPixel(square ? 72 : 112, getContext());
        mThumb.getLayoutParams().height = UiUtils.convertDpToPixel(square ? 72 : 63, getContext());
        // Removing and re-adding the thumbnail makes it the last child, so it moves after the
        // texts to the end of the row.
        if (parameters.mThumbPosition == SettingsConstants.ThumbPosition.RIGHT) {
            removeView(mThumb);
            addView(mThumb);
        }
    }

    public void setCoupon(GBCoupon coupon) {
        mTitle.setText(coupon.getTitle());
        // Shows the shop name, or the subtitle when the shop name is not a valid string.
        mSubtitle.setText(Utils.isStringValid(coupon.getShopName()) ? coupon.getShopName() : coupon.getSubtitle());
        // An invalid content type is passed to getInfosText as null.
        if (mParameters.mShowInfos)
            mInfos.setText(coupon.getInfosText(Utils.isStringValid(mParameters.mInfosContenttype) ? mParameters.mInfosContenttype : null, true));
        // The thumbnail loads only when shown; the default bitmap stays until the image arrives.
        if (mParameters.mShowThumb)
            DataManager.instance().loadItemImage(coupon.getThumbnail(), mThumb, mParameters.mDefaultBitmap);
    }

    /** The look of the coupon rows, from the section's settings. */
    public static class CouponingListClassicItemUIParameters {
        public GBSettingsFont mTitleFont, mSubtitleFont, mInfosFont;
        public SettingsConstants.ThumbFormat mThumbFormat;
        public SettingsConstants.ThumbPosition mThumbPosition;
        public boolean mShowThumb, mShowInfos;
        public String mInfosContenttype;
        /**
         * Applied to mCellBackgroundColor in initUI.
         */
        public float mCellBackgroundOpacity;
        public int mCellBackgroundColor;
        public Bitmap mDefaultBitmap;
    }
}
