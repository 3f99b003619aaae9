/*
 * Builds the cell for a minimal live card: a header, the picture, title and subtitle over a
 * background image. Like the classic card, it inflates its layout into mContent and binds views in
 * findViews. Its UIParameters reuse the classic banner values and swap in the minimal fonts.
 */
package com.obvizo.v2.core.widgets.content.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A live card over the live's picture: a header, the picture, the title and subtitle.
 */
public class WLiveBannerMinimalCell extends WidgetCommonCell {

    public GBTextView mHeader, mTitle, mSubtitle;
    public ImageView mImage, mBackground;

    public WLiveBannerMinimalCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_live_banner_minimal_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mHeader = (GBTextView) findViewById(R.id.widget_live_header);
        mTitle = (GBTextView) findViewById(R.id.widget_live_title);
        mSubtitle = (GBTextView) findViewById(R.id.widget_live_subtitle);
        mImage = (ImageView) findViewById(R.id.widget_live_image);
        mBackground = (ImageView) findViewById(R.id.widget_live_background);
    }

    /**
     * UIParameters here is this class's nested type, and this initUI overloads the base one.
     * Passing a classic WLiveBannerClassicCell.UIParameters therefore runs only the base initUI
     * and sets no fonts.
     */
    public void initUI(UIParameters uiParameters) {
        super.initUI(uiParameters);
        // The header uses the text font.
        mHeader.setGBSettingsFont(uiParameters.mTextFont);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    public static class UIParameters extends WLiveBannerClassicCell.UIParameters {

        @Override
        public UIParameters generateWidgetBannerParameters(String sectionId, String widgetId) {
            // Super fills the classic banner values, including both image URLs; only the three
            // fonts are replaced.
            super.generateWidgetBannerParameters(sectionId, widgetId);
            mTitleFont = WidgetsSettings.getGbsettingsWidgetsBannerminimalUnetitlefont(widgetId);
            mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsBannerminimalUnesubtitlefont(widgetId);
            mTextFont = WidgetsSettings.getGbsettingsWidgetsBannerminimalUnetextfont(widgetId);
            return this;
        }
    }
}
