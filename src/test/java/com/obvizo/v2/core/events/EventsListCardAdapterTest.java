package com.obvizo.v2.core.events;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.events.list.adapters.EventsListCardAdapter;
import com.obvizo.v2.data.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EventsListCardAdapterTest {

    /** An event starting days from today at the hour (hour -1: now). */
    private static GBEvent event(int days, int hour) throws Exception {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        if (hour >= 0)
            c.set(Calendar.HOUR_OF_DAY, hour);
        String date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(c.getTime());
        return new GBEvent(new JSONObject().put("id", days + "/" + hour).put("title", "e").put("date", date));
    }

    /** Each card's day header ("-" when it shows none), with the section's bullet display. */
    private static List<String> headers(String bulletDisplay) throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ((ObjectNode) Settings.getGbsettings().get("sections").get("events")).put("bulletDisplay", bulletDisplay);
        EventsListCardAdapter adapter = new EventsListCardAdapter(RuntimeEnvironment.getApplication(), "events");
        adapter.addListData(Arrays.asList(event(-1, 10), event(0, -1), event(1, 10), event(1, 20), event(5, 10)), true);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            GBRecyclerViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            TextView header = (TextView) holder.itemView.findViewById(R.id.event_card_group_date);
            headers.add(header.getVisibility() == View.VISIBLE ? header.getText().toString() : "-");
        }
        return headers;
    }

    @Test
    public void eventsAreGroupedByDayWithTheStartedOnesUnderToday() throws Exception {
        String in5Days = event(5, 10).getWhenString();
        assertEquals(Arrays.asList("Today", "Today", "Tomorrow", "-", in5Days), headers("START_DATE"));
        assertEquals(Arrays.asList("-", "-", "-", "-", "-"), headers("HOUR"));
    }
}
