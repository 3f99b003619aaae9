package com.obvizo.v2;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

/**
 * @description GBApplication.java - The app's Application: static access to its context and resources, and the
 * counter of activities in the foreground (0 means the app is in the background).
 */
public class GBApplication extends Application {

	/**
	 * Set in onCreate. The static getters throw NullPointerException if called before it.
	 */
	private static GBApplication sInstance;
	private static int sForegroundCounter = 0;

	@Override
	public void onCreate() {
		super.onCreate();
		sInstance = this;
	}

	public static Context getAppContext() {
		return sInstance.getApplicationContext();
	}

	public static Resources getAppResources() {
		return sInstance.getResources();
	}

	/** Prefix of the app's own preference files and folders, so that they never clash with another sandbox's. */
	public static String getSandboxDirPrefix() {
		// The package name plus ".", so "stat_preferences" becomes "<package>.stat_preferences".
		return sInstance.getPackageName() + ".";
	}

	public static synchronized void incrementCounter() {
		sForegroundCounter++;
	}

	public static synchronized void decrementCounter() {
		// Floors at 0, so an unmatched decrement can't leave a negative count.
		if (sForegroundCounter > 0)
			sForegroundCounter--;
	}

	public static synchronized int getCounterStateForBackground() {
		return sForegroundCounter;
	}
}
