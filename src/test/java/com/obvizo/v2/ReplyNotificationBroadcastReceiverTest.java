/*
 * Robolectric tests of the inline reply sent from a chat notification: setUp stores a login, sets
 * user u1 and posts notification 7, then each test broadcasts reply_action with RemoteInput text
 * for u2 and waits for a toast. The checks read the toast text, whether notification 7 is gone,
 * the cached chat token, and the first item of the u2 conversation read back from the content
 * server. The tests take alex-pass as a secret that gets a chat token and wrong as one that is
 * refused.
 */
package com.obvizo.v2;

import static com.obvizo.v2.AppScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import com.obvizo.v2.core.chat.data.GBChatApiManager;
import com.obvizo.v2.core.chat.data.GBChatApiRequestUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppApiUser;
import com.obvizo.v2.data.Settings;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReplyNotificationBroadcastReceiverTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final NotificationManager mNotifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    @Before
    public void setUp() throws Exception {
        Settings.loadSettings(mApp);
        GBAppApiUser.instance().refreshUserFromJson(new JSONObject("{\"userId\":\"u1\"}"));
        login("alex-pass");
        // The id 7 matches key_notify_id in reply(), so a null getNotification(7) shows the
        // receiver cancelled this notification.
        mNotifications.notify(7, new Notification.Builder(mApp, "chat").setSmallIcon(android.R.drawable.stat_notify_chat).build());
    }

    private SharedPreferences prefs() {
        return mApp.getSharedPreferences(GBApplication.getSandboxDirPrefix() + CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE);
    }

    private void login(String secret) {
        // Removing X-User-Token makes each login start with no stored user token; the renewal test
        // writes one there after setUp.
        prefs().edit().putString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, "alex@fans.example")
                .putString(CommonConstants.LOGIN_SECRET_SHARED_PREFERENCES, secret).remove("X-User-Token").commit();
    }

    private void reply(String text) {
        // exp names u2, the user the reply goes to; conversation() reads back the same u2 thread.
        Intent intent = new Intent("reply_action").setPackage(mApp.getPackageName()).putExtra("key_notify_id", 7).putExtra("exp", "u2");
        Bundle results = new Bundle();
        results.putCharSequence("inline_reply_notification", text);
        // addResultsToIntent stores the text as the system does for an inline reply, under the key
        // the RemoteInput builder names.
        RemoteInput.addResultsToIntent(new RemoteInput[]{new RemoteInput.Builder("inline_reply_notification").build()}, intent, results);
        mApp.sendBroadcast(intent);
        // When no toast comes, as for an empty reply, waitFor gives up after about five seconds
        // and its false result is ignored.
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    private String conversation() {
        return Utils.getTextFromStream(GBNetworkManager.instance().get(GBChatApiRequestUtils.getOneToOneFirstPageUrl("u2"), null,
                GBChatApiRequestUtils.getChatApiHeader(), -1).getDownloadStream());
    }

    @Test
    public void replyWithTokenIsSentNotificationCancelledAndToasted() throws Exception {
        // Fetches a token before replying, with empty callbacks, and waits until it is cached.
        GBChatApiManager.instance().generateAuthTokenAsync(new GBChatApiManager.GBChatApiSimpleListener() {
            public void onRequestSuccess() { }
            public void onRequestFailed() { }
        });
        waitFor(() -> GBChatApiManager.instance().getChatToken() != null);
        String token = GBChatApiManager.instance().getChatToken();
        reply("Hello there");
        assertEquals(Languages.getTextSubmited(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mNotifications).getNotification(7));
        // An unchanged token shows that a reply made with a cached token does not fetch a new one.
        assertEquals(token, GBChatApiManager.instance().getChatToken());
        assertEquals("Hello there", new JSONObject(conversation()).getJSONArray("items").getJSONObject(0).getString("message"));
    }

    @Test
    public void replyWithoutTokenFetchesOneFirst() throws Exception {
        reply("Hi");
        assertEquals(Languages.getTextSubmited(), ShadowToast.getTextOfLatestToast());
        // No token existed before the reply, so this one was fetched by the receiver on the way.
        assertNotNull(GBChatApiManager.instance().getChatToken());
        assertEquals("Hi", new JSONObject(conversation()).getJSONArray("items").getJSONObject(0).getString("message"));
    }

    @Test
    public void emptyReplyChangesNothing() throws Exception {
        reply("");
        // An empty text sends nothing: no toast, the notification stays and no token is requested.
        assertNull(ShadowToast.getLatestToast());
        assertNotNull(shadowOf(mNotifications).getNotification(7));
        assertNull(GBChatApiManager.instance().getChatToken());
    }

    @Test
    public void refusedTokenToastsTheError() throws Exception {
        // Overwrites the stored secret so the token request fails; the notification is removed
        // even so.
        login("wrong");
        reply("Hi");
        assertEquals(Languages.getSomethingWrongHappened(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mNotifications).getNotification(7));
        assertNull(GBChatApiManager.instance().getChatToken());
    }

    @Test
    public void replyAfterLogoutIsRefused() throws Exception {
        reply("Hi");
        GBApiUserManager.instance().doLogout(mApp, null);
        assertNull(GBChatApiManager.instance().getChatToken());
        // Without this reset the first reply's toast would still count, so waitFor in reply would
        // return at once and the assertion would read the old text.
        ShadowToast.reset();
        reply("Still there?");
        assertEquals(Languages.getSomethingWrongHappened(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tokenRefusedByTheChatApiIsRenewedOnTheNextReply() throws Exception {
        // A stored user token the chat API refuses makes the first reply fail and clears the chat
        // token; the second reply then succeeds.
        prefs().edit().putString("X-User-Token", "expired").commit();
        reply("Hi");
        assertEquals(Languages.getSomethingWrongHappened(), ShadowToast.getTextOfLatestToast());
        assertNull(GBChatApiManager.instance().getChatToken());
        ShadowToast.reset();
        reply("Hi again");
        assertEquals(Languages.getTextSubmited(), ShadowToast.getTextOfLatestToast());
        assertEquals("Hi again", new JSONObject(conversation()).getJSONArray("items").getJSONObject(0).getString("message"));
    }
}
