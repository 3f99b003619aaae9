/*
 * Keeps bitmaps in an in-memory LRU cache keyed by name, optionally suffixed with the requested
 * width and height so that one image at different sizes gets separate entries. Entry sizes are
 * counted in kilobytes to match the budget set in ImageCacheParams, which is read once at
 * construction. Every hundredth put or hit logs the cache statistics.
 */
package com.obvizo.v2.core.common.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.Locale;

/**
 * @description BitmapCache.java - This class handles the in-memory caching of the MediaContent Bitmaps.
 * 
 */
public class BitmapCache {

	private static final String TAG = BitmapCache.class.getSimpleName();

	private LruCache<String, Bitmap> mMemoryCache;

	public BitmapCache(ImageCacheParams cacheParams) {
		init(cacheParams);
	}

	private void init(ImageCacheParams cacheParams) {
		// Set up memory cache
		GBLog.i(TAG, "Memory cache created (size = " + cacheParams.memCacheSize + ")");
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Weighing in KB keeps units consistent with memCacheSize; a bitmap under 1024
				// bytes rounds to 0 and is counted as 1, so every entry uses some of the budget.
				int size = getBitmapSize(bitmap) / 1024;
				return (size == 0) ? 1 : size; 
			}
		};
	}
	
	private String formatName(String bitmapName, int width, int height, boolean sizeMatters) {
		// The key separates the dimensions, so "img" with 12x3 gives "img_12x3" and 1x23 gives
		// "img_1x23".
		return (sizeMatters) ? bitmapName + "_" + width + "x" + height : bitmapName;
	}

	public void addBitmapToCache(String data, Bitmap bitmap, int expectedWidth, int expectedHeight) {
		addBitmapToCache(data, bitmap, expectedWidth, expectedHeight, true);
	}
	
	public void addBitmapToCache(String data, Bitmap bitmap, int expectedWidth, int expectedHeight, boolean sizeMatters) {
		if (data == null || bitmap == null) {
			return;
		}

		final String cacheName = formatName(data, expectedWidth, expectedHeight, sizeMatters);
		// An existing entry under the same key is kept and the new bitmap is dropped; this get
		// also adds to the hit or miss counts.
		if (mMemoryCache != null && mMemoryCache.get(cacheName) == null) {
			mMemoryCache.put(cacheName, bitmap);
			// Logs after every 100th put, e.g. at 100, 200, 300.
			if (mMemoryCache.putCount() % 100 == 0)
				GBLog.i(TAG, getInfos());
		}
	}

	public Bitmap getBitmapFromMemCache(String data, int expectedWidth, int expectedHeight) {
		return getBitmapFromMemCache(data, expectedWidth, expectedHeight, true);
	}
	
	public Bitmap getBitmapFromMemCache(String data, int expectedWidth, int expectedHeight, boolean sizeMatters) {
		if (mMemoryCache != null) {
			final String cacheName = formatName(data, expectedWidth, expectedHeight, sizeMatters);
			Bitmap memBitmap = mMemoryCache.get(cacheName);
			
			if (memBitmap != null) {
				if (mMemoryCache.hitCount() % 100 == 0)
					GBLog.i(TAG, getInfos());
				return memBitmap;
			}
		}

		return null;
	}

	public static int getBitmapSize(Bitmap bitmap) {
		return bitmap.getByteCount();
	}
	
	public String getInfos(){
		int size = mMemoryCache.size();
		int maxSize = mMemoryCache.maxSize();
		int hits = mMemoryCache.hitCount();
		int totalCalls = mMemoryCache.hitCount()+mMemoryCache.missCount();
		// Integer arithmetic truncates, so 7 hits out of 9 calls gives 77.
		int hitPercentage = (hits*100)/totalCalls;
		int puts = mMemoryCache.putCount();
		return String.format(Locale.getDefault(), "Mem cache status : %d/%d KB available,  %d/%d cache calls (%d %%). %d puts calls\n", size, maxSize, hits, totalCalls, hitPercentage, puts);
	}

	public static class ImageCacheParams {
		/**
		 * The value is in KB, matching sizeOf, so 5120 means about 5 MiB.
		 */
		public int memCacheSize = 1024 * 5; // 5 MiB cache

		/**
		 * Sets the memory cache size as a percentage of the app's max memory.
		 * 
		 * @param percent
		 *            Percent of app's memory to use for memory cache.
		 */
		public void setMemCacheSizePercent(float percent) {
			// Both bounds are inclusive, so 0.02 and 0.8 are accepted.
			if (percent < 0.02f || percent > 0.8f) {
				throw new IllegalArgumentException("setMemCacheSizePercent - percent must be "
						+ "between 0.02 and 0.8 (inclusive)");
			}
			// maxMemory is in bytes, so dividing by 1024 gives KB; a 64 MiB heap at 0.25 gives
			// 16384.
			memCacheSize = Math.round(Runtime.getRuntime().maxMemory() * percent / 1024.0f);
		}
	}
}
