/*
 * Precomputes, once per item, the date strings that event list cells display. The constructor
 * reads the widget's bullet display setting and the event's start date. It then fills either
 * timeText (HOUR or NOW_MENTION) or dayEvent and monthEvent (CURRENT_DATE or any other case). The
 * values fill in subclasses' refreshCell. Because the values are computed at construction, they
 * reflect the clock and settings at that moment, not at bind time.
 */
package com.obvizo.v2.core.widgets.content.events.indicators;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.content.events.data.GBWidgetEvent;
import com.obvizo.v2.data.SettingsConstants;

import java.util.Date;

public abstract class WidgetEventBaseIndicator extends WidgetBaseIndicator {
	
    /**
     * Only some of these three fields are set for a given item, depending on the branch taken
     * below; the rest stay null.
     */
    protected String timeText;
	protected String dayEvent;
	protected String monthEvent;
	
	protected final static CommonConstants.CommonFormater DATE_FORMAT_DAY   = new CommonConstants.CommonFormater("dd");
    protected final static CommonConstants.CommonFormater DATE_FORMAT_MONTH = new CommonConstants.CommonFormater("MMM");
    protected final static CommonConstants.CommonFormater DATE_FORMAT_HOUR  = new CommonConstants.CommonFormater("HH:mm");
	/**
	 * Defaults to an empty string, and is overwritten at the end of the constructor whether or not
	 * the event has a date.
	 */
	protected String eventTime = "";
    SettingsConstants.BulletDisplayType mBulletDisplay = null;

    public WidgetEventBaseIndicator(GBWidgetItem item) {
		super(item);

        //Settings check for Event indicator
        Date eventDate = (((GBWidgetEvent) item).getGbEvent().getDateObject());

        // The setting is looked up per widget id, so every item of one widget shares the same
        // display mode.
        mBulletDisplay = WidgetsSettings.getGbsettingsWidgetsBulletdisplay(getObjectData().getWidgetId());

        // With no event date none of timeText, dayEvent or monthEvent is set.
        if(eventDate != null) {
            // HOUR always formats the event's own start time, e.g. 18:30, whether or not the event
            // is under way.
            if(mBulletDisplay == SettingsConstants.BulletDisplayType.HOUR) {
                timeText = DATE_FORMAT_HOUR.getDateFormat().format(eventDate);
            }
            else {
                if(Utils.isEventCurrent(((GBWidgetEvent) item).getGbEvent())) {
                    switch (mBulletDisplay) {
                        case CURRENT_DATE:
                            // For an event under way, CURRENT_DATE shows today's day and month
                            // instead of the event's start date.
                            Date currentDate = new Date();
                            dayEvent   = DATE_FORMAT_DAY.getDateFormat().format(currentDate);
                            monthEvent = DATE_FORMAT_MONTH.getDateFormat().format(currentDate);
                            break;
                        case NOW_MENTION:
                            timeText = Languages.getNow();
                            // Thumbnail carousel cells show the mention on two lines
                            if (item.getWidgetItemType() == 27) {
                                timeText = timeText.replaceFirst(" ", "\n");
                            }
                            break;
                        default:
                            dayEvent   = DATE_FORMAT_DAY.getDateFormat().format(eventDate);
                            monthEvent = DATE_FORMAT_MONTH.getDateFormat().format(eventDate);
                            break;
                    }
                }
                else {
                    // Events not under way always show their own start day and month, whatever the
                    // setting.
                    dayEvent   = DATE_FORMAT_DAY.getDateFormat().format(eventDate);
                    monthEvent = DATE_FORMAT_MONTH.getDateFormat().format(eventDate);
                }
            }
        }

		// The formatted hour text is derived from the event and the bullet setting.
		eventTime = Utils.getEventFormattedHour(((GBWidgetEvent) item).getGbEvent(), mBulletDisplay);
	}
}
