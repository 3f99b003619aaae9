/*
 * Builds one tile of a navigation grid. The constructor inflates the tile layout into the
 * inherited mContent container, findViews looks up the title, description, button and background
 * by id, and initUI applies the title and subtitle fonts from the base parameters. The getters
 * expose those views so the caller binds text and pictures. The nested parameters class adds a
 * spacing flag read from WidgetsSettings, which this cell itself never reads.
 */
package com.obvizo.v2.core.widgets.navigation.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * A navigation tile: a background picture under a title, a description and a button.
 */
public class WListNavigationGridCell extends WidgetCommonCell {

    private GBTextView mTitle, mDescription, mButton;
    private ImageView mBackground;

    public WListNavigationGridCell(Context context) {
        super(context);
        // Attaching the inflated views to mContent is what lets the findViews lookups resolve;
        // findViewById returns null for ids not yet in the tree.
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_grid_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mTitle = (GBTextView) findViewById(R.id.widget_navigation_title);
        mDescription = (GBTextView) findViewById(R.id.widget_navigation_description);
        mButton = (GBTextView) findViewById(R.id.widget_navigation_button);
        mBackground = (ImageView) findViewById(R.id.widget_navigation_background);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        super.initUI(uiParameters);
        // Unlike the slideshow cell, any WidgetCommonBaseUIParameters is accepted here, since only
        // the base font fields are read.
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mDescription.setGBSettingsFont(uiParameters.mSubtitleFont);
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

    public static class WListNavigationGridUIParameters extends WidgetCommonBaseUIParameters {
        public boolean mSpacingEnabled;

        @Override
        public WListNavigationGridUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            // Base fields first, then the spacing flag for the same widget id; returns this so the
            // call can be chained.
            super.generateWidgetParameters(sectionId, widgetId);
            mSpacingEnabled = WidgetsSettings.getGbsettingsWidgetsSpacingenabled(widgetId);
            return this;
        }
    }
}
