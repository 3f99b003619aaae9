/*
 * Feeds a single-column linear list of event cards and splits the events into date groups, so each
 * card knows its group and whether it opens one. addListData first runs initEventsGroups, which
 * maps each event id to its group position, then wraps each event with that info in an
 * EventListCardIndicator. Each event is compared only with the group it follows, so the incoming
 * order decides the groups.
 */
package com.obvizo.v2.core.events.list.adapters;

import android.content.Context;
import android.text.format.DateUtils;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.indicator.EventListCardIndicator;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EventsListCardAdapter extends GBBaseRecyclerAdapter<GBEvent> {

    //Groups management
    private HashMap<String, EventListCardIndicator.GroupInfo> mEventsGroupInfo;
    private Set<Integer> mEventsWithDateIndexes;

    /**
     * When true, timed events that end on a later day are also copied into the following day
     * groups.
     */
    private boolean mRepeatEvents = false;

    public EventsListCardAdapter(Context context, String sectionId) {
        super(context, sectionId);
    }

    @Override
    public void addListData(List<GBEvent> listData, boolean cleanListBefore)
    {
        List<GBRecyclerViewIndicator> gbRecycleViewIndicators = new ArrayList<>();
        // A null list still reaches addGBListIndicators as an empty list, so cleanListBefore can
        // still empty the adapter.
        if (listData != null)
        {
            initEventsGroups(listData);

            boolean showGroupDate = Settings.getGbsettingsSectionsBulletDisplay(mSectionId) != SettingsConstants.BulletDisplayType.HOUR;
            for (int i = 0; i < listData.size(); i++)
            {
                // With duplicate ids, all of them get the info of the last group that holds that
                // id.
                GBRecyclerViewIndicator eventIndicator = new EventListCardIndicator(listData.get(i), mEventsGroupInfo.get(listData.get(i).getId()), showGroupDate);
                gbRecycleViewIndicators.add(eventIndicator);
            }
        }

        addGBListIndicators(gbRecycleViewIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        return 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }


    private void initEventsGroups(List<GBEvent> eventsList)
    {
        //Initializing the groups and their dates : we want the events distribution on days
        List<List<GBEvent>> groupLists = new ArrayList<>();
        List<String> groupDates = new ArrayList<>();

        int itemsListSize = eventsList.size();
        if(itemsListSize != 0)
        {
            Date now = new Date();
            Date currentSortDate, current;
            GBEvent currentEvent;
            GBEvent previousEvent;

            List<GBEvent> currentGroup = new ArrayList<>();
            List<GBEvent> groupToReport = new ArrayList<>();
            // 1st pass - group events by days.

            for (GBEvent event : eventsList)
            {
                currentEvent = event;
                if (currentGroup.isEmpty())
                {
                    currentGroup.add(currentEvent);
                    continue;
                }

                previousEvent = currentGroup.get(currentGroup.size()-1);

                currentSortDate = currentEvent.getDateObject(currentEvent.getSortDate());

                // Past events and today's events join the running group, as does an event whose
                // when-string matches the previous one ignoring case. A list that starts with past
                // events therefore puts them all in one group.
                boolean isOnSameDay = currentSortDate.before(now) || DateUtils.isToday(currentSortDate.getTime()) || (previousEvent.getWhenString().equalsIgnoreCase(currentEvent.getWhenString()));

                // START_DATE mode replaces the rule above with a calendar-day comparison of the
                // two events' date objects, and HOUR mode starts a new group for every event.
                if(Settings.getGbsettingsSectionsBulletDisplay(mSectionId) == SettingsConstants.BulletDisplayType.START_DATE){
                    isOnSameDay = org.apache.commons.lang3.time.DateUtils.isSameDay(currentEvent.getDateObject(), previousEvent.getDateObject());
                }
                if( Settings.getGbsettingsSectionsBulletDisplay(mSectionId) == SettingsConstants.BulletDisplayType.HOUR)
                {
                    isOnSameDay = false;
                }

                if (isOnSameDay == false) {

                    if(mRepeatEvents)
                    {

                        // Carried events go to the front of the group being closed, which is
                        // copied so that clearing currentGroup below does not empty it.
                        currentGroup.addAll(0, groupToReport);
                        groupLists.add(new ArrayList<>(currentGroup));
                        groupDates.add(previousEvent.getGroupDate());

                        current = currentEvent.getDateObject(groupDates.get(groupDates.size() - 1));
                        // Example: a group dated day D holds a timed event ending on D+2, and the
                        // next event falls on D+3. The event is carried into a new group dated
                        // D+1. At D+2 its end falls on the same day, so carrying stops and no
                        // group is added for D+2.
                        groupToReport = getEventsToRepeat(currentGroup, current);

                        current.setTime(current.getTime()+DateUtils.DAY_IN_MILLIS);
                        currentSortDate = currentEvent.getDateObject(currentEvent.getSortDate());
                        // Fills each empty day between the closed group and the current event with
                        // the carried events, stopping once none remain or the current event's day
                        // is reached.
                        while (!groupToReport.isEmpty()
                                && !org.apache.commons.lang3.time.DateUtils.isSameDay(currentSortDate, current))//86400000 ms per day
                        {
                            groupLists.add(groupToReport);
                            groupDates.add(CommonConstants.DATE_INPUT_FORMATTER_GMT1.getDateFormat().format(current));
                            current.setTime(current.getTime()+DateUtils.DAY_IN_MILLIS);
                            groupToReport = getEventsToRepeat(groupToReport, current);
                        }
                    }
                    else
                    {
                        groupLists.add(new ArrayList<>(currentGroup));
                        groupDates.add(previousEvent.getGroupDate());
                    }
                    currentGroup.clear();
                }

                currentGroup.add(currentEvent);
            }

            if (currentGroup.isEmpty() == false)
            {
                if(mRepeatEvents)
                {
                    if(groupToReport.isEmpty() == false) {
                        currentGroup.addAll(0, groupToReport);
                    }
                }

                groupLists.add(currentGroup);
                // The last group is dated by its last event's sort date, not its group date.
                groupDates.add(currentGroup.get(currentGroup.size()-1).getSortDate());
            }

            //add the index of each group's first event in mEventsWithDateIndexes
            mEventsWithDateIndexes = new HashSet<Integer>();
            // indexOf finds the first equal event, so a carried event at the head of a group
            // records its original position.
            for (List<GBEvent> group:groupLists)
                mEventsWithDateIndexes.add(eventsList.indexOf(group.get(0)));

            //initializing mEventsGroupInfo
            List<GBEvent> events;
            EventListCardIndicator.GroupInfo eventGroupInfo;

            mEventsGroupInfo = new HashMap<>();

            for (int groupIndex = 0; groupIndex < groupLists.size(); groupIndex++)
            {
                events = groupLists.get(groupIndex);

                for (int eventIndex = 0; eventIndex < events.size(); eventIndex++)
                {
                    // An event that sits in several groups is put again for each one, so it keeps
                    // the info of the last group that holds it.
                    eventGroupInfo = new EventListCardIndicator.GroupInfo(groupIndex, eventIndex == 0);
                    mEventsGroupInfo.put(events.get(eventIndex).getId(), eventGroupInfo);
                }
            }
        }
    }

    private ArrayList<GBEvent> getEventsToRepeat(List<GBEvent> events, Date refDate)
    {
        ArrayList<GBEvent> eventsToRepeat = new ArrayList<>();
        for(GBEvent event: events)
        {
            if(weHaveToRepeatThisEvent(event, refDate))
            {
                eventsToRepeat.add(event);
            }
        }
        return eventsToRepeat;

    }
    /**
     * All-day events are never carried. A timed event is carried only when it ends after refDate
     * on a later calendar day, so one that ends on refDate's own day is not.
     */
    private boolean weHaveToRepeatThisEvent(GBEvent eventToReport, Date refDate)
    {
        boolean res = false;

        if(!eventToReport.isAllDay())
        {
            Date eventToReportEndDate = eventToReport.getDateObject(eventToReport.getEndDate());
            res = eventToReportEndDate.after(refDate) && !org.apache.commons.lang3.time.DateUtils.isSameDay(eventToReportEndDate, refDate);
        }

        return res;
    }

}
