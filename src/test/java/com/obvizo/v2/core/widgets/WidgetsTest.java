/*
 * Checks the "home" widgets section in several ways: a widget's content source request, the order
 * and grouping of the items WidgetsManager delivers, and the texts the home screen shows for
 * event, live and navigation widgets, before and after a refresh. Most tests call showScreen. It
 * opens the section and waits until texts from several widgets are all present. texts lays the
 * activity out at 800 before collecting every text under its window, and both count and the
 * assertions work on that list. The activity field must be set, by showScreen or by the midnight
 * test, before texts is called.
 */
package com.obvizo.v2.core.widgets;

import static com.obvizo.v2.AppScreens.section;
import static com.obvizo.v2.AppScreens.screen;
import static com.obvizo.v2.AppScreens.tap;
import static com.obvizo.v2.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.fasterxml.jackson.databind.node.ObjectNode;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.data.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/** The "home" widgets section of the settings document over the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	@Rule
	public final AppScreens.Server server = new AppScreens.Server();
	private Activity activity;

	/** A widget's content source keeps its section's parameters where it sets only its own url. */
	@Test
	public void widgetContentSourceKeepsItsSectionsParams() {
		AppScreens.splash();
		// endsWith checks only the path and the query. The path is the widget's own, while
		// per_page=20 comes from the section.
		assertTrue(WidgetsSettings.getGbsettingsWidgetsContentSourceObject("homeEventsVisual", "videos").getRequestString().endsWith("/feeds/widget_events?per_page=20"));
	}

	@Test
	public void managerDeliversEveryWidgetRanked() {
		AppScreens.splash();
		final List<GBWidgetItem> items = new ArrayList<>();
		final List<Boolean> cleans = new ArrayList<>();
		WidgetsManager.WidgetManagerListener listener = new WidgetsManager.WidgetManagerListener() {
			public void onDataRefreshedSuccess(List<GBWidgetItem> widgetItems, boolean clean) {
				items.addAll(widgetItems);
				cleans.add(clean);
			}

			public void onDataRefreshedError() {
			}
		};
		// The manager needs a host activity and the section id. The listener is added before
		// loadWidgets, so no delivery is missed.
		WidgetsManager manager = new WidgetsManager(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "home");
		manager.addListener(listener);
		manager.loadWidgets();
		// Waits for 11 deliveries. items gathers the widgets from all of them, and cleans records
		// the flag of each, in order.
		waitFor(() -> cleans.size() == 11);
		// Only the first of the 11 deliveries carries clean true.
		assertEquals(Arrays.asList(true, false, false, false, false, false, false, false, false, false, false), cleans);
		// the aggregated event widgets and the live one requested alone, each at its rank, its header first
		GBWidgetItem header = items.get(indexOf(items, "homeEventsVisual"));
		assertEquals("Upcoming events", ((GBWidgetHeader) header).getTitle());
		assertEquals(0, header.getWidgetGroupChildPosition());
		assertEquals(1, items.get(indexOf(items, "homeEventsVisual") + 1).getWidgetGroupChildPosition());
		assertEquals(1, items.get(indexOf(items, "homeLiveClassic")).getWidgetRankPosition());
		assertEquals(7, items.get(indexOf(items, "homeEventsPolaroid")).getWidgetRankPosition());
	}

	@Test
	public void eventBannersShowUpcomingEventsAndOpenTheirDetail() {
		showScreen();
		assertFalse(texts().contains("Season opener"));
		assertEquals(3, count("Fan day"));
		Intent detail = tap(activity, "Cup quarter-final");
		assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
		// The tapped event is the first of the ids sent along, so selectedItem 0 refers to "we2".
		// "Season opener" is not shown and is not in the list.
		assertEquals(Arrays.asList("we2", "we3"), detail.getStringArrayListExtra("items_ids"));
		assertEquals(0, detail.getIntExtra("selectedItem", -1));
	}

	@Test
	public void liveBannersShowTheLiveWithItsSettingsText() {
		showScreen();
		List<String> texts = texts();
		assertEquals(2, count("Matchday radio"));
		// The live banner shows the live's own texts and the on-air label together. The other
		// live, "Post-match show", must not appear.
		assertTrue(texts.contains("Club Radio") && texts.contains("With Club Radio") && texts.contains("On air now"));
		assertFalse(texts.contains("Post-match show"));
	}

	/** A daily live schedule that spans midnight is on air in its part after midnight: that window began the day before. */
	@Test
	public void liveScheduledOverMidnightIsOnAirAfterMidnight() {
		AppScreens.splash();
		// Times are taken in the Europe/Paris zone. At 10:00, for example, the schedule runs daily
		// from 10:02 to 10:01. That window crosses midnight and covers all but two minutes of the
		// day, so 10:00 falls in the part after midnight of the window that began at 10:02 the day
		// before.
		Calendar now = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"));
		((ObjectNode) Settings.getGbsettingsSections("live")).putObject("scheduling").put("enabled", true).put("frequency", "DAILY")
				.put("beginningHour", hourIn(now, 2)).put("endHour", hourIn(now, 1));
		// The schedule is written into the settings before the home activity starts, so that the
		// screen is built with it.
		activity = AppScreens.start(new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", "home"));
		waitFor(() -> texts().contains("Matchday radio"));
		assertTrue(texts().contains("On air now"));
		assertFalse(texts().contains("Off air"));
	}

	@Test
	public void navigationWidgetsShowTheirElementsAndOpenTheirLinks() {
		showScreen();
		assertTrue(texts().containsAll(Arrays.asList("Watch the videos", "Watch", "Club website", "Saved items")));
		Intent section = tap(activity, "News");
		assertEquals(HomeRootActivity.class.getName(), section.getComponent().getClassName());
		assertEquals("articles", section.getStringExtra("sectionId"));
	}

	@Test
	public void widgetsAreInRankOrderAndARefreshKeepsOneCopy() {
		showScreen();
		List<String> before = texts();
		// indexOf gives the first occurrence of each text. Each index must be greater than the one
		// before, so a missing text (-1) anywhere but the first slot breaks the order.
		int[] ranks = {before.indexOf("Upcoming events"), before.indexOf("Live"), before.indexOf("Watch the videos"), before.indexOf("Explore"), before.indexOf("On air now")};
		for (int i = 1; i < ranks.length; i++)
			assertTrue(ranks[i - 1] < ranks[i]);
		((WidgetsFragment) screen(activity)).onRefresh();
		for (int i = 0; i < 50; i++)
			AppScreens.idle();
		assertEquals(before, texts());
	}

	private void showScreen() {
		activity = section("home");
		waitFor(() -> texts().containsAll(Arrays.asList("Saved items", "Matchday radio", "Fan day", "Club website", "Goals and interviews")));
	}

	/** The hour and minute that many minutes after now, "HH:mm". */
	private static String hourIn(Calendar now, int minutes) {
		// Works on a clone so that the caller's Calendar is not moved. Adding minutes rolls past
		// midnight: 23:59 plus 2 gives "00:01".
		Calendar at = (Calendar) now.clone();
		at.add(Calendar.MINUTE, minutes);
		// %02d pads to two digits, so 9:05 becomes "09:05".
		return String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
	}

	private static int indexOf(List<GBWidgetItem> items, String widgetId) {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).getWidgetId().equals(widgetId))
				return i;
		// Gives -1 when no item has the id, so items.get on the result throws instead of passing.
		return -1;
	}

	private int count(String text) {
		return Collections.frequency(texts(), text);
	}

	private List<String> texts() {
		// Lays out again on every call, so views added since the last read have their place before
		// the texts are collected.
		AppScreens.layout(activity, 800);
		return AppScreens.texts(activity.getWindow().getDecorView());
	}
}
