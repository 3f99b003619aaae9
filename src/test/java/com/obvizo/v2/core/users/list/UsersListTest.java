package com.obvizo.v2.core.users.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.roots.activities.SlateRootBrowsingActivity;
import com.obvizo.v2.core.users.profile.activities.ProfilPublicDetailActivity;
import com.obvizo.v2.data.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class UsersListTest {

	private static <T> T await(Supplier<T> value, T expected) throws InterruptedException {
		for (int i = 0; i < 100 && !expected.equals(value.get()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return value.get();
	}

	/** The user names of each list page. */
	private static Set<List<String>> pages(View view, Set<List<String>> into) {
		if (view instanceof RecyclerView) {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++)
				names.add(((TextView) ((RecyclerView) view).getChildAt(i).findViewById(R.id.users_cell_name)).getText().toString());
			into.add(names);
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				pages(((ViewGroup) view).getChildAt(i), into);
		return into;
	}

	/** Opens the section of a menu link of the slate root. */
	private static void open(Activity root, String link) {
		root.findViewById(R.id.iv_root_menu_button).performClick();
		ArrayList<View> found = new ArrayList<>();
		root.getWindow().getDecorView().findViewsWithText(found, link, View.FIND_VIEWS_WITH_TEXT);
		View cell = found.get(0);
		for (View v : found)
			if (link.contentEquals(((TextView) v).getText()))
				cell = v;
		while (!cell.hasOnClickListeners())
			cell = (View) cell.getParent();
		cell.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void usersSectionsListByTargetAndSubsectionAndATapOpensTheProfile() throws Exception {
		Settings.loadSettings(RuntimeEnvironment.getApplication());
		ContentServer s = ContentServer.startDefault();
		try {
			Activity root = Robolectric.buildActivity(SlateRootBrowsingActivity.class).setup().visible().get();
			// grid: one page per sorting target (alpha, recent) over subsection 0
			Set<List<String>> expected = new HashSet<>(Arrays.asList(Arrays.asList("Alex", "Bea"), Arrays.asList("Bea", "Alex")));
			open(root, "Members grid");
			assertEquals(expected, await(() -> pages(root.findViewById(R.id.root_content), new HashSet<>()), expected));
			// classic: one page per subsection (players, fans), sorted by name
			Set<List<String>> expectedClassic = new HashSet<>(Arrays.asList(Arrays.asList("Alex", "Bea"), Arrays.asList("Bea", "Sam")));
			open(root, "Members");
			assertEquals(expectedClassic, await(() -> pages(root.findViewById(R.id.root_content), new HashSet<>()), expectedClassic));

			ArrayList<View> bea = new ArrayList<>();
			root.findViewById(R.id.root_content).findViewsWithText(bea, "Bea", View.FIND_VIEWS_WITH_TEXT);
			((View) bea.get(0).getParent()).performClick();
			Intent profile = shadowOf(root).getNextStartedActivity();
			assertEquals(ProfilPublicDetailActivity.class.getName(), profile.getComponent().getClassName());
			Activity detail = Robolectric.buildActivity(ProfilPublicDetailActivity.class, profile).setup().get();
			assertEquals("Goalkeeper.", await(() -> ((TextView) detail.findViewById(R.id.profil_description)).getText().toString(), "Goalkeeper."));
			assertEquals("Paris,France", ((TextView) detail.findViewById(R.id.profil_location)).getText().toString());
		} finally {
			s.stop();
		}
	}
}
