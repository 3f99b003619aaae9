package com.obvizo.v2.core.users.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.data.Settings;

import org.json.JSONObject;

import java.util.Map;

/**
 * The user session: login and logout through the user API. The logged-in user's JSON and credentials are kept in
 * the stat preferences (login, secret = password, which the chat API also reads) and restored at start.
 */
public class GBApiUserManager {
	private static final String TAG = GBApiUserManager.class.getSimpleName();
	private static final String USER_JSON_SHARED_PREFERENCES = "login_user_json";

	private static GBApiUserManager mInstance;
	/**
	 * Login and logout results are posted here, so listeners always run on the main thread.
	 */
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());

	public interface GBApiUserListener {
		void onRequestSuccess();

		void onRequestFailed();
	}

	private GBApiUserManager() {
		// Restores the last logged-in user on first use. Unreadable JSON is logged and leaves
		// GBAppApiUser unchanged.
		String json = getPrefs().getString(USER_JSON_SHARED_PREFERENCES, null);
		try {
			if (json != null)
				GBAppApiUser.instance().refreshUserFromJson(new JSONObject(json));
		} catch (Exception e) {
			GBLog.e(TAG, "Stored user unreadable", e);
		}
	}

	/**
	 * Synchronized so concurrent first calls build one instance and read the stored user once.
	 */
	public static synchronized GBApiUserManager instance() {
		if (mInstance == null)
			mInstance = new GBApiUserManager();
		return mInstance;
	}

	public boolean isLoggedIn() {
		return GBAppApiUser.instance().isValid();
	}

	/** The user API's URL of an action (login, logout, get...). */
	public static String getUserApiUrl(String action) {
		return Settings.getGbsettingsApiHost("https://api.appbuilder.example") + "/userapi/user/" + action;
	}

	/** Logs in with the user API's credentials; on success the current user is the one the API answers. */
	public void doLogin(final String login, final String password, final GBApiUserListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs on a background thread. A null answer (network error, non-2xx, stat not
				// "ok") or an answer without "user" counts as a failure.
				final JSONObject answer = post("login", GBApiUserRequestUtils.getHttpParamsForLogin(login, password));
				final JSONObject user = answer == null ? null : answer.optJSONObject("user");
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (user != null) {
							// Credentials and user JSON are saved only on success, on the main
							// thread, before the user is refreshed and the listener told.
							getPrefs().edit().putString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, login)
									.putString(CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, password)
									.putString(USER_JSON_SHARED_PREFERENCES, user.toString()).apply();
							GBAppApiUser.instance().refreshUserFromJson(user);
						}
						GBApiUserManager.notify(listener, user != null);
					}
				});
			}
		}).start();
	}

	/** Ends the session here at once (the chat token too), then tells the user API; the listener hears whether the API agreed. */
	public void doLogout(Context context, final GBApiUserListener listener) {
		// The params are built before resetUser, while the user id is still set.
		final Map<String, String> params = GBApiUserRequestUtils.getHttpParamsForLogout(GBAppApiUser.instance().getGBUserId());
		// Local state is cleared at once, whatever the API answers. The listener's result reports
		// only the server call.
		getPrefs().edit().remove(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES).remove(CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES)
				.remove(USER_JSON_SHARED_PREFERENCES).remove("X-User-Token").apply();
		GBAppApiUser.instance().resetUser();
		new Thread(new Runnable() {
			@Override
			public void run() {
				final boolean ok = post("logout", params) != null;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						GBApiUserManager.notify(listener, ok);
					}
				});
			}
		}).start();
	}

	/**
	 * A null listener is allowed; the outcome is then dropped.
	 */
	private static void notify(GBApiUserListener listener, boolean success) {
		if (listener == null)
			return;
		if (success)
			listener.onRequestSuccess();
		else
			listener.onRequestFailed();
	}

	/** The answer of a 2xx with stat "ok", else null. */
	private static JSONObject post(String action, Map<String, String> params) {
		try {
			HttpResult result = GBNetworkManager.instance().post(getUserApiUrl(action), params);
			String body = Utils.getTextFromStream(result.getDownloadStream());
			// A non-2xx status or a null body gives null without parsing. Malformed JSON throws
			// and is caught below as a failure.
			JSONObject json = result.is2XX() && body != null ? new JSONObject(body) : null;
			return json != null && "ok".equals(json.optString("stat")) ? json : null;
		} catch (Exception e) {
			GBLog.e(TAG, "user API " + action + " failed", e);
			return null;
		}
	}

	private static SharedPreferences getPrefs() {
		return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
	}
}
