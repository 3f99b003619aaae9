package com.obvizo.v2.core.data.sharing;

import android.app.Activity;

import com.obvizo.v2.core.common.utils.GBLog;

import org.json.JSONObject;

/**
 * Facebook: the install tracker (app activations) and the profile of a user signed in with Facebook. The
 * Facebook SDK is not part of this build: activations are logged once per launch.
 */
public class FacebookManager {

	private static final String TAG = FacebookManager.class.getSimpleName();
	private static FacebookManager sInstance;

	private boolean mInstallTrackerActivated;

	/**
	 * Synchronized so that lazy creation yields a single instance across threads.
	 */
	public static synchronized FacebookManager getInstance() {
		if (sInstance == null)
			sInstance = new FacebookManager();
		return sInstance;
	}

	/**
	 * Logs only on the first call for the life of the instance, and so of the process. activity
	 * must be non-null.
	 */
	public void activateInstallTracker(Activity activity) {
		if (!mInstallTrackerActivated) {
			mInstallTrackerActivated = true;
			GBLog.i(TAG, "app activated from " + activity.getClass().getSimpleName());
		}
	}

	/** A Facebook user's profile, as the sign-in service gives it: one JSON key per getter. */
	public static class GBUserFacebookProfile {
		private final JSONObject mJson;

		/**
		 * The JSON is read at each getter call, not copied. Absent keys give null, or 0 for
		 * getNbConnections.
		 */
		public GBUserFacebookProfile(JSONObject json) {
			mJson = json;
		}

		public String getId() {
			return mJson.optString("id", null);
		}

		public String getName() {
			return mJson.optString("name", null);
		}

		public String getPicturBigUrl() {
			return mJson.optString("pictureBigUrl", null);
		}

		public String getGender() {
			return mJson.optString("gender", null);
		}

		public String getBirthday() {
			return mJson.optString("birthday", null);
		}

		public String getLanguage() {
			return mJson.optString("language", null);
		}

		public String getEmail() {
			return mJson.optString("email", null);
		}

		public String getProfileUrl() {
			return mJson.optString("profileUrl", null);
		}

		public int getNbConnections() {
			return mJson.optInt("nbConnections");
		}
	}
}
