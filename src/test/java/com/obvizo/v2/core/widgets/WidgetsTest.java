package com.obvizo.v2.core.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.events.detail.activities.EventDetailActivity;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.data.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The "home" widgets section of the settings document over the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	private ContentServer server;
	private FragmentActivity activity;
	private WidgetsFragment fragment;

	@Before
	public void start() throws Exception {
		Settings.loadSettings(RuntimeEnvironment.getApplication());
		server = ContentServer.startDefault();
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void managerDeliversEveryWidgetRanked() {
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
		WidgetsManager manager = new WidgetsManager(Robolectric.buildActivity(FragmentActivity.class).setup().get(), "home");
		manager.addListener(listener);
		manager.loadWidgets();
		waitFor(() -> cleans.size() == 11);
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
		clickOn("Cup quarter-final");
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(Arrays.asList("we2", "we3"), detail.getStringArrayListExtra("items_ids"));
		assertEquals(0, detail.getIntExtra("selectedItem", -1));
	}

	@Test
	public void liveBannersShowTheLiveWithItsSettingsText() {
		showScreen();
		List<String> texts = texts();
		assertEquals(2, count("Matchday radio"));
		assertTrue(texts.contains("Club Radio") && texts.contains("With Club Radio") && texts.contains("On air now"));
		assertFalse(texts.contains("Post-match show"));
	}

	@Test
	public void navigationWidgetsShowTheirElementsAndOpenTheirLinks() {
		showScreen();
		assertTrue(texts().containsAll(Arrays.asList("Watch the videos", "Watch", "Club website", "Saved items")));
		clickOn("News");
		Intent section = shadowOf(activity).getNextStartedActivity();
		assertEquals(HomeRootActivity.class.getName(), section.getComponent().getClassName());
		assertEquals("articles", section.getStringExtra("sectionId"));
	}

	@Test
	public void widgetsAreInRankOrderAndARefreshKeepsOneCopy() {
		showScreen();
		List<String> before = texts();
		int[] ranks = {before.indexOf("Upcoming events"), before.indexOf("Live"), before.indexOf("Watch the videos"), before.indexOf("Explore"), before.indexOf("On air now")};
		for (int i = 1; i < ranks.length; i++)
			assertTrue(ranks[i - 1] < ranks[i]);
		fragment.onRefresh();
		waitFor(() -> false, 1000);
		assertEquals(before, texts());
	}

	private void showScreen() {
		activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new WidgetsFragment("home", -1);
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		activity.getSupportFragmentManager().executePendingTransactions();
		waitFor(() -> texts().containsAll(Arrays.asList("Saved items", "Matchday radio", "Fan day", "Club website", "Goals and interviews")));
	}

	private void clickOn(String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		while (!view.hasOnClickListeners())
			view = (View) view.getParent();
		view.performClick();
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
			return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = find(((ViewGroup) v).getChildAt(i), text);
			if (found != null)
				return found;
		}
		return null;
	}

	private static int indexOf(List<GBWidgetItem> items, String widgetId) {
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).getWidgetId().equals(widgetId))
				return i;
		return -1;
	}

	private int count(String text) {
		int n = 0;
		for (String t : texts())
			n += t.equals(text) ? 1 : 0;
		return n;
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		collect(activity.getWindow().getDecorView(), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			texts.add(((TextView) v).getText().toString());
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			collect(((ViewGroup) v).getChildAt(i), texts);
	}

	private static void waitFor(BooleanSupplier condition) {
		waitFor(condition, 5000);
	}

	private static void waitFor(BooleanSupplier condition, long ms) {
		for (long end = System.currentTimeMillis() + ms; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
