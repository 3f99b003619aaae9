/*
 * Checks the profile push screen in both of its modes: the history lists the received pushes, and
 * the settings show one switch per subscription, where turning one on is saved on the server. Each
 * mode is opened by open. It starts the screen from a bare Activity, takes the Intent that the
 * Activity started, starts it through AppScreens, and waits until the rows container has at least
 * one child.
 */
package com.obvizo.v2.core.users.profile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static com.obvizo.v2.AppScreens.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfilePushsListActivityTest {

    @Rule
    public final AppScreens.Server server = new AppScreens.Server();

    private static LinearLayout open(boolean openSettings) {
        // The bare Activity serves only as the caller. Its shadow records the Intent from
        // startActivity, and AppScreens.start runs that Intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProfilePushsListActivity.startActivity(from, "profile", openSettings);
        Activity screen = AppScreens.start(shadowOf(from).getNextStartedActivity());
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.section_screen_rows);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void historyListsThePushesAndSettingsSwitchTheSubscriptions() {
        AppScreens.splash();
        LinearLayout history = open(false);
        assertEquals(2, history.getChildCount());
        assertTrue(((TextView) history.getChildAt(0)).getText().toString().startsWith("New video: the season finale"));
        LinearLayout settings = open(true);
        // Row 1 is the switch labelled "News". It starts unchecked, and setting it checked is
        // expected to send the subscription to the server.
        Switch news = (Switch) settings.getChildAt(1);
        assertEquals("News", news.getText().toString());
        assertFalse(news.isChecked());
        news.setChecked(true);
        String url = ProfilePushsListActivity.getPushApiUrl("settings");
        // Polls the settings URL until the downloaded JSON has the "articles" section marked
        // active. The "News" switch maps to section_id "articles".
        assertTrue(waitFor(() -> Utils.getTextFromStream(GBNetworkManager.instance().get(url, null).getDownloadStream()).contains("\"is_active\":true,\"section_id\":\"articles\"")));
    }
}
