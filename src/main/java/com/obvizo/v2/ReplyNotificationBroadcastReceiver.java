/*
 * Handles an inline reply typed into a chat notification by sending the reply text as a one-to-one
 * chat message. onReceive reads the text and the other user's id, calls goAsync so the
 * asynchronous callbacks can still run, and hands off to initMessageSending. initMessageSending
 * either refuses the reply, sends it at once, or first requests a chat token. Each send path ends
 * in closeNotificationAndShowToast, which cancels the notification, shows a result toast and
 * finishes the pending broadcast.
 */
package com.obvizo.v2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.app.RemoteInput;
import android.widget.Toast;

import com.obvizo.v2.core.chat.data.GBChatApiManager;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBChatMessage;
import com.obvizo.v2.core.users.data.GBApiUserManager;

import java.util.ArrayList;
import java.util.List;

public class ReplyNotificationBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = ReplyNotificationBroadcastReceiver.class.getSimpleName();

    /**
     * Counts token requests made by this receiver instance; only initMessageSending reads or
     * increments it.
     */
    private int number_tries = 0;
    /**
     * Set only when goAsync is called; closeNotificationAndShowToast finishes it, ending the
     * broadcast.
     */
    private PendingResult mPendingResult;

    @Override
    public void onReceive(final Context context, Intent intent) {

        if ("reply_action".equals(intent.getAction())) {

            // Falls back to id 1 when the intent carries no notification id, so that id is the one
            // cancelled later.
            final int notificationId = intent.getIntExtra("key_notify_id", 1);

            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if (results != null) {

                // Complete the logic for sending message.
                String msg = results.getString("inline_reply_notification");
                final String idOtherUser = intent.getStringExtra("exp");

                // If either string fails the check, nothing is sent, goAsync is not called and the
                // notification stays visible.
                if (Utils.isStringValid(msg) && Utils.isStringValid(idOtherUser)) {
                    // Must come before the asynchronous work, since the callbacks run after
                    // onReceive returns.
                    mPendingResult = goAsync();
                    initMessageSending(context, msg, idOtherUser, notificationId);
                }

            } else {

                // No RemoteInput results means there is no reply. mPendingResult is still null
                // here, so only the cancel and the failure toast happen.
                closeNotificationAndShowToast(context, notificationId, false);
            }
        }
    }

    private void initMessageSending(final Context context, final String msg, final String idOtherUser, final int notificationId) {

        // Logged out, the reply is refused; a present chat token lets the message be sent directly;
        // otherwise a token must be generated first and the send retried from its success callback.
        if (!GBApiUserManager.instance().isLoggedIn()) {

            closeNotificationAndShowToast(context, notificationId, false);

        } else if (GBChatApiManager.instance().getChatToken() != null) {

            sendChatMessage(context, getMessageToSend(msg, idOtherUser), notificationId);

        } else {

            // The limit check passes while number_tries is 0 through 3, allowing at most four
            // token requests per receiver instance.
            if (GBApiUserManager.instance().isLoggedIn() && number_tries <= 3) {

                number_tries++;

                GBChatApiManager.instance().generateAuthTokenAsync(new GBChatApiManager.GBChatApiSimpleListener() {
                    @Override
                    public void onRequestSuccess() {
                        GBLog.i(TAG, "TOKEN OK - onRequestSuccess");
                        // The token now exists, so the message is sent directly without going back
                        // through the limit check.
                        sendChatMessage(context, getMessageToSend(msg, idOtherUser), notificationId);
                    }

                    @Override
                    public void onRequestFailed() {
                        GBLog.e(TAG, "TOKEN INVALID - onRequestFailed");
                        closeNotificationAndShowToast(context, notificationId, false);
                    }
                });

            } else {
                closeNotificationAndShowToast(context, notificationId, false);
            }

        }
    }

    private void sendChatMessage(final Context context, final GBChatMessage messageToSend, final int notificationId) {

        // Either callback closes the notification. Success shows the submitted toast, and failure
        // shows the error toast.
        GBChatApiManager.instance().putOneToOneMessageAsync(messageToSend, new GBChatApiManager.GBChatOne2OneApiListener() {
            @Override
            public void onRequestSuccess(List<GBChatMessage> messages, String next_page, String number_items, boolean haveListBeenUpdated) {

                GBLog.i(TAG, "sendChatMessage - onRequestSuccess");
                closeNotificationAndShowToast(context, notificationId, true);
            }

            @Override
            public void onRequestFailed(List<GBChatMessage> messages, boolean haveListBeenUpdated) {

                GBLog.e(TAG, "sendChatMessage - onRequestFailed");
                closeNotificationAndShowToast(context, notificationId, false);
            }
        }, new ArrayList<>());
    }

    private GBChatMessage getMessageToSend(String msg, String idOtherUser) {
        // Stamps the message with the current time in milliseconds before setMessageInWaitingState
        // and setCurrentTimestampMoreAnOur adjust it.
        GBChatMessage messageToSend = new GBChatMessage(msg, System.currentTimeMillis(), false, idOtherUser);
        messageToSend.setMessageInWaitingState();
        messageToSend.setCurrentTimestampMoreAnOur();
        return messageToSend;
    }

    private void closeNotificationAndShowToast(Context context, int notifyId, boolean messageSent) {

        NotificationManagerCompat notificationManager =  NotificationManagerCompat.from(context);
        // The notification is cancelled whether the send succeeded or failed.
        notificationManager.cancel(notifyId);

        if (messageSent) {
            Toast.makeText(context, Languages.getTextSubmited(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, Languages.getSomethingWrongHappened(), Toast.LENGTH_SHORT).show();
        }
        // This is null on the no-results path, where goAsync was never called, so finish is
        // skipped there.
        if (mPendingResult != null) {
            mPendingResult.finish();
        }
    }
}
