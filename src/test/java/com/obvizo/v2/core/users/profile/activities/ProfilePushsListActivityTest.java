package com.obvizo.v2.core.users.profile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class ProfilePushsListActivityTest {

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static LinearLayout open(boolean openSettings) throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ProfilePushsListActivity.startActivity(from, "profile", openSettings);
        Activity screen = Robolectric.buildActivity(ProfilePushsListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        LinearLayout rows = (LinearLayout) screen.findViewById(R.id.section_screen_rows);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void historyListsThePushesAndSettingsSwitchTheSubscriptions() throws Exception {
        Settings.loadSettings(RuntimeEnvironment.getApplication());
        ContentServer server = ContentServer.startDefault();
        try {
            LinearLayout history = open(false);
            assertEquals(2, history.getChildCount());
            assertTrue(((TextView) history.getChildAt(0)).getText().toString().startsWith("New video: the season finale"));
            LinearLayout settings = open(true);
            Switch news = (Switch) settings.getChildAt(1);
            assertEquals("News", news.getText().toString());
            assertFalse(news.isChecked());
            news.setChecked(true);
            String url = ProfilePushsListActivity.getPushApiUrl("settings");
            waitFor(() -> Utils.getTextFromStream(GBNetworkManager.instance().get(url, null).getDownloadStream()).contains("\"is_active\":true,\"section_id\":\"articles\""));
            assertTrue(Utils.getTextFromStream(GBNetworkManager.instance().get(url, null).getDownloadStream()).contains("\"is_active\":true,\"section_id\":\"articles\""));
        } finally {
            server.stop();
        }
    }
}
