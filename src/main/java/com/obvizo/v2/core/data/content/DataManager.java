package com.obvizo.v2.core.data.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.BitmapCache;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.geoloc.GBGeolocManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBItemFactory;
import com.obvizo.v2.core.data.models.content.GBSoundCloudPageinfo;

import org.apache.commons.io.IOUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's content: feed pages from the content server (answered on the main thread), the items
 * they held by id (for the detail screens), images, the settings' fonts and the favourites.
 */
public class DataManager implements IDataManager {

	private static final String TAG = DataManager.class.getSimpleName();
	/**
	 * The wait given to updateSinglePosition, 10 s. If the fix fails, the request goes on without
	 * a position.
	 */
	private static final long GEOLOC_TIMEOUT_MS = 10000;
	private static DataManager sInstance;

	/**
	 * Items by id for the detail screens: feeds with keepForDetails, favourites and search
	 * results. Nothing here removes them.
	 */
	private final Map<String, GBItem> mItemsCache = new ConcurrentHashMap<>();
	/**
	 * Response bodies keyed by url plus params. Every successful fetch is stored, even without
	 * acceptCache, and nothing here removes them.
	 */
	private final Map<String, String> mResponses = new ConcurrentHashMap<>();
	/**
	 * Guarded by getTypeface's lock. A null value marks a font that failed, so it is not tried
	 * again.
	 */
	private final Map<String, Typeface> mTypefaces = new HashMap<>();
	/**
	 * The last url asked for each view. Weak keys, so a dropped view is not kept alive.
	 */
	private final Map<ImageView, String> mPendingImages = new WeakHashMap<>();
	private final BitmapCache mBitmapCache = new BitmapCache(new BitmapCache.ImageCacheParams());
	/**
	 * Four workers shared by feed requests, located requests and image decoding.
	 */
	private final ExecutorService mExecutor = Executors.newFixedThreadPool(4);
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private final File mFavoritesFile;
	/**
	 * Insertion order is the favourites' order, oldest first; guarded by this object's lock.
	 */
	private final LinkedHashMap<GBItem, String> mFavorites;

	public static synchronized DataManager instance() {
		if (sInstance == null)
			sInstance = new DataManager(GBApplication.getAppContext());
		return sInstance;
	}

	DataManager(Context context) {
		mFavoritesFile = new File(context.getFilesDir(), GBApplication.getSandboxDirPrefix() + "favorites");
		mFavorites = readFavorites();
		// Favourites can be opened by the detail screens from startup on.
		cacheForDetails(new ArrayList<>(mFavorites.keySet()));
	}

	/**
	 * Loads a feed page (requestUrl: a content source's request string) into listener. page > 1 asks for that
	 * page; a non-empty category keeps that category's items. acceptCache: a page loaded before is read again
	 * from memory; usersList: the items are users; keepForDetails: the items go to the detail cache; pageInfos:
	 * the feed's "infos" become the container's GBSoundCloudPageinfo; useGeoloc: the device's position in the url
	 * ([GEOLOC] or lat/lon).
	 */
	public void getItems(final ItemsListener listener, final String requestUrl, final String sectionId, int page, String category,
			final boolean acceptCache, final boolean usersList, final boolean keepForDetails, final boolean pageInfos, final boolean useGeoloc) {
		final Map<String, String> params = new LinkedHashMap<>();
		// A page of 1 or lower sends no "page" parameter.
		if (page > 1)
			params.put("page", String.valueOf(page));
		if (Utils.isStringValid(category))
			params.put("category", category);
		withLocation(useGeoloc, new OnLocationListener() {
			@Override
			public void onLocation(Location location) {
				ItemsContainer container = null;
				try {
					String url = useGeoloc ? GBContentSource.putGeolocInUrl(requestUrl, location) : requestUrl;
					// The cache key holds the url with the position in it, so an answer for
					// another place is not reused.
					JSONObject json = new JSONObject(fetch(url, params, acceptCache, false));
					container = new ItemsContainer();
					// A missing "items" array throws and the listener gets itemsNotRetrieved. A
					// missing "next_page" gives -1.
					container.items = parseItems(json.getJSONArray("items"), usersList, keepForDetails);
					container.nextPage = json.optInt("next_page", -1);
					if (pageInfos && json.has("infos"))
						container.infos = new GBSoundCloudPageinfo(json.getJSONObject("infos"));
				} catch (Exception e) {
					GBLog.e(TAG, "items of " + sectionId + " not retrieved from " + requestUrl, e);
					container = null;
				}
				final ItemsContainer result = container;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null)
							listener.itemsRetrieved(result);
						else
							listener.itemsNotRetrieved();
					}
				});
			}
		});
	}

	/**
	 * One request for several feeds (the widgets of a section): posts each id's request url to aggregatorUrl,
	 * which answers {"results": {id: [items]}}. acceptCache, keepForDetails, useGeoloc: as in getItems.
	 */
	public void getAggregatedItems(final ItemsAggregatListener listener, final String aggregatorUrl, final Map<String, String> urlById,
			final boolean acceptCache, final boolean keepForDetails, final boolean useGeoloc) {
		withLocation(useGeoloc, new OnLocationListener() {
			@Override
			public void onLocation(Location location) {
				// Ids missing from the answer get no entry. Any parse error fails the whole batch.
				ItemsAggregatedContainer container = new ItemsAggregatedContainer();
				container.itemsByIdMap = new HashMap<>();
				try {
					Map<String, String> params = new LinkedHashMap<>();
					for (Map.Entry<String, String> request : urlById.entrySet())
						params.put(request.getKey(), useGeoloc ? GBContentSource.putGeolocInUrl(request.getValue(), location) : request.getValue());
					JSONObject results = new JSONObject(fetch(aggregatorUrl, params, acceptCache, true)).getJSONObject("results");
					for (Iterator<String> ids = results.keys(); ids.hasNext(); ) {
						String id = ids.next();
						// Aggregated feeds are never parsed as users.
						container.itemsByIdMap.put(id, parseItems(results.getJSONArray(id), false, keepForDetails));
					}
				} catch (Exception e) {
					GBLog.e(TAG, "aggregated items not retrieved from " + aggregatorUrl, e);
					container = null;
				}
				final ItemsAggregatedContainer result = container;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null)
							listener.itemsRetrieved(result);
						else
							listener.itemsNotRetrieved();
					}
				});
			}
		});
	}

	/** A request that needs the device's position (null when it is not known). */
	private interface OnLocationListener {
		void onLocation(Location location);
	}

	/** Runs request on a worker thread, with the device's position when useGeoloc (null when it is not known). */
	private void withLocation(boolean useGeoloc, final OnLocationListener request) {
		// Without geoloc, the request starts at once with a null position.
		if (!useGeoloc) {
			mExecutor.execute(new Runnable() {
				@Override
				public void run() {
					request.onLocation(null);
				}
			});
			return;
		}
		// The request waits for the fix, or for its failure, before it starts.
		GBGeolocManager.getInstance().updateSinglePosition(GEOLOC_TIMEOUT_MS, new GBGeolocManager.GBGeolocationUpdateListener() {
			@Override
			public void onGeolocSuccess(final Location location) {
				mExecutor.execute(new Runnable() {
					@Override
					public void run() {
						request.onLocation(location);
					}
				});
			}

			@Override
			public void onGeolocFailed() {
				// A failed fix still runs the request, with a null position, so the listener is
				// still answered.
				withLocation(false, request);
			}
		});
	}

	/** The body of a 2xx answer (kept for acceptCache), else an exception. */
	private String fetch(String url, Map<String, String> params, boolean acceptCache, boolean post) throws Exception {
		// For example, "u" with {page=2} gives the key "u{page=2}". The LinkedHashMap's insertion
		// order keeps the keys stable.
		String key = url + params;
		String body = acceptCache ? mResponses.get(key) : null;
		if (body == null) {
			HttpResult result = post ? GBNetworkManager.instance().post(url, params) : GBNetworkManager.instance().get(url, params);
			// The body is read before the code is checked; only 2XX bodies reach mResponses.
			body = Utils.getTextFromStream(result.getDownloadStream());
			if (!result.is2XX() || body == null)
				throw new Exception("HTTP " + result.getHTTPCode());
			// Stored even when acceptCache is false, so a later acceptCache call reads this fresh
			// copy.
			mResponses.put(key, body);
		}
		return body;
	}

	private List<GBItem> parseItems(JSONArray array, boolean users, boolean keepForDetails) throws Exception {
		List<GBItem> items = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			// Entries the factory returns as null are left out; an entry that is not an object
			// throws and fails the page.
			GBItem item = users ? GBItemFactory.createUserItem(array.getJSONObject(i)) : GBItemFactory.createItem(array.getJSONObject(i));
			if (item != null)
				items.add(item);
		}
		if (keepForDetails)
			cacheForDetails(items);
		return items;
	}

	private void cacheForDetails(List<GBItem> items) {
		// Items without an id cannot be looked up, so they are skipped. A later item with the same
		// id replaces the earlier one.
		for (GBItem item : items)
			if (item.getId() != null)
				mItemsCache.put(item.getId(), item);
	}

	/** The cached items of ids, in their order; ids not in the cache are left out. */
	public ArrayList<GBItem> getItemsFromCacheForDetails(List<String> ids) {
		ArrayList<GBItem> items = new ArrayList<>();
		if (ids != null)
			for (String id : ids)
				if (id != null && mItemsCache.containsKey(id))
					items.add(mItemsCache.get(id));
		return items;
	}

	public void loadItemImage(String url, ImageView view, Bitmap defaultBitmap) {
		loadItemImage(url, view, defaultBitmap, true, true, false);
	}

	/**
	 * Shows defaultBitmap, then the image at url, read off the main thread (unless the view was given another
	 * url meanwhile). fitToView: decoded no larger than needed for the view's size; useCache: read from and kept
	 * in the memory cache; fadeIn: the image fades in.
	 */
	public void loadItemImage(final String url, final ImageView view, Bitmap defaultBitmap, final boolean fitToView, final boolean useCache, final boolean fadeIn) {
		// Recorded first, so an older load still running for this view sees another url and does
		// not overwrite it.
		mPendingImages.put(view, url);
		// The size is read now; a view not yet laid out gives 0, which decodes at full size.
		final int w = fitToView ? view.getWidth() : 0, h = fitToView ? view.getHeight() : 0;
		Bitmap cached = useCache && Utils.isStringValid(url) ? mBitmapCache.getBitmapFromMemCache(url, w, h) : null;
		view.setImageBitmap(cached != null ? cached : defaultBitmap);
		// With an invalid url the default bitmap stays and nothing is requested.
		if (cached != null || !Utils.isStringValid(url))
			return;
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = decode(url, w, h);
				if (useCache)
					mBitmapCache.addBitmapToCache(url, bitmap, w, h);
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// A failed decode is dropped, leaving the default, and so is an image for
						// a url the view no longer wants.
						if (bitmap != null && url.equals(mPendingImages.get(view))) {
							view.setImageBitmap(bitmap);
							if (fadeIn) {
								view.setAlpha(0f);
								view.animate().alpha(1f);
							}
						}
					}
				});
			}
		});
	}

	public Bitmap getSettingsBitmap(String url) {
		return getSettingsBitmap(url, 0, 0);
	}

	/** The settings image at url (http(s) or an asset path), no larger than needed for w x h when given; null when none. Read at once. */
	public Bitmap getSettingsBitmap(String url, int w, int h) {
		if (!Utils.isStringValid(url))
			return null;
		Bitmap bitmap = mBitmapCache.getBitmapFromMemCache(url, w, h);
		if (bitmap == null) {
			bitmap = decode(url, w, h);
			mBitmapCache.addBitmapToCache(url, bitmap, w, h);
		}
		return bitmap;
	}

	/** null when the image cannot be read. */
	private static Bitmap decode(String url, int w, int h) {
		// Only urls starting with "http" go to the network; anything else is read as an asset
		// path.
		try (InputStream in = url.startsWith("http") ? GBNetworkManager.instance().get(url, null).getDownloadStream() : GBApplication.getAppContext().getAssets().open(url)) {
			byte[] data = IOUtils.toByteArray(in);
			BitmapFactory.Options options = new BitmapFactory.Options();
			if (w > 0 && h > 0) {
				// The first pass reads only the bounds, without decoding pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeByteArray(data, 0, data.length, options);
				// The smaller ratio keeps both sides at least w x h. For example, 1000x800 into
				// 200x300 gives min(5, 2) = 2, which is 500x400. A source smaller than the target
				// gives 0, raised to 1.
				options.inSampleSize = Math.max(1, Math.min(options.outWidth / w, options.outHeight / h));
				options.inJustDecodeBounds = false;
			}
			return BitmapFactory.decodeByteArray(data, 0, data.length, options);
		} catch (Exception e) {
			GBLog.w(TAG, "no image at " + url);
			return null;
		}
	}

	/** The font a settings "urlFont"/"localFont" names: the asset fonts/<its file name>; null (the default font) when there is none. */
	public synchronized Typeface getTypeface(String url) {
		if (!Utils.isStringValid(url))
			return null;
		if (!mTypefaces.containsKey(url)) {
			Typeface typeface = null;
			try {
				// Only the file name counts: "a/b/Title.ttf" becomes "fonts/Title.ttf", and two
				// urls with the same name share one font.
				typeface = Typeface.createFromAsset(GBApplication.getAppContext().getAssets(), "fonts/" + url.substring(url.lastIndexOf('/') + 1));
			} catch (RuntimeException e) {
				GBLog.w(TAG, "no font " + url);
			}
			// A missing asset is stored as null too, so it is not tried again.
			mTypefaces.put(url, typeface);
		}
		return mTypefaces.get(url);
	}

	/** The favourite items (oldest first), each with the section it was added from. */
	public synchronized Map<GBItem, String> getFavorites() {
		// A copy, so callers can iterate while favourites change; the items themselves are shared.
		return new LinkedHashMap<>(mFavorites);
	}

	public synchronized boolean isFavorite(GBItem item) {
		return findFavorite(item) != null;
	}

	/** Adds item, once (for the detail screens too), and saves the favourites. */
	public synchronized void addFavorite(GBItem item, String sectionId) {
		if (findFavorite(item) == null) {
			// The key is the given instance; lookups go by class and id through findFavorite, not
			// by map equality.
			mFavorites.put(item, sectionId);
			cacheForDetails(Collections.singletonList(item));
			// The whole file is written at once, on the caller's thread, while the lock is held.
			saveFavorites();
		}
	}

	public synchronized void deleteFavorite(GBItem item) {
		GBItem favorite = findFavorite(item);
		if (favorite != null) {
			mFavorites.remove(favorite);
			saveFavorites();
		}
	}

	/** Favourites are told apart by id (a detail screen's item is not the stored instance). */
	private GBItem findFavorite(GBItem item) {
		for (GBItem favorite : mFavorites.keySet())
			if (favorite.getClass() == item.getClass() && favorite.getId() != null && favorite.getId().equals(item.getId()))
				return favorite;
		return null;
	}

	@SuppressWarnings("unchecked")
	private LinkedHashMap<GBItem, String> readFavorites() {
		if (mFavoritesFile.isFile()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(mFavoritesFile))) {
				// A file that cannot be read, or does not hold such a map, gives empty favourites.
				// The next save overwrites it.
				return (LinkedHashMap<GBItem, String>) in.readObject();
			} catch (Exception e) {
				GBLog.e(TAG, "favorites not read", e);
			}
		}
		return new LinkedHashMap<>();
	}

	private void saveFavorites() {
		// The whole map is rewritten each time, so GBItem and everything it holds must be
		// Serializable.
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(mFavoritesFile))) {
			out.writeObject(mFavorites);
		} catch (Exception e) {
			GBLog.e(TAG, "favorites not saved", e);
		}
	}

	/** Items not read from a feed (search results), made resolvable by the detail screens. */
	public void cacheItemsForDetails(List<GBItem> items) {
		cacheForDetails(items);
	}
}
