package com.obvizo.v2.core.chat.data;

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
import com.obvizo.v2.core.data.models.GBChatMessage;
import com.obvizo.v2.core.data.models.GBUserChat;
import com.obvizo.v2.data.Settings;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat API client: the user's chat token (kept in the preferences, sent as the X-User-Token header)
 * and one-to-one messages. Requests run on a worker thread, listeners are called on the main thread.
 */
public class GBChatApiManager {

    private static final String TAG = GBChatApiManager.class.getSimpleName();
    private static final String TOKEN_PREF = "X-User-Token";
    private static GBChatApiManager sInstance;

    /**
     * Posts to the main looper, so listeners always run on the main thread, whatever thread made
     * the request.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * A plain HashMap, returned as is rather than copied: callers of getChatListUsersCache read
     * and change this same map.
     */
    private final Map<String, GBUserChat> mChatListUsersCache = new HashMap<>();

    public interface GBChatApiSimpleListener {
        void onRequestSuccess();

        void onRequestFailed();
    }

    public interface GBChatOne2OneApiListener {
        void onRequestSuccess(List<GBChatMessage> messages, String next_page, String number_items, boolean haveListBeenUpdated);

        void onRequestFailed(List<GBChatMessage> messages, boolean haveListBeenUpdated);
    }

    private GBChatApiManager() {
    }

    /**
     * Synchronized so that two threads calling at once get the same instance.
     */
    public static synchronized GBChatApiManager instance() {
        if (sInstance == null)
            sInstance = new GBChatApiManager();
        return sInstance;
    }

    private static SharedPreferences getPrefs() {
        return GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    /** The chat API's base URL: the coded host, or the one the settings document gives for it. */
    static String getChatApiHost() {
        return Settings.getGbsettingsApiHost("https://chat.service.example");
    }

    /** The stored chat token, null when there is none. */
    public String getChatToken() {
        String token = getPrefs().getString(TOKEN_PREF, null);
        // An empty stored token counts as none.
        return Utils.isStringValid(token) ? token : null;
    }

    /** The chat users met in the conversations list, by user id. */
    public Map<String, GBUserChat> getChatListUsersCache() {
        return mChatListUsersCache;
    }

    /** Asks the chat API for a token with the user's credentials and keeps it. */
    public void generateAuthTokenAsync(final GBChatApiSimpleListener listener) {
        // A new thread per call keeps the network off the main thread, where Android forbids it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // No headers: the token request carries no token, so a 401 here never drops the
                // stored one.
                JSONObject json = postForJson(getChatApiHost() + "/token", GBChatApiRequestUtils.getChatApiAuthParams(), null);
                final String token = json == null ? null : json.optString("token", null);
                // Stored before the listener is posted, so getChatToken already returns it in
                // onRequestSuccess.
                if (token != null)
                    getPrefs().edit().putString(TOKEN_PREF, token).apply();
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (token != null)
                            listener.onRequestSuccess();
                        else
                            listener.onRequestFailed();
                    }
                });
            }
        }).start();
    }

    /**
     * Posts a message to its conversation; on success the listener gets the conversation's first page
     * (newest first), on failure the current messages with this one in error.
     */
    public void putOneToOneMessageAsync(final GBChatMessage message, final GBChatOne2OneApiListener listener, final List<GBChatMessage> currentMessages) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject json = postForJson(GBChatApiRequestUtils.getOneToOneFirstPageUrl(message.getOtherUserId()),
                        GBChatApiRequestUtils.postChatMessageParams(message.getMessage()), GBChatApiRequestUtils.getChatApiHeader());
                final List<GBChatMessage> messages = new ArrayList<>();
                // Success means an "items" array in the answer. A 2xx body without one is handled
                // as a failure.
                final JSONArray items = json == null ? null : json.optJSONArray("items");
                for (int i = 0; items != null && i < items.length(); i++)
                    messages.add(new GBChatMessage(items.optJSONObject(i), message.getOtherUserId()));
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (items != null) {
                            listener.onRequestSuccess(messages, json.optString("next_page", null), json.optString("number_items", null), true);
                        } else {
                            // On failure the message is marked in error. The listener gets
                            // currentMessages as handed in, with false for "not updated".
                            message.setMessageInError();
                            listener.onRequestFailed(currentMessages, false);
                        }
                    }
                });
            }
        }).start();
    }

    /** The JSON body of a 2xx answer to a form POST, else null; a token the API refuses (401) is dropped. */
    private static JSONObject postForJson(String url, Map<String, String> params, Map<String, String> headers) {
        try {
            HttpResult result = GBNetworkManager.instance().post(url, params, headers, -1);
            // Only requests sent with headers carry the token, so only their 401 removes it. The
            // next getChatToken then returns null.
            if (result.getHTTPCode() == HttpURLConnection.HTTP_UNAUTHORIZED && headers != null)
                getPrefs().edit().remove(TOKEN_PREF).apply();
            String body = Utils.getTextFromStream(result.getDownloadStream());
            // A non-2xx answer or a missing body gives null. A body that isn't a JSON object
            // throws, ends in the catch and also gives null.
            return result.is2XX() && body != null ? new JSONObject(body) : null;
        } catch (Exception e) {
            GBLog.e(TAG, "Chat API request failed: " + url, e);
            return null;
        }
    }
}
