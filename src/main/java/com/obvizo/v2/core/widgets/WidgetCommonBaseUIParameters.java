/*
 * Widget cell settings, filled per widget. generateWidgetParameters stores the section and widget
 * ids, then reads each inherited list cell field, the widget background and the four margins from
 * WidgetsSettings by widget id. Finally it loads the default thumbnail through DataManager. It
 * returns itself, so it can be chained after construction.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;

/**
 * A widget's cell settings: the list cell ones read from the widget, its background and margins.
 */
public class WidgetCommonBaseUIParameters extends CommonListCellBaseUIParameters {

    public String mWidgetId;
    public int mWidgetBackgroundColor;
    public int mMarginLeft, mMarginTop, mMarginRight, mMarginBottom;

    public WidgetCommonBaseUIParameters generateWidgetParameters(String sectionId, String widgetId) {
        mSectionId = sectionId;
        mWidgetId = widgetId;
        // Colour and opacity are separate settings that UiUtils.addOpacity merges into one colour.
        // The widget background below is built the same way.
        mCellBackgroundColor = UiUtils.addOpacity(WidgetsSettings.getGbsettingsWidgetsCellbackgroundcolor(widgetId), WidgetsSettings.getGbsettingsWidgetsCellbackgroundopacity(widgetId));
        mTitleFont = WidgetsSettings.getGbsettingsWidgetsTitlefont(widgetId);
        mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsSubtitlefont(widgetId);
        mThumbFormat = WidgetsSettings.getGbsettingsWidgetsThumbformat(widgetId);
        mShowInfos = WidgetsSettings.getGbsettingsWidgetsShowinfos(widgetId);
        mShowThumb = WidgetsSettings.getGbsettingsWidgetsShowthumb(widgetId);
        mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(widgetId);
        mDividerType = WidgetsSettings.getGbsettingsWidgetsSeparatortype(widgetId);
        mDividerColor = WidgetsSettings.getGbsettingsWidgetsSeparatorcolor(widgetId);
        mWidgetBackgroundColor = UiUtils.addOpacity(WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(widgetId), WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundopacity(widgetId));
        // These four values become cell padding in WidgetBaseIndicator.manageMargins. Left and
        // right apply on the outer columns only, top on a widget's first child, and bottom under
        // items with a bottom border.
        mMarginLeft = WidgetsSettings.getGbsettingsWidgetsMarginLeft(widgetId, true);
        mMarginTop = WidgetsSettings.getGbsettingsWidgetsMarginTop(widgetId, true);
        mMarginRight = WidgetsSettings.getGbsettingsWidgetsMarginRight(widgetId, true);
        mMarginBottom = WidgetsSettings.getGbsettingsWidgetsMarginBottom(widgetId, true);
        // The bitmap is fetched through the DataManager singleton, using the default-thumbnail URL
        // from the widget settings.
        mDefaultBitmap = DataManager.instance().getSettingsBitmap(WidgetsSettings.getGbsettingsWidgetsDefaultthumbImageurl(widgetId));
        return this;
    }
}
