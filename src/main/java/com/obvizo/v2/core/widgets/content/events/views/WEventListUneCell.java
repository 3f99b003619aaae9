/*
 * A variant of the classic event row whose own layout adds a background picture and an overlay. It
 * extends the classic findViews and initUI. Its parameters override the classic fonts and date
 * colors with the une settings and add the overlay color. Loading the picture is left to binding
 * code through getViewImageBackground.
 */
package com.obvizo.v2.core.widgets.content.events.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;

/**
 * An event row over the event's picture, under an overlay.
 */
public class WEventListUneCell extends WEventListClassicCell {

    private View mOverlay;
    private ImageView mBackground;

    public WEventListUneCell(Context context) {
        super(context, R.layout.widget_event_list_une_cell);
    }

    @Override
    protected void findViews() {
        // The une layout must also contain the classic ids, since super looks them up; a missing
        // one leaves its field null and initUI throws.
        super.findViews();
        mOverlay = findViewById(R.id.widget_event_overlay);
        mBackground = (ImageView) findViewById(R.id.widget_event_background);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        super.initUI(uiParameters);
        // The cast requires WEventListUneUIParameters.
        mOverlay.setBackgroundColor(((WEventListUneUIParameters) uiParameters).mOverlayColor);
    }

    public View getViewFrameImageOverlay() {
        return mOverlay;
    }

    public ImageView getViewImageBackground() {
        return mBackground;
    }

    public static class WEventListUneUIParameters extends WEventListClassicUIParameters {
        public int mOverlayColor;

        @Override
        public WEventListUneUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            // Super fills the classic values first; the lines after it overwrite the fonts and
            // date colors, so only the base widget values survive from it.
            super.generateWidgetParameters(sectionId, widgetId);
            mTitleFont = WidgetsSettings.getGbsettingsWidgetsUnetitlefont(widgetId);
            mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsUnesubtitlefont(widgetId);
            mTextFont = WidgetsSettings.getGbsettingsWidgetsUnetextfont(widgetId);
            mDateColor = WidgetsSettings.getGbsettingsWidgetsUneDateColor(widgetId);
            mDateBackgroundColor = WidgetsSettings.getGbsettingsWidgetsUneDateBackgroundColor(widgetId);
            mOverlayColor = WidgetsSettings.getGbsettingsWidgetsOverlayColor(widgetId);
            return this;
        }
    }
}
