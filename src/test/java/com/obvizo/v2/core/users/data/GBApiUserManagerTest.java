package com.obvizo.v2.core.users.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.activities.RootActivity;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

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

	private static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** The menu's "Log out" cell, when the menu (opened from its button) shows one. */
	private static View logoutLink(Activity activity) {
		activity.findViewById(R.id.iv_root_menu_button).performClick();
		return find(activity.getWindow().getDecorView());
	}

	private static View find(View v) {
		if (v instanceof TextView && "Log out".contentEquals(((TextView) v).getText()) && v.isShown())
			return v;
		View found = null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = find(((ViewGroup) v).getChildAt(i));
		return found;
	}

	@Test
	public void loginShowsTheLogoutLinkAndLogoutThroughItsDialogEndsTheSession() throws Exception {
		Settings.loadSettings(RuntimeEnvironment.getApplication());
		ContentServer s = ContentServer.startDefault();
		try {
			Activity root = Robolectric.buildActivity(SlateRootBrowsingActivity.class).setup().visible().get();
			assertEquals(null, logoutLink(root));

			GBApiUserManager.instance().doLogin("sam@fans.example", "wrong", listener);
			assertTrue(await(() -> outcome != null));
			assertEquals("failed", outcome);
			assertFalse(GBApiUserManager.instance().isLoggedIn());

			outcome = null;
			GBApiUserManager.instance().doLogin("sam@fans.example", "sam-pass", listener);
			assertTrue(await(() -> outcome != null));
			assertTrue(GBApiUserManager.instance().isLoggedIn());
			assertEquals("Sam", GBAppApiUser.instance().getDisplayName());
			assertEquals("sam@fans.example", RuntimeEnvironment.getApplication().getSharedPreferences(GBApplication.getSandboxDirPrefix()
					+ CommonConstants.STAT_SHARED_PREFERENCES, Context.MODE_PRIVATE).getString(CommonConstants.LOGIN_LAST_VALID_SHARED_PREFERENCES, null));

			((RootActivity) root).refreshLoginState();
			View logout = logoutLink(root);
			while (!logout.hasOnClickListeners())
				logout = (View) logout.getParent();
			logout.performClick();
			((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(GBApiUserManager.instance().isLoggedIn());
			assertTrue(await(() -> logoutLink(root) == null));
		} finally {
			s.stop();
		}
	}
}
