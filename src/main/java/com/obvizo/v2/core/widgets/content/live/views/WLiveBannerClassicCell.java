/*
 * Builds the cell for a live card. The constructor inflates the card layout into mContent, and
 * findViews binds the title, subtitle, duration and image when initUI runs. UIParameters reads the
 * fonts and the live image URLs from settings through generateWidgetBannerParameters.
 */
package com.obvizo.v2.core.widgets.content.live.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A live card: the live's picture beside its title, subtitle and duration.
 */
public class WLiveBannerClassicCell extends WidgetCommonCell {

    /**
     * Public so binding code can fill them; null until initUI runs findViews.
     */
    public GBTextView mTitle, mSubtitle, mDuration;
    public ImageView mImage;

    public WLiveBannerClassicCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_live_banner_classic_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mTitle = (GBTextView) findViewById(R.id.widget_live_title);
        mSubtitle = (GBTextView) findViewById(R.id.widget_live_subtitle);
        mDuration = (GBTextView) findViewById(R.id.widget_live_duration);
        mImage = (ImageView) findViewById(R.id.widget_live_image);
    }

    /**
     * This overloads rather than overrides the base initUI, so the static type picks the method:
     * called with a WidgetCommonBaseUIParameters variable, it runs only the base version and skips
     * the fonts.
     */
    public void initUI(UIParameters uiParameters) {
        super.initUI(uiParameters);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
        mDuration.setGBSettingsFont(uiParameters.mTextFont);
    }

    public static class UIParameters extends WidgetCommonBaseUIParameters {
        public String mLiveDefaultThumb, mLiveOffBackgroundImage;
        public GBSettingsFont mTextFont;

        /**
         * A separately named method rather than an override: it calls generateWidgetParameters
         * first, then reads the text font and both image URLs, so callers must use it to get those
         * values.
         */
        public UIParameters generateWidgetBannerParameters(String sectionId, String widgetId) {
            generateWidgetParameters(sectionId, widgetId);
            mTextFont = WidgetsSettings.getGbsettingsWidgetsTextfont(widgetId);
            mLiveDefaultThumb = WidgetsSettings.getGbsettingsWidgetsLivedefaultthumbImageurl(widgetId);
            mLiveOffBackgroundImage = WidgetsSettings.getGbsettingsWidgetsLiveoffBackgroundImageurl(widgetId);
            return this;
        }
    }
}
