/*
 * Builds the string maps and URLs that the chat API calls send: form parameters, an auth header
 * and a one-to-one conversation address. The auth parameters and the header both read the same
 * private SharedPreferences file, whose name is the sandbox prefix plus the stats preferences
 * name. Missing stored values fall back to empty strings instead of null. Sender and URL helpers
 * take the current user id from the shared API user singleton.
 */
package com.obvizo.v2.core.chat.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

import java.util.HashMap;
import java.util.Map;

public class GBChatApiRequestUtils {

    public static Map<String, String> getChatApiAuthParams() {
        SharedPreferences prefs = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix()+ CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        String loginString = prefs.getString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, "");
        String secretString = prefs.getString(CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, "");

        Map<String, String> params = new HashMap<String, String>();
        // Login and secret go into one value, joined with a colon; since both reads default to
        // empty strings, the key is always present.
        params.put("credentials", loginString + ":" + secretString);

        // Only the keys are logged so the credentials stay out of the log
        GBLog.d("CHAT-JSON", "PARAMS " + params.keySet());
        return params;
    }

    public static Map<String, String> getPostOpenChatListApiParams(String iduser) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("iduser", iduser);
        return params;
    }

    public static Map<String, String> getChatApiHeader() {
        SharedPreferences prefs = GBApplication.getAppContext().getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
        // The same name serves as the stored preference key and the header name below.
        String users_token = prefs.getString("X-User-Token", "");

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("X-User-Token", users_token);

        return headers;
    }

    public static Map<String, String> postChatMessageParams(String message) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("message", message);
        // The sender is always the current user, never a caller argument.
        params.put("from", GBAppApiUser.instance().getGBUserId());
        return params;
    }

    public static Map<String, String> postBlacklistParam(String iduser) {
        Map<String, String> params = new HashMap<String, String>();

        params.put("iduser", iduser);
        return params;
    }

    /**
     * The path always ends in the fixed segments 1 and 40; for example, other_user_id "7" ends the
     * URL with "/7/1/40/".
     */
    public static String getOneToOneFirstPageUrl(String other_user_id) {
        return GBChatApiManager.getChatApiHost() + "/oneToOne/" + Settings.getWebzineid() + "/"
                + GBAppApiUser.instance().getGBUserId() + "/" + other_user_id+ "/1/" + 40 + "/";
    }
}
