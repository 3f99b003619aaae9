package com.obvizo.v2.core.common.utils;

import android.util.Log;

/**
 * @description GBLog.java - Static logger of the app, over android.util.Log (a null tag or message is logged as such).
 */
public class GBLog {

	private static final String DEFAULT_TAG = "GBApp";

	/**
	 * A null tag falls back to DEFAULT_TAG. String.valueOf below turns a null message into the
	 * text "null" instead of passing null on.
	 */
	private static String tag(String tag) {
		return tag != null ? tag : DEFAULT_TAG;
	}

	public static void v(String tag, String msg) {
		Log.v(tag(tag), String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag(tag), String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag(tag), String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag(tag), String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag(tag), String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag(tag), String.valueOf(msg), t);
	}

	/** Messages that must show even in a quiet log. */
	public static void important(String tag, String msg) {
		// Logged at warn level so that it still passes when the log is filtered above info.
		Log.w(tag(tag), String.valueOf(msg));
	}

	/** Logs a long text in chunks, since one log line is cut at about 4000 characters. */
	public static void bigString(String tag, StringBuilder text) {
		// Text of 9000 characters gives three lines: 0-4000, 4000-8000 and 8000-9000. Empty text
		// logs nothing.
		for (int i = 0; i < text.length(); i += 4000)
			Log.v(tag(tag), text.substring(i, Math.min(text.length(), i + 4000)));
	}
}
