/*
 * Builds the cell for an event row. The protected constructor lets subclasses supply another
 * layout, which is inflated into mContent after the base cell is built. findViews binds the row's
 * views when initUI runs, and initUI then applies fonts and date colors from
 * WEventListClassicUIParameters. Binding code fills the row through setDateText and the view
 * getters.
 */
package com.obvizo.v2.core.widgets.content.events.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * An event row: a date bullet (day and month, or a time), the title, the address and a text.
 */
public class WEventListClassicCell extends WidgetCommonCell {

    private GBTextView mTitle, mAddress, mTexts;
    private TextView mDay, mMonth, mTime;
    private View mAddressContainer, mDate;

    public WEventListClassicCell(Context context) {
        // The default layout; WEventListUneCell passes its own through the protected constructor.
        this(context, R.layout.widget_event_list_classic_cell);
    }

    protected WEventListClassicCell(Context context, int layout) {
        super(context);
        // The views are looked up only in findViews during initUI, so the getters return null
        // until initUI has run.
        LayoutInflater.from(context).inflate(layout, mContent, true);
    }

    @Override
    protected void findViews() {
        mTitle = (GBTextView) findViewById(R.id.widget_event_title);
        mAddressContainer = findViewById(R.id.widget_event_address_container);
        mAddress = (GBTextView) findViewById(R.id.widget_event_address);
        mTexts = (GBTextView) findViewById(R.id.widget_event_texts);
        mDate = findViewById(R.id.widget_event_date);
        mDay = (TextView) findViewById(R.id.widget_event_day);
        mMonth = (TextView) findViewById(R.id.widget_event_month);
        mTime = (TextView) findViewById(R.id.widget_event_time);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        super.initUI(uiParameters);
        // The cast requires WEventListClassicUIParameters or a subclass.
        WEventListClassicUIParameters parameters = (WEventListClassicUIParameters) uiParameters;
        mTitle.setGBSettingsFont(parameters.mTitleFont);
        mAddress.setGBSettingsFont(parameters.mSubtitleFont);
        mTexts.setGBSettingsFont(parameters.mTextFont);
        // Day, month and time share one date color over the date background.
        mDate.setBackgroundColor(parameters.mDateBackgroundColor);
        mDay.setTextColor(parameters.mDateColor);
        mMonth.setTextColor(parameters.mDateColor);
        mTime.setTextColor(parameters.mDateColor);
    }

    /** A null text hides its view; hideHourForAllDay hides the time. */
    public void setDateText(String day, String month, String time, boolean hideHourForAllDay) {
        // For example, ("12", "MAR", null, false) shows the day and month and hides the time,
        // while ("12", "MAR", "20:00", true) also hides the time. The date block itself stays
        // visible even when all three are hidden.
        mDay.setText(day);
        mDay.setVisibility(day != null ? VISIBLE : GONE);
        mMonth.setText(month);
        mMonth.setVisibility(month != null ? VISIBLE : GONE);
        mTime.setText(time);
        mTime.setVisibility(time != null && !hideHourForAllDay ? VISIBLE : GONE);
    }

    public TextView getViewTextTitle() {
        return mTitle;
    }

    public View getViewAddressContainer() {
        return mAddressContainer;
    }

    public TextView getViewTextAddress() {
        return mAddress;
    }

    public TextView getViewTextTexts() {
        return mTexts;
    }

    /**
     * Adds the text font and date colors to the base widget parameters, read from settings by
     * widget id.
     */
    public static class WEventListClassicUIParameters extends WidgetCommonBaseUIParameters {
        public GBSettingsFont mTextFont;
        public int mDateColor, mDateBackgroundColor;

        @Override
        public WEventListClassicUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            // The base values go first, because initUI's super call uses them.
            super.generateWidgetParameters(sectionId, widgetId);
            mTextFont = WidgetsSettings.getGbsettingsWidgetsTextfont(widgetId);
            mDateColor = WidgetsSettings.getGbsettingsWidgetsDateColor(widgetId);
            mDateBackgroundColor = WidgetsSettings.getGbsettingsWidgetsDateBackgroundColor(widgetId);
            return this;
        }
    }
}
