package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @description Utils.java - Static helpers: strings, url parameters, dates, streams, units.
 */
public class Utils {

	private static final String TAG = Utils.class.getSimpleName();
	/** Countries whose users read distances in miles. */
	private static final List<String> MILES_COUNTRIES = Arrays.asList("US", "GB", "LR", "MM");

	/** Non-null and not blank. */
	public static boolean isStringValid(String s) {
		return s != null && s.trim().length() > 0;
	}

	/** Non-null and not empty (blank is accepted). */
	public static boolean isStringNonNull(String s) {
		return s != null && s.length() > 0;
	}

	public static boolean areStringValid(String... strings) {
		for (String s : strings)
			if (!isStringValid(s))
				return false;
		return true;
	}

	/** Group 1 of the first match of regex anywhere in url, or def. */
	public static String findParamInUrl(String url, String regex, String def) {
		if (url == null)
			return def;
		Matcher m = Pattern.compile(regex).matcher(url);
		return m.find() && m.groupCount() > 0 && m.group(1) != null ? m.group(1) : def;
	}

	/** The date read by the first format that parses s (strict), or null. */
	public static Date parseDate(String s, CommonConstants.CommonFormater[] formaters) {
		if (!isStringValid(s))
			return null;
		for (CommonConstants.CommonFormater formater : formaters) {
			DateFormat df = formater.getDateFormat();
			df.setLenient(false);
			Date d = df.parse(s, new ParsePosition(0));
			if (d != null)
				return d;
		}
		return null;
	}

	/** The whole stream as UTF-8 text (the stream is closed), or null for a null stream or a read error. */
	public static String getTextFromStream(InputStream is) {
		if (is == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			GBLog.e(TAG, "Error while reading stream", e);
			return null;
		} finally {
			try {
				is.close();
			} catch (IOException ignored) {
			}
		}
	}

	/** Fills [START_DATE]/[START_HOUR] or [END_DATE]/[END_HOUR] (by type) with date; a null date leaves them empty. */
	public static String replaceTokensWithFormattedDate(String pattern, Date date, CommonConstants.DATE_TYPE type) {
		if (pattern == null)
			return "";
		String prefix = type == CommonConstants.DATE_TYPE.END ? "[END_" : "[START_";
		String day = date == null ? "" : CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT1.getDateFormat().format(date);
		String hour = date == null ? "" : CommonConstants.DATE_OUTPUT_FORMATTER_HHmm.getDateFormat().format(date);
		return pattern.replace(prefix + "DATE]", day).replace(prefix + "HOUR]", hour);
	}

	public static String replaceTokensWithFormattedDates(String pattern, Date start, Date end) {
		return replaceTokensWithFormattedDate(replaceTokensWithFormattedDate(pattern, start, CommonConstants.DATE_TYPE.START), end, CommonConstants.DATE_TYPE.END);
	}

	/** Miles when the device's locale is one of a miles-reading country. */
	public static boolean useMilesFromPreferences() {
		return MILES_COUNTRIES.contains(Locale.getDefault().getCountry());
	}

	public static float convertKmIntoMiles(float km) {
		return km * 0.621371f;
	}

	/** "<app name>/<version> (Linux;Android <release>)". */
	public static String getUserAgent(Context context) {
		String version = "?";
		try {
			version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			GBLog.w(TAG, "No package info for the user agent");
		}
		return context.getApplicationInfo().loadLabel(context.getPackageManager()) + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
	}

	/** A screen for logged-in users only: without a logged-in user the activity closes at once. */
	public static void startingLoggedinUsersActivity(Activity activity, String sectionId) {
		if (!GBApiUserManager.instance().isLoggedIn()) {
			GBLog.w(TAG, "Section " + sectionId + ": this screen needs a logged-in user");
			activity.finish();
		}
	}

	/** Started and not ended; an event with no end date lasts a day. */
	public static boolean isEventCurrent(com.obvizo.v2.core.data.models.content.GBEvent event) {
		Date now = new Date(), start = event.getDateObject();
		Date end = isStringValid(event.getEndDate()) ? event.getDateObject(event.getEndDate()) : new Date(start.getTime() + 24L * 3600 * 1000);
		return !now.before(start) && now.before(end);
	}

	/** "HH:mm" or "HH:mm - HH:mm"; null for an all-day event or when the bullet shows the hour. */
	public static String getEventFormattedHour(com.obvizo.v2.core.data.models.content.GBEvent event, com.obvizo.v2.data.SettingsConstants.BulletDisplayType bulletDisplay) {
		if (event.isAllDay() || bulletDisplay == com.obvizo.v2.data.SettingsConstants.BulletDisplayType.HOUR)
			return null;
		DateFormat format = new CommonConstants.CommonFormater("HH:mm").getDateFormat();
		String hour = format.format(event.getDateObject());
		return isStringValid(event.getEndDate()) ? hour + " - " + format.format(event.getDateObject(event.getEndDate())) : hour;
	}
}
