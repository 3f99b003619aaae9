/*
 * Fills header UI parameters for one widget from widget settings, mixing header-specific values
 * (background, font, separator, alignment) with shared ones like subtitle font, thumb format,
 * border and margins. Callers obtain the values by calling generateWidgetParameters with a section
 * and widget id; it overwrites every field it sets and returns the same instance.
 */
package com.obvizo.v2.core.widgets.common.header;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.WidgetsSettingsConstants;

/**
 * Class gathering the UI attributes for the widget header
 */
public class WidgetHeaderUIParameters extends WidgetCommonBaseUIParameters {

    /**
     * Stays LEFT only until generateWidgetParameters replaces it with the configured header
     * alignment.
     */
    public WidgetsSettingsConstants.HorizontalAlign mHorizontalAlign = WidgetsSettingsConstants.HorizontalAlign.LEFT;

    @Override
    public WidgetCommonBaseUIParameters generateWidgetParameters(String sectionId, String widgetId) {
        mSectionId = sectionId;
        mWidgetId = widgetId;

        mCellBackgroundColor = WidgetsSettings.getGbsettingsWidgetsHeaderBackgroundcolor(widgetId);
        mTitleFont = WidgetsSettings.getGbsettingsWidgetsHeaderFont(widgetId);
        mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsSubtitlefont(widgetId);
        mThumbFormat = WidgetsSettings.getGbsettingsWidgetsThumbformat(widgetId);
        mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(widgetId);
        mDividerType = WidgetsSettings.getGbsettingsWidgetsHeaderSeparatortype(widgetId);
        mDividerColor = WidgetsSettings.getGbsettingsWidgetsHeaderSeparatorcolor(widgetId);

        // The base colour must be read before addOpacity combines it with the configured opacity,
        // so the field ends up holding the blended colour.
        mWidgetBackgroundColor = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(widgetId);
        float widgetOpacity = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundopacity(widgetId);
        mWidgetBackgroundColor = UiUtils.addOpacity(mWidgetBackgroundColor, widgetOpacity);

        mMarginLeft = WidgetsSettings.getGbsettingsWidgetsMarginLeft(widgetId, true);
        mMarginTop = WidgetsSettings.getGbsettingsWidgetsMarginTop(widgetId, true);
        mMarginRight = WidgetsSettings.getGbsettingsWidgetsMarginRight(widgetId, true);
        mMarginBottom = WidgetsSettings.getGbsettingsWidgetsMarginBottom(widgetId, true);
        mHorizontalAlign = WidgetsSettings.getGbsettingsWidgetsHeaderAlign(widgetId);

        // Returning this lets the caller use the filled parameters directly.
        return this;
    }

}
