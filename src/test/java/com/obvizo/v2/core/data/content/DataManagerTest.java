package com.obvizo.v2.core.data.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.data.Settings;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

	private static ContentServer server;
	private final DataManager dataManager = new DataManager(RuntimeEnvironment.getApplication());
	private IDataManager.ItemsContainer received;
	private boolean failed;
	private final IDataManager.ItemsListener listener = new IDataManager.ItemsListener() {
		public void itemsRetrieved(IDataManager.ItemsContainer container) {
			received = container;
		}

		public void itemsNotRetrieved() {
			failed = true;
		}
	};

	@BeforeClass
	public static void start() throws Exception {
		server = ContentServer.startDefault();
	}

	@AfterClass
	public static void stop() {
		server.stop();
	}

	@Before
	public void settings() {
		Settings.loadSettings(RuntimeEnvironment.getApplication());
	}

	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private IDataManager.ItemsContainer load(String feed, int page, String category) throws InterruptedException {
		return load(feed, page, category, false);
	}

	private IDataManager.ItemsContainer load(String feed, int page, String category, boolean geoloc) throws InterruptedException {
		received = null;
		dataManager.getItems(listener, Settings.getGbsettingsContentsourceBaseurl() + feed, "videos", page, category, false, false, true, false, geoloc);
		waitFor(() -> received != null || failed);
		return received;
	}

	@Test
	public void aSectionFeedIsReadPageByPageAndItsItemsComeBackFromTheDetailCache() throws Exception {
		IDataManager.ItemsContainer first = load("/feeds/videos?per_page=2", -1, "");
		assertEquals(2, first.items.size());
		assertEquals(2, first.nextPage);
		assertTrue(first.items.get(0) instanceof GBVideo);
		IDataManager.ItemsContainer last = load("/feeds/videos?per_page=2", first.nextPage, "");
		assertEquals("v3", last.items.get(0).getId());
		assertEquals(-1, last.nextPage);

		List<GBItem> details = dataManager.getItemsFromCacheForDetails(Arrays.asList("v3", "unknown", "v1"));
		assertEquals(2, details.size());
		assertSame(last.items.get(0), details.get(0));
		assertSame(first.items.get(0), details.get(1));
	}

	@Test
	public void aCategoryKeepsItsItemsAGeolocFeedLoadsWithoutAPositionAndAMissingFeedFails() throws Exception {
		assertEquals(Arrays.asList("a2", "a3"), Arrays.asList(load("/feeds/articles", -1, "club").items.stream().map(GBItem::getId).toArray()));
		assertEquals(2, load("/feeds/maps?near=[GEOLOC]", -1, "", true).items.size());
		assertEquals(null, load("/feeds/nothing", -1, ""));
		assertTrue(failed);
	}

	@Test
	public void anAggregatedRequestAnswersEachWidgetWithItsFeed() throws Exception {
		String base = Settings.getGbsettingsContentsourceBaseurl();
		Map<String, String> urlById = new HashMap<>();
		urlById.put("w1", base + "/feeds/events?per_page=1");
		urlById.put("w2", base + "/feeds/videos");
		Map<String, List<GBItem>> byId = new HashMap<>();
		dataManager.getAggregatedItems(new IDataManager.ItemsAggregatListener() {
			public void itemsRetrieved(IDataManager.ItemsAggregatedContainer result) {
				byId.putAll(result.itemsByIdMap);
			}

			public void itemsNotRetrieved() {
			}
		}, base + "/aggregate", urlById, false, true, false);
		waitFor(() -> !byId.isEmpty());
		assertTrue(byId.get("w1").size() == 1 && byId.get("w1").get(0) instanceof GBEvent);
		assertEquals(3, byId.get("w2").size());
	}

	@Test
	public void favoritesSurviveANewDataManager() throws Exception {
		GBItem video = GBItemFactory.createItem(new JSONObject("{\"type\":\"video\",\"id\":\"v9\",\"title\":\"Goal\",\"content\":\"\"}"));
		dataManager.addFavorite(video, "videos");
		dataManager.addFavorite(video, "videos");

		DataManager restarted = new DataManager(RuntimeEnvironment.getApplication());
		GBItem restored = restarted.getFavorites().keySet().iterator().next();
		assertEquals(1, restarted.getFavorites().size());
		assertEquals("Goal", restored.getTitle());
		assertEquals("videos", restarted.getFavorites().get(restored));
		assertSame(restored, restarted.getItemsFromCacheForDetails(Arrays.asList("v9")).get(0));

		restarted.deleteFavorite(video);
		assertFalse(new DataManager(RuntimeEnvironment.getApplication()).isFavorite(video));
	}

	@Test
	public void anImageReplacesTheDefaultBitmapUnlessItsUrlIsEmpty() throws Exception {
		Bitmap placeholder = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
		ImageView view = new ImageView(RuntimeEnvironment.getApplication());
		dataManager.loadItemImage(null, view, placeholder);
		assertSame(placeholder, ((BitmapDrawable) view.getDrawable()).getBitmap());

		dataManager.loadItemImage("http://localhost:8765/images/video.png", view, placeholder);
		waitFor(() -> ((BitmapDrawable) view.getDrawable()).getBitmap() != placeholder);
		assertNotSame(placeholder, ((BitmapDrawable) view.getDrawable()).getBitmap());
		assertEquals(160, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
