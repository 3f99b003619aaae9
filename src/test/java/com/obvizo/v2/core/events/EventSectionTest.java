package com.obvizo.v2.core.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class EventSectionTest {

    /** A section through the section host on a 480x800 screen, once its first list shows its rows. */
    public static Activity show(String sectionId) throws Exception {
        Activity host = Robolectric.buildActivity(HomeRootActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class)
                .putExtra("sectionId", sectionId)).setup().visible().get();
        for (int i = 0; i < 250 && (host.findViewById(R.id.list) == null || ((ViewGroup) host.findViewById(R.id.list)).getChildCount() < 2); i++)
            idle(host);
        return host;
    }

    public static void idle(Activity host) throws InterruptedException {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
        View root = host.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    private static String header(RecyclerView list, int row) {
        TextView header = (TextView) list.getChildAt(row).findViewById(R.id.event_card_group_date);
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : "-";
    }

    /** The text of the map stand-in over a section's pages: its markers' titles. */
    public static String mapText(Activity host) {
        Fragment section = ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.home_root_content);
        Fragment pager = section.getChildFragmentManager().findFragmentById(R.id.section_content);
        return ((TextView) pager.getChildFragmentManager().findFragmentById(R.id.list_map).getView()).getText().toString();
    }

    @Test
    public void eventCardsAreGroupedByDayAndTheMapShowsThePageEvents() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ContentServer server = ContentServer.startDefault();
        try {
            RecyclerView cards = (RecyclerView) show("events").findViewById(R.id.list);
            assertEquals(Arrays.asList("Today", "-", "Tomorrow", "-"), Arrays.asList(header(cards, 0), header(cards, 1), header(cards, 2), header(cards, 3)));

            Activity host = show("eventsMap");
            assertEquals("Home match\nAway match screening\nCup final", mapText(host));
            ((ViewPager) host.findViewById(R.id.list_map_pager)).setCurrentItem(1);
            idle(host);
            assertEquals("Fan festival\nClub day", mapText(host));

            ((RecyclerView) host.findViewById(R.id.list)).getChildAt(1).performClick();
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(EventDetailActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(Arrays.asList("e1", "e2"), opened.getStringArrayListExtra("items_ids"));
            assertEquals(1, opened.getIntExtra("selectedItem", -1));
        } finally {
            server.stop();
        }
    }
}
