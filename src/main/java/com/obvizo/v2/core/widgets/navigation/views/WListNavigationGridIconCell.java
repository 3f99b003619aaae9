/*
 * Builds one square icon tile of a navigation grid. The constructor inflates the tile layout into
 * the inherited mContent container, findViews looks up the SquareLayout wrapper and the title,
 * subtitle, button and icon by id, and initUI applies the base title and subtitle fonts.
 * getViewSquareLayoutContainer lets the caller call setSquareSizeEnabled, which makes the wrapper
 * measure its height with the width spec. The nested parameters class adds an icon colour read
 * from WidgetsSettings for one widget id.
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
 * A navigation tile: an icon over a title and a subtitle, in a square.
 */
public class WListNavigationGridIconCell extends WidgetCommonCell {

    private SquareLayout mSquareContainer;
    private GBTextView mTitle, mSubtitle, mButton;
    private ImageView mIcon;

    public WListNavigationGridIconCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.widget_navigation_grid_icon_cell, mContent, true);
    }

    @Override
    protected void findViews() {
        mSquareContainer = (SquareLayout) findViewById(R.id.widget_navigation_square);
        mTitle = (GBTextView) findViewById(R.id.widget_navigation_title);
        // The subtitle view uses the same description id that the other navigation cells use for
        // their description.
        mSubtitle = (GBTextView) findViewById(R.id.widget_navigation_description);
        mButton = (GBTextView) findViewById(R.id.widget_navigation_button);
        mIcon = (ImageView) findViewById(R.id.widget_navigation_icon);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        super.initUI(uiParameters);
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    public TextView getViewTextTitle() {
        return mTitle;
    }

    public TextView getViewTextSubtitle() {
        return mSubtitle;
    }

    public ImageView getViewImageIcon() {
        return mIcon;
    }

    public TextView getViewTextButton() {
        return mButton;
    }

    /**
     * Square sizing is off until a caller enables it on this container, and enabling it requests a
     * new layout pass.
     */
    public SquareLayout getViewSquareLayoutContainer() {
        return mSquareContainer;
    }

    public static class WNavigationGridIconUIParameters extends WidgetCommonBaseUIParameters {
        public int mIconColor;

        @Override
        public WNavigationGridIconUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            // Base fields first, then the icon colour for the same widget id; returns this for
            // chaining.
            super.generateWidgetParameters(sectionId, widgetId);
            mIconColor = WidgetsSettings.getGbsettingsWidgetsIconColor(widgetId);
            return this;
        }
    }
}
