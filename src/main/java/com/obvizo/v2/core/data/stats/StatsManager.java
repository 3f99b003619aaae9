package com.obvizo.v2.core.data.stats;

import android.app.Activity;

import com.obvizo.v2.core.common.utils.GBLog;

/**
 * The app's audience statistics: a tracking session while the app is in the foreground and the pages viewed in
 * it. The analytics service they would go to is not part of this build, so page views are logged.
 */
public class StatsManager {

	private static final String TAG = StatsManager.class.getSimpleName();
	private static StatsManager sInstance;

	private boolean mTracking;

	public static synchronized StatsManager getInstance() {
		if (sInstance == null)
			sInstance = new StatsManager();
		return sInstance;
	}

	/**
	 * A plain field: page views are dropped while this is false.
	 */
	public boolean getIfStatManagerIsTracking() {
		return mTracking;
	}

	public void startTracking() {
		mTracking = true;
	}

	public void stopTracking() {
		mTracking = false;
	}

	/** Counted only during a tracking session. */
	public void trackPageView(String page) {
		if (mTracking)
			GBLog.i(TAG, "page view: " + page);
	}

	/** The external analytics SDK's session for a screen (the SDK is not part of this build). */
	public void startTrackingExternStats(Activity activity) {
		GBLog.d(TAG, "extern stats start: " + activity.getClass().getSimpleName());
	}

	public void stopTrackingExternStats(Activity activity) {
		GBLog.d(TAG, "extern stats stop: " + activity.getClass().getSimpleName());
	}
}
