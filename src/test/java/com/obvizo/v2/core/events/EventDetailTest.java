/*
 * Opens the detail of the "Home match" event from its row in the events section and checks the
 * first pager page's day and address, and the map fragment's text of title and address. It then
 * taps two toolbar buttons: the third one shares a chooser-wrapped send intent with the event's
 * link, and the fourth one inserts a calendar event holding the address.
 */
package com.obvizo.v2.core.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.events.detail.fragments.EventDetailMapFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EventDetailTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    /**
     * Repeats AppScreens.idle five times, so that work posted during one pass is run by a later
     * one.
     */
    private static void idle() {
        for (int i = 0; i < 5; i++)
            AppScreens.idle();
    }

    /** Opened from its row in the events section. */
    @Test
    public void anEventShowsItsDayAddressAndOneMarkerAndItsToolbarActs() {
        // Taps the row in the events section and returns the intent that the tap started.
        Intent intent = AppScreens.tap(EventSectionTest.show("events"), "Home match");
        ActivityController<EventDetailActivity> controller = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().visible();
        EventDetailActivity detail = controller.get();
        idle();
        // Pausing and resuming, then idling again, comes before any view is read.
        controller.pause().resume();
        idle();
        View page = ((ViewPager) detail.findViewById(R.id.detail_pager)).getChildAt(0);
        assertEquals("Tomorrow", ((TextView) page.findViewById(R.id.detail_when)).getText().toString());
        assertEquals("Stadium, Main Street", ((TextView) page.findViewById(R.id.detail_address)).getText().toString());
        // The activity's first fragment is expected to be the map fragment.
        EventDetailMapFragment map = (EventDetailMapFragment) detail.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Home match\nStadium, Main Street", ((TextView) map.getView()).getText().toString());

        ViewGroup buttons = (ViewGroup) page.findViewById(R.id.toolbar_items);
        buttons.getChildAt(2).findViewById(R.id.toolbar_item).performClick();
        // The share button starts a chooser, and the send intent is carried in its EXTRA_INTENT.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text is the title, a space, then the event's link for item e3.
        assertEquals("Home match fanstv://section=events&item=e3", share.getStringExtra(Intent.EXTRA_TEXT));
        // The fourth toolbar button adds the event to a calendar, with the address as
        // eventLocation.
        buttons.getChildAt(3).findViewById(R.id.toolbar_item).performClick();
        Intent calendar = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Stadium, Main Street", calendar.getStringExtra("eventLocation"));
    }
}
