/*
 * Shows sections through AppScreens.section and lays them out at 800 pixels high until the first
 * list has at least two rows. EventDetailTest and PlaceSectionTest reuse these helpers. The test
 * checks that event cards show a day header only where a day begins and that the map text follows
 * the pager page. It also checks that tapping a card opens the detail with the page's item ids and
 * the tapped index.
 */
package com.obvizo.v2.core.events;

import static com.obvizo.v2.AppScreens.screen;
import static com.obvizo.v2.AppScreens.section;
import static com.obvizo.v2.AppScreens.tap;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EventSectionTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    /** A section through the section host on a 480x800 screen, once its first list shows its rows. */
    public static Activity show(String sectionId) {
        // Layout runs inside each poll, since rows only appear once data arrives and the view is
        // measured.
        Activity host = section(sectionId);
        // The waitFor result is not checked, so show returns even when fewer than two rows came.
        AppScreens.waitFor(() -> {
            AppScreens.layout(host, 800);
            return host.findViewById(R.id.list) != null && ((ViewGroup) host.findViewById(R.id.list)).getChildCount() >= 2;
        });
        return host;
    }

    private static String header(RecyclerView list, int row) {
        TextView header = (TextView) list.getChildAt(row).findViewById(R.id.event_card_group_date);
        // A hidden header stands as "-", so a card continuing the day above it reads "-".
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : "-";
    }

    /** The text of the map stand-in over a section's pages: its markers' titles. */
    public static String mapText(Activity host) {
        return ((TextView) screen(host).getChildFragmentManager().findFragmentById(R.id.list_map).getView()).getText().toString();
    }

    @Test
    public void eventCardsAreGroupedByDayAndTheMapShowsThePageEvents() {
        RecyclerView cards = (RecyclerView) show("events").findViewById(R.id.list);
        // Two events today and two tomorrow, each day's header on its first card only.
        assertEquals(Arrays.asList("Today", "-", "Tomorrow", "-"), Arrays.asList(header(cards, 0), header(cards, 1), header(cards, 2), header(cards, 3)));

        Activity host = show("eventsMap");
        assertEquals("Home match\nAway match screening\nCup final", mapText(host));
        ((ViewPager) host.findViewById(R.id.list_map_pager)).setCurrentItem(1);
        AppScreens.idle();
        AppScreens.layout(host, 800);
        assertEquals("Fan festival\nClub day", mapText(host));

        // Taps the second card of the visible page.
        Intent opened = tap(host, ((RecyclerView) host.findViewById(R.id.list)).getChildAt(1));
        assertEquals(EventDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The detail gets the ids of that page's cards, e1 and e2, and index 1 for the tapped one;
        // the default of -1 would show a missing extra.
        assertEquals(Arrays.asList("e1", "e2"), opened.getStringArrayListExtra("items_ids"));
        assertEquals(1, opened.getIntExtra("selectedItem", -1));
    }
}
