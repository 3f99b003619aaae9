package com.obvizo.v2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * @description CommonConstants.java - Constants shared by the whole app: deep-link scheme, preference names, date formats.
 */
public class CommonConstants {

	/** The name of the app's own deep-link scheme: links read "fanstv://…", like "obvizo://…" (GBSchemeFromCustomTranslator). */
	public static final String DEEP_LINKING_CUSTOM_SCHEME = "fanstv";

	/** Preference file of the user session (prefixed by GBApplication.getSandboxDirPrefix()) and its keys. */
	public static final String STAT_SHARED_PREFERENCES = "stat_preferences";
	public static final String LOGIN_LAST_VALID_SHARED_PREFERENCES = "login_last_valid";
	public static final String LOGIN_SECRET_SHARED_PREFERENCES = "login_secret";

	public enum MinimalMode { PICTURE, COLOR }

	public enum DATE_TYPE { START, END }

	/** A date pattern (and zone); getDateFormat() gives a new DateFormat on each call, so callers never share one. */
	public static class CommonFormater {
		/**
		 * Both fields are final and set once, so one CommonFormater can be shared across threads.
		 * Only the SimpleDateFormat it builds, which is not thread-safe, is made per call.
		 */
		private final String mPattern;
		private final TimeZone mTimeZone;

		public CommonFormater(String pattern) {
			// A null zone leaves the device's default zone in the built format.
			this(pattern, null);
		}

		public CommonFormater(String pattern, TimeZone timeZone) {
			mPattern = pattern;
			mTimeZone = timeZone;
		}

		public DateFormat getDateFormat() {
			// Locale.ENGLISH keeps month names, day names and the AM/PM marker in English whatever
			// the device language.
			SimpleDateFormat df = new SimpleDateFormat(mPattern, Locale.ENGLISH);
			if (mTimeZone != null)
				df.setTimeZone(mTimeZone);
			return df;
		}
	}

	private static final TimeZone UTC = TimeZone.getTimeZone("UTC");

	/** Feed date formats, in the order Utils.parseDate tries them. */
	public static final CommonFormater[] FORMATERS = {
			new CommonFormater("yyyy-MM-dd'T'HH:mm:ssZ"),
			new CommonFormater("yyyy-MM-dd'T'HH:mm:ssXXX"),
			new CommonFormater("yyyy-MM-dd HH:mm:ss"),
			new CommonFormater("yyyy-MM-dd")};

	/** Feed format in GMT+1: its output parses back through FORMATERS. */
	public static final CommonFormater DATE_INPUT_FORMATTER_GMT1 = new CommonFormater("yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getTimeZone("GMT+1"));

	/**
	 * No zone is given here, so this formatter and the ones below show times in the device's zone.
	 */
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATEHOUR = new CommonFormater("MMM d, HH:mm");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT1 = new CommonFormater("EEEE, MMMM d, yyyy");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT2 = new CommonFormater("MMMM d, yyyy");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT3 = new CommonFormater("EEEE, MMMM d");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_GB_DATETXT8 = new CommonFormater("MMM d, yyyy");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_hmmaa = new CommonFormater("h:mm aa");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_HHmm = new CommonFormater("HH:mm");
	public static final CommonFormater DATE_OUTPUT_FORMATTER_EEEE = new CommonFormater("EEEE");
	/** Durations, formatted as new Date(seconds * 1000): UTC, so no zone offset is added. */
	public static final CommonFormater DATE_OUTPUT_FORMATTER_mmss = new CommonFormater("mm:ss", UTC);
	/**
	 * Example: 3725 seconds is new Date(3725000), shown as "01:02:05". Hours wrap at 24, so 90000
	 * seconds shows "01:00:00".
	 */
	public static final CommonFormater DATE_OUTPUT_FORMATTER_HHmmss = new CommonFormater("HH:mm:ss", UTC);
}
