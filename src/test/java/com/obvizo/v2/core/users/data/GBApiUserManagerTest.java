/*
 * Checks the login session as seen from the root menu. A wrong password leaves the user logged out
 * and shows a toast, while a correct one shows the user's name and hides the sign-in element. The
 * internal /logout link ends the session. A login link handed to the splash shows the form over
 * the new root, and the Log out element asks for confirmation, where the negative button keeps the
 * session. Each menu read presses the menu button first, and GBApiUserManager's singleton holds
 * the session from one step to the next.
 */
package com.obvizo.v2.core.users.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinksManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The session from the launcher's root (slate): the login form from the menu's login element or another app's login link, both logout links. */
@RunWith(RobolectricTestRunner.class)
public class GBApiUserManagerTest {

	@Rule
	public final AppScreens.Server server = new AppScreens.Server();
	private Activity root;

	@Before
	public void setUp() {
		root = AppScreens.launch();
	}

	/** The shown text in the menu (opened from its button), null when the menu does not show it. */
	private View menuText(String text) {
		// Presses the menu button on every call; find searches the whole decor view, so the menu
		// is found wherever it is attached.
		root.findViewById(R.id.iv_root_menu_button).performClick();
		return AppScreens.find(root.getWindow().getDecorView(), text);
	}

	private void tapMenu(String text) {
		AppScreens.tap(root, menuText(text));
	}

	private void answerLogoutDialog(int button) {
		tapMenu("Log out");
		// The latest alert dialog is the confirmation opened by the tap. Idling lets the chosen
		// button's work finish before the session is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		AppScreens.idle();
	}

	@Test
	public void loginElementOrLinkOpensTheFormAndEitherLogoutLinkEndsTheSession() {
		assertNull(menuText("Log out"));
		tapMenu("Sign in");
		assertTrue(AppScreens.logIn("sam@fans.example", "wrong"));
		assertEquals("Wrong login or password", ShadowToast.getTextOfLatestToast());
		assertFalse(GBApiUserManager.instance().isLoggedIn());

		tapMenu("Sign in");
		assertTrue(AppScreens.logIn("sam@fans.example", "sam-pass"));
		assertNotNull(menuText("Sam"));
		assertNull(menuText("Sign in"));
		// Runs the internal logout link directly, without any menu tap.
		GBLinksManager.instance().processInternalLink("/logout", GBLinkContextBundle.createSectionContext(root, "/logout", null));
		assertFalse(GBApiUserManager.instance().isLoggedIn());
		// Polled, because the menu may only swap back to its sign-in element after the session
		// ends.
		assertTrue(AppScreens.waitFor(() -> menuText("Log out") == null && menuText("Sign in") != null));

		// the login link from another app: the form shows over the root that the launcher opens
		root = AppScreens.start(AppScreens.splash(new Intent(Intent.ACTION_VIEW, Uri.parse("fanstv://url=https%3A%2F%2Fwww.fanstv.example%2Flogin"))));
		// The dialog's context wraps an activity, so its base context must be the new root: the
		// form belongs to the root that the splash opened.
		assertSame(root, ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext());
		assertFalse(root.isFinishing());
		assertTrue(AppScreens.logIn("alex@fans.example", "alex-pass"));
		assertNotNull(menuText("Alex"));
		// The negative button dismisses the confirmation and keeps the user logged in.
		answerLogoutDialog(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(GBApiUserManager.instance().isLoggedIn());
		answerLogoutDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(GBApiUserManager.instance().isLoggedIn());
		assertTrue(AppScreens.waitFor(() -> menuText("Log out") == null && menuText("Sign in") != null));
	}
}
