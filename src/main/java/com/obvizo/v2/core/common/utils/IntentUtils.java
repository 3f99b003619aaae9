package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * @description IntentUtils.java - Hands a call, SMS, mail or url to the device's apps.
 */
public class IntentUtils {

	private static final String TAG = IntentUtils.class.getSimpleName();

	/** Opens the dialer on a "tel:" uri. */
	public static void dialNumber(Context context, String telUri) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse(telUri)));
	}

	/** Opens the SMS app on a "sms:" uri with body. */
	public static void sendSMS(Context context, String smsUri, String body) {
		// "sms_body" is the extra that SMS apps read the message text from.
		start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(smsUri)).putExtra("sms_body", body));
	}

	/** Opens the mail app on a "mailto:" uri with subject and body. */
	public static void sendMail(Context context, String subject, String body, String mailtoUri) {
		start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(mailtoUri)).putExtra(Intent.EXTRA_SUBJECT, subject).putExtra(Intent.EXTRA_TEXT, body));
	}

	public static void doActionView(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	private static void start(Context context, Intent intent) {
		// A context that is not an Activity has no task to start into, so the activity must be
		// given a new one or startActivity fails.
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			GBLog.w(TAG, "No app for " + intent.getData());
		}
	}
}
