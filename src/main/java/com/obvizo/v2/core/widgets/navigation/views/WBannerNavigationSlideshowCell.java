/*
 * Builds one slide of a navigation slideshow. The constructor inflates the slide layout into the
 * inherited mContent container, and findViews picks out the content area, title, description,
 * button and background. initUI then styles them from a WBannerNavigationSlideshowUIParameters,
 * which its nested class fills from WidgetsSettings for one widget id. The getters hand the raw
 * views to whoever binds the data, so text and images are set outside this class.
 */
package com.obvizo.v2.core.widgets.navigation.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A navigation slide: a background picture under a title, a description and a button.
 */
public class WBannerNavigationSlideshowCell extends WidgetCommonCell {

    private View mViewContent;
    private GBTextView mTitle, mDescription, mButton;
    private ImageView mBackground;

    public WBannerNavigationSlideshowCell(Context context) {
        super(context);
        // Inflating with attachToRoot true puts the layout's views under mContent. The id lookups
        // in findViews can find them only after this.
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_slideshow_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mViewContent = findViewById(R.id.widget_navigation_content);
        mTitle = (GBTextView) findViewById(R.id.widget_navigation_title);
        mDescription = (GBTextView) findViewById(R.id.widget_navigation_description);
        mButton = (GBTextView) findViewById(R.id.widget_navigation_button);
        mBackground = (ImageView) findViewById(R.id.widget_navigation_background);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        super.initUI(uiParameters);
        // The cast means callers must pass the slideshow parameter type; any other
        // WidgetCommonBaseUIParameters subclass throws ClassCastException here.
        WBannerNavigationSlideshowUIParameters parameters = (WBannerNavigationSlideshowUIParameters) uiParameters;
        mTitle.setGBSettingsFont(parameters.mTitleFont);
        mDescription.setGBSettingsFont(parameters.mSubtitleFont);
        mButton.setTextColor(parameters.mButtonColor);
        mButton.setBackgroundColor(parameters.mButtonBackgroundColor);
    }

    public TextView getViewTextTitle() {
        return mTitle;
    }

    public TextView getViewTextDescription() {
        return mDescription;
    }

    public ImageView getViewImageBackground() {
        return mBackground;
    }

    public TextView getViewTextButton() {
        return mButton;
    }

    public View getViewContent() {
        return mViewContent;
    }

    public static class WBannerNavigationSlideshowUIParameters extends WidgetCommonBaseUIParameters {
        public int mButtonColor, mButtonBackgroundColor;

        @Override
        public WBannerNavigationSlideshowUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            // The base fields are filled first, then the button colours are read for the same
            // widget id. Returning this lets a caller create and fill the parameters in one
            // expression.
            super.generateWidgetParameters(sectionId, widgetId);
            mButtonColor = WidgetsSettings.getGbsettingsWidgetsActionButtonColor(widgetId);
            // The background colour and its opacity are two separate settings, merged here into
            // one colour value through UiUtils.addOpacity.
            mButtonBackgroundColor = UiUtils.addOpacity(WidgetsSettings.getGbsettingsWidgetsActionButtonBackgroundColor(widgetId), WidgetsSettings.getGbsettingsWidgetsActionButtonBackgroundOpacity(widgetId));
            return this;
        }
    }
}
