/*
 * Lists the places section and checks that the first row's distance text is the one the detail
 * screen shows, and that the detail's phone view dials its number. It checks that the grid variant
 * alternates left and right cells and passes the clicked position as the selected item. A second
 * test turns the second place, taken from the data cache as the detail screen gets it, into a
 * parcel and back, then compares its fields.
 */
package com.obvizo.v2.core.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.events.EventSectionTest;
import com.obvizo.v2.core.maps.detail.activities.MapsDetailClassicActivity;
import com.obvizo.v2.core.maps.list.views.MapsListGridLeftCell;
import com.obvizo.v2.core.maps.list.views.MapsListGridRightCell;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlaceSectionTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    @Test
    public void placesAreListedClassicAndGridAndAPlaceDialsItsPhone() {
        Activity host = EventSectionTest.show("places");
        RecyclerView rows = (RecyclerView) host.findViewById(R.id.list);
        // Read before opening the detail so the two screens' distances can be compared.
        String distance = ((TextView) rows.getChildAt(0).findViewById(R.id.maps_cell_text)).getText().toString();
        assertEquals("Club shop\nSupporters bar", EventSectionTest.mapText(host));
        rows.getChildAt(0).performClick();
        // Built through setup only, without making it visible.
        Activity detail = Robolectric.buildActivity(MapsDetailClassicActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(distance, ((TextView) detail.findViewById(R.id.detail_distance)).getText().toString());
        detail.findViewById(R.id.detail_phone).performClick();
        assertEquals("tel:+33100000001", shadowOf(detail).getNextStartedActivity().getDataString());

        Activity grid = EventSectionTest.show("placesGrid");
        ListView cells = (ListView) grid.findViewById(R.id.list);
        // Row 0 is a left cell and row 1 a right cell.
        assertTrue(cells.getChildAt(0) instanceof MapsListGridLeftCell && cells.getChildAt(1) instanceof MapsListGridRightCell);
        // Clicks position 1 with id 1; the started intent carries that position as selectedItem,
        // with -1 marking a missing extra.
        cells.performItemClick(cells.getChildAt(1), 1, 1);
        assertEquals(1, shadowOf(grid).getNextStartedActivity().getIntExtra("selectedItem", -1));
    }

    /** A place without content, as the detail screen takes it from the list, comes back whole from a parcel. */
    @Test
    public void aPlaceWithoutContentComesBackWholeFromAParcel() {
        Activity host = EventSectionTest.show("places");
        ((RecyclerView) host.findViewById(R.id.list)).getChildAt(1).performClick();
        // The clicked row is the second one, so index 1 of the cached items for the started
        // intent's ids is that place.
        GBMaps bar = (GBMaps) DataManager.instance().getItemsFromCacheForDetails(shadowOf(host).getNextStartedActivity().getStringArrayListExtra("items_ids")).get(1);
        // AppScreens.reparcel writes the place out and reads it back through GBMaps.CREATOR.
        GBMaps parceled = AppScreens.reparcel(bar, GBMaps.CREATOR);
        // The missing content comes back as an empty string rather than null.
        assertEquals("", parceled.getContent());
        assertEquals(bar.getThumbnail(), parceled.getThumbnail());
        // The subtitle built for the places section must match the one built before parceling.
        assertEquals(bar.formatSubtitle("places"), parceled.formatSubtitle("places"));
    }
}
