/*
 * Static helpers for two local broadcast actions: each sender posts an empty intent carrying one
 * action, and a receiver registered here gets both actions. Broadcasts go through
 * LocalBroadcastManager, so they stay inside the app process. A receiver registered here should be
 * removed with unregisterReceiver.
 */
package com.obvizo.v2.core.roots;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Local broadcasts through which menus and links drive the root browsing activity: hide its menu,
 * or open the first section.
 */
public class BrowsingMenuControllerHelper {

    /**
     * Public, so a receiver can tell the two actions apart by comparing them with
     * intent.getAction().
     */
    public static final String ACTION_HIDE_MENU = "com.obvizo.v2.roots.HIDE_MENU";
    public static final String ACTION_OPEN_FIRST_SECTION = "com.obvizo.v2.roots.OPEN_FIRST_SECTION";

    public static void sendHideMenuAction(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_HIDE_MENU));
    }

    public static void sendOpenFirstSectionAction(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_OPEN_FIRST_SECTION));
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(ACTION_HIDE_MENU);
        // One filter holds both actions, so each registered receiver hears both and must check
        // which one arrived.
        filter.addAction(ACTION_OPEN_FIRST_SECTION);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        // Removes the receiver for every action it was registered with.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }
}
