package com.obvizo.v2.core.users.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.data.links.GBLinkContextBundle;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** The session from the launcher's root (slate): the login form from the menu's login element or the login link, the logout link. */
@RunWith(RobolectricTestRunner.class)
public class GBApiUserManagerTest {

	private ContentServer server;
	private Activity root;

	@Before
	public void setUp() throws Exception {
		GBAppApiUser.instance().resetUser();
		server = ContentServer.startDefault();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<?> launcher = Class.forName(RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name);
		Activity splash = Robolectric.buildActivity(launcher.asSubclass(Activity.class), main).setup().get();
		root = Robolectric.buildActivity(SlateRootBrowsingActivity.class, shadowOf(splash).getNextStartedActivity()).setup().visible().get();
	}

	@After
	public void tearDown() {
		GBAppApiUser.instance().resetUser();
		server.stop();
	}

	private static boolean await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** The shown text in the menu (opened from its button), null when the menu does not show it. */
	private TextView menuText(String text) {
		root.findViewById(R.id.iv_root_menu_button).performClick();
		return find(root.getWindow().getDecorView(), text);
	}

	private static TextView find(View v, String text) {
		if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
			return (TextView) v;
		TextView found = null;
		for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			found = find(((ViewGroup) v).getChildAt(i), text);
		return found;
	}

	private void tapMenu(String text) {
		View cell = menuText(text);
		while (!cell.hasOnClickListeners())
			cell = (View) cell.getParent();
		cell.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Fills the open login form and sends it; true once the answer came (a login, or the refusal's toast). */
	private static boolean logIn(String login, String password) throws InterruptedException {
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		ViewGroup fields = (ViewGroup) shadowOf(form).getView();
		((EditText) fields.getChildAt(0)).setText(login);
		((EditText) fields.getChildAt(1)).setText(password);
		ShadowToast.reset();
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		return await(() -> GBApiUserManager.instance().isLoggedIn() || ShadowToast.getLatestToast() != null);
	}

	private void answerLogoutDialog(int button) {
		tapMenu("Log out");
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loginElementOpensTheFormAndTheLogoutLinkEndsTheSession() throws Exception {
		assertNull(menuText("Log out"));
		tapMenu("Sign in");
		assertTrue(logIn("sam@fans.example", "wrong"));
		assertEquals("Wrong login or password", ShadowToast.getTextOfLatestToast());
		assertFalse(GBApiUserManager.instance().isLoggedIn());

		tapMenu("Sign in");
		assertTrue(logIn("sam@fans.example", "sam-pass"));
		assertNotNull(menuText("Sam"));
		assertNull(menuText("Sign in"));

		answerLogoutDialog(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(GBApiUserManager.instance().isLoggedIn());
		answerLogoutDialog(DialogInterface.BUTTON_POSITIVE);
		assertFalse(GBApiUserManager.instance().isLoggedIn());
		assertTrue(await(() -> menuText("Log out") == null && menuText("Sign in") != null));
	}

	@Test
	public void loginLinkOpensTheForm() throws Exception {
		GBLinksManager.instance().processInternalLink("/login", GBLinkContextBundle.createSectionContext(root, "/login", null));
		assertTrue(logIn("alex@fans.example", "alex-pass"));
		assertNotNull(menuText("Log out"));
		assertNotNull(menuText("Alex"));
		GBLinksManager.instance().processInternalLink("/logout", GBLinkContextBundle.createSectionContext(root, "/logout", null));
		assertFalse(GBApiUserManager.instance().isLoggedIn());
	}
}
