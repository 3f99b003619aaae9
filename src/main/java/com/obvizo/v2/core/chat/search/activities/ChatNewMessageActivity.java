/*
 * Lists the chat users handed on by startActivity, one row per user showing the display name, in
 * the users' sorted order.
 */
package com.obvizo.v2.core.chat.search.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.obvizo.v2.core.common.activities.SectionScreenActivity;
import com.obvizo.v2.core.data.models.GBUserChat;

import java.util.ArrayList;
import java.util.Collections;

/** Picks the user of a new chat message: the chat users handed on, by name. */
public class ChatNewMessageActivity extends SectionScreenActivity {

    private static final String EXTRA_USERS = "EXTRA_USERS";

    /**
     * The users travel as a parcelable list extra; start, inherited from SectionScreenActivity,
     * also receives the section id.
     */
    public static void startActivity(Context context, String sectionId, ArrayList<GBUserChat> users) {
        start(context, new Intent(context, ChatNewMessageActivity.class).putParcelableArrayListExtra(EXTRA_USERS, users), sectionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<GBUserChat> users = getIntent().getParcelableArrayListExtra(EXTRA_USERS);
        // Rows are added only when mRows exists and the extra was given; otherwise no user rows
        // are added.
        if (mRows != null && users != null) {
            // Sorts in place by GBUserChat's natural ordering, so the row order follows compareTo,
            // not the order the caller passed.
            Collections.sort(users);
            for (GBUserChat user : users) {
                addRow(user.getDisplayName());
            }
        }
    }
}
