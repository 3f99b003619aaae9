/*
 * Lists push data in one of two modes, chosen by an intent extra. Without openSettings it loads
 * the push history and adds one tappable text row per push. With openSettings it loads the
 * settings and adds one switch per section. Both requests send the app id, and loading only starts
 * when the base screen provides mRows. Switching a setting updates the model at once and posts the
 * new state to the push API on a background thread.
 */
package com.obvizo.v2.core.users.profile.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.obvizo.v2.core.common.activities.SectionScreenActivity;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinkGenerator;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.models.GBPush;
import com.obvizo.v2.core.data.models.GBPushSetting;
import com.obvizo.v2.data.Settings;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.Map;

/**
 * The pushes the app received (a tap opens the push's item or url), or with openSettings the push subscription of
 * each section as a switch; both from the push API.
 */
public class ProfilePushsListActivity extends SectionScreenActivity {

    private static final String EXTRA_OPEN_SETTINGS = "EXTRA_OPEN_SETTINGS";

    private boolean mOpenSettings;

    /**
     * The section id goes through the base start helper; the extra picks the mode.
     */
    public static void startActivity(Context context, String sectionId, boolean openSettings) {
        start(context, new Intent(context, ProfilePushsListActivity.class).putExtra(EXTRA_OPEN_SETTINGS, openSettings), sectionId);
    }

    public static String getPushApiUrl(String path) {
        // The path follows "/pushapi/", so "history" becomes the host followed by
        // "/pushapi/history".
        return Settings.getGbsettingsApiHost("https://api.service.example") + "/pushapi/" + path;
    }

    private static Map<String, String> getPushParams() {
        // A new map on each call, so addSetting can add "id" and "is_active" without touching
        // other requests.
        Map<String, String> params = new HashMap<>();
        params.put("appId", Settings.getWebzineid());
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing extra means false, so the history is shown.
        mOpenSettings = getIntent().getBooleanExtra(EXTRA_OPEN_SETTINGS, false);
        // Without a rows container nothing is requested.
        if (mRows != null) {
            load(getPushApiUrl(mOpenSettings ? "settings" : "history"), getPushParams());
        }
    }

    @Override
    protected void onItemsLoaded(JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            // Every entry of the array is read in the same mode.
            if (mOpenSettings) {
                addSetting(new GBPushSetting(items.optJSONObject(i)));
            } else {
                addPush(new GBPush(items.optJSONObject(i)));
            }
        }
    }

    private void addPush(final GBPush push) {
        // The row text is the message, a newline, then the date formatted for this context.
        addRow(push.getMessage() + "\n" + push.getFormattedDate(this)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A valid item id opens an internal link to that item in the push's section.
                // Otherwise the push's own URL is used.
                String link = Utils.isStringValid(push.getItemId()) ? GBLinkGenerator.generateItemLink(push.getSectionId(), push.getItemId()) : push.getUrl();
                // The link runs in a context built on this screen's section id, not the push's.
                GBLinksManager.instance().processInternalLink(link, GBLinkContextBundle.createSectionContext(ProfilePushsListActivity.this, link, mSectionId));
            }
        });
    }

    private void addSetting(final GBPushSetting setting) {
        Switch row = new Switch(this);
        // The label is the title of the section the setting belongs to.
        row.setText(Settings.getGbsettingsSectionsTitle(setting.getSectionId()));
        // 24 pixels on each side, since setPadding takes pixels.
        row.setPadding(24, 24, 24, 24);
        // Set before the listener is attached, so the initial state posts nothing.
        row.setChecked(setting.isActive());
        row.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, final boolean isChecked) {
                // The local model changes first; the server call follows.
                setting.setIsActive(isChecked);
                final Map<String, String> params = getPushParams();
                params.put("id", setting.getId());
                // Sent as the string "true" or "false".
                params.put("is_active", String.valueOf(isChecked));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread. The result is not read, so the switch keeps
                        // its new position whatever the server answers.
                        GBNetworkManager.instance().post(getPushApiUrl("settings"), params);
                    }
                }).start();
            }
        });
        // Switches appear in the order the API returned them.
        mRows.addView(row);
    }
}
