/*
 * Decides whether a section's live banner should show its "on" state, using the scheduling
 * settings of the widget's parent section. The constructor reads every schedule value once.
 * Subclasses call checkIfLiveIsOn on each cell refresh. When scheduling is disabled the live
 * always counts as on. Otherwise the frequency picks a check: a fixed date range, a daily time
 * window, or that window limited to listed weekdays or one day of the month. All of these compare
 * against the current Paris wall-clock time.
 */
package com.obvizo.v2.core.widgets.content.live.indicators;

import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * Abstract base for the live banner indicators; it adds the schedule check to WidgetBaseIndicator,
 * and subclasses supply the cell views.
 */
public abstract class GBWidgetLiveBannerBaseIndicator extends WidgetBaseIndicator {

    /**
     * Only the constructor assigns these fields, so settings changed afterwards take effect only
     * in a newly built indicator.
     */
    protected boolean mSchedulingEnabled;
    protected String mStartDate;
    /**
     * Times must be "HH:mm", because checkIfLiveIsOn splits them on ':' and the single-date check
     * parses them with that pattern.
     */
    protected String mStartTime;
    protected String mEndDate;
    protected String mEndTime;
    protected SettingsConstants.ScheduleFrequency mSchedulingFrequency;
    /**
     * Weekday numbers held as strings and compared with Calendar.DAY_OF_WEEK, where 1 is Sunday
     * and 7 is Saturday.
     */
    protected String[] mSchedulingDayweek;
    protected int mSchedulingDaymonth;

    public GBWidgetLiveBannerBaseIndicator(GBWidgetItem widgetItem){
        super(widgetItem);
        // Every setting below is keyed by this section id, not by the widget id.
        final String sectionId = widgetItem.getParentWidgetSectionId();
        mSchedulingEnabled = Settings.getGbsettingsSectionsSchedulingEnabled(sectionId);
        mStartDate = Settings.getGbsettingsSectionsSchedulingBeginningDate(sectionId);
        mStartTime = Settings.getGbsettingsSectionsSchedulingBeginningHour(sectionId);
        mEndDate = Settings.getGbsettingsSectionsSchedulingEndDate(sectionId);
        mEndTime = Settings.getGbsettingsSectionsSchedulingEndHour(sectionId);
        mSchedulingFrequency = Settings.getGbsettingsSectionsSchedulingFrequency(sectionId);
        mSchedulingDayweek = Settings.getGbsettingsSectionsSchedulingDayweek(sectionId);
        mSchedulingDaymonth = Settings.getGbsettingsSectionsSchedulingDaymonth(sectionId);
    }

    protected boolean checkIfLiveIsOn(){
        boolean onlive = true;
        if(mSchedulingEnabled) {
            // "21:30" gives 21 and 30; a time with no ':' throws ArrayIndexOutOfBoundsException
            // and non-digits throw NumberFormatException.
            int hourBeginning = Integer.valueOf(mStartTime.split(":")[0]);
            int minuteBeginning = Integer.valueOf(mStartTime.split(":")[1]);
            int hourEnd = Integer.valueOf(mEndTime.split(":")[0]);
            int minuteEnd = Integer.valueOf(mEndTime.split(":")[1]);
            Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
            // A window spanning midnight, checked before its end, began the day before: that day
            // is the one the weekly and monthly schedules name.
            Calendar windowDay = (Calendar) now.clone();
            // Example: window 22:00–02:00 gives 1320 > 120; at 01:15 (75 < 120) windowDay becomes
            // yesterday.
            if (hourBeginning * 60 + minuteBeginning > hourEnd * 60 + minuteEnd && now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) < hourEnd * 60 + minuteEnd)
                windowDay.add(Calendar.DAY_OF_MONTH, -1);

            // A frequency not matched by any case leaves onlive true.
            switch (mSchedulingFrequency) {
                case SINGLE:
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy'-'MM'-'dd' 'HH':'mm");
                    Calendar dateBeginnning = Calendar.getInstance();
                    Calendar dateEnd = Calendar.getInstance();
                    try {
                        // Joins date and time into one "yyyy-MM-dd HH:mm" string for the pattern
                        // above.
                        dateBeginnning.setTime(dateFormat.parse(String.format("%s %s", mStartDate, mStartTime)));
                        dateEnd.setTime(dateFormat.parse(String.format("%s %s", mEndDate, mEndTime)));
                    } catch (ParseException e) {
                    }
                    // With equal dates and an end hour earlier than the start, such as 22:00 to
                    // 02:00, the end moves to the next day.
                    if (dateBeginnning.after(dateEnd))
                        dateEnd.add(Calendar.DAY_OF_MONTH, 1);
                    // Both bounds are strict, so the exact start or end instant counts as off.
                    onlive = now.after(dateBeginnning) && now.before(dateEnd) ? true : false;
                    break;
                case DAILY:
                    // Daily ignores the configured dates and compares only the time of day.
                    onlive = isDateBetween(now, hourBeginning, minuteBeginning, hourEnd, minuteEnd);
                    break;
                case WEEKLY:
                    int currentDay = windowDay.get(Calendar.DAY_OF_WEEK);
                    // Off unless the window's day appears in the configured weekdays; an empty list
                    // always gives off.
                    onlive = false;
                    for (String day : mSchedulingDayweek)
                        if (Integer.valueOf(day) == currentDay) {
                            onlive = isDateBetween(now, hourBeginning, minuteBeginning, hourEnd, minuteEnd);
                            break;
                        }
                    break;
                case MONTHLY:
                    // The monthly match uses windowDay, so a window that starts late on the
                    // configured day still matches after midnight; a day such as 31 never matches
                    // in shorter months.
                    onlive = (windowDay.get(Calendar.DAY_OF_MONTH) == mSchedulingDaymonth && isDateBetween(now, hourBeginning, minuteBeginning, hourEnd, minuteEnd)) ? true : false;
                    break;
            }
        }
        return onlive;
    }

    /**
     * Builds the start and end on the same date as dt, seconds zeroed. If start is after end, the
     * window spans midnight: before the end it began the day before, else it ends the next day, so
     * 23:00 to 01:00 covers both 23:30 and 00:30.
     */
    private boolean isDateBetween(Calendar dt, int startHour, int startMinute, int endHour, int EndMinute) {
        boolean isBetween;
        // Clones, so the caller's calendar is left unchanged; only hour, minute and second are
        // replaced, and the date stays that of dt.
        Calendar dtStart = (Calendar) dt.clone();
        Calendar dtEnd = (Calendar) dt.clone();

        dtStart.set(Calendar.HOUR_OF_DAY, startHour);
        dtStart.set(Calendar.MINUTE, startMinute);
        dtStart.set(Calendar.SECOND, 0);

        dtEnd.set(Calendar.HOUR_OF_DAY, endHour);
        dtEnd.set(Calendar.MINUTE, EndMinute);
        dtEnd.set(Calendar.SECOND, 0);

        if (dtStart.after(dtEnd)) {
            // With 22:00–06:00 at 05:59, dt is before 06:00 today, so the start moves to 22:00 of
            // the day before.
            if (dt.before(dtEnd))
                dtStart.add(Calendar.DAY_OF_MONTH, -1);
            else
                dtEnd.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Strict comparisons leave dt equal to either bound outside the window.
        isBetween = dt.after(dtStart) && dt.before(dtEnd) ? true : false;

        return isBetween;
    }

}
