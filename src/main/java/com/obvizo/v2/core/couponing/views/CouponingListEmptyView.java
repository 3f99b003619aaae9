/*
 * A placeholder inflated from its layout. setupUI styles it with the section's fonts and colours,
 * and the two setters fill its texts; the setters can be called in either order.
 */
package com.obvizo.v2.core.couponing.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

/** Shown in place of an empty coupon list: an icon in the infos colour, a title and a subtitle. */
public class CouponingListEmptyView extends LinearLayout {

    private final GBTextView mTitle, mSubtitle;
    private final ImageView mIcon;

    /**
     * Only the XML constructor is defined, so the view can't be created from a Context alone.
     */
    public CouponingListEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.couponing_list_empty_view, this, true);
        mIcon = (ImageView) findViewById(R.id.coupon_empty_icon);
        mTitle = (GBTextView) findViewById(R.id.coupon_empty_title);
        mSubtitle = (GBTextView) findViewById(R.id.coupon_empty_subtitle);
    }

    public void setupUI(GBSettingsFont titleFont, GBSettingsFont subtitleFont, int infosColor, int backgroundColor) {
        mTitle.setGBSettingsFont(titleFont);
        mSubtitle.setGBSettingsFont(subtitleFont);
        // The colour filter tints the icon's drawable with the infos colour.
        mIcon.setColorFilter(infosColor);
        setBackgroundColor(backgroundColor);
    }

    public void setTitleText(String text) {
        mTitle.setText(text);
    }

    public void setSubtTitleText(String text) {
        mSubtitle.setText(text);
    }
}
