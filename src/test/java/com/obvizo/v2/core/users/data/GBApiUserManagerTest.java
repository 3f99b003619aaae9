package com.obvizo.v2.core.users.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class GBApiUserManagerTest {

	private String outcome;
	private final GBApiUserManager.GBApiUserListener listener = new GBApiUserManager.GBApiUserListener() {
		public void onRequestSuccess() {
			outcome = "ok";
		}

		public void onRequestFailed() {
			outcome = "failed";
		}
	};

	private String await() throws InterruptedException {
		for (int i = 0; i < 100 && outcome == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		String o = outcome;
		outcome = null;
		return o;
	}

	@Test
	public void loginKeepsTheSessionAndLogoutEndsIt() throws Exception {
		Settings.loadSettings(RuntimeEnvironment.getApplication());
		ContentServer s = ContentServer.startDefault();
		try {
			GBApiUserManager.instance().doLogin("sam@fans.example", "wrong", listener);
			assertEquals("failed", await());
			assertFalse(GBApiUserManager.instance().isLoggedIn());

			GBApiUserManager.instance().doLogin("sam@fans.example", "sam-pass", listener);
			assertEquals("ok", await());
			assertTrue(GBApiUserManager.instance().isLoggedIn());
			assertEquals("Sam", GBAppApiUser.instance().getDisplayName());
			assertEquals("sam@fans.example", RuntimeEnvironment.getApplication().getSharedPreferences(GBApplication.getSandboxDirPrefix()
					+ CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, null));

			GBApiUserManager.instance().doLogout(RuntimeEnvironment.getApplication(), listener);
			assertFalse(GBApiUserManager.instance().isLoggedIn());
			assertEquals("ok", await());
		} finally {
			s.stop();
		}
	}
}
