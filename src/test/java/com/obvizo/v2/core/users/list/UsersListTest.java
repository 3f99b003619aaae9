/*
 * Opens the members sections of the launched root screen through its menu, reads the names on each
 * list page, then taps a member and checks the public profile that opens. Both sections are
 * checked on the same root activity, one after the other. Each check rebuilds the set of pages
 * from the current view tree inside await, so it is repeated until the screen shows the expected
 * pages.
 */
package com.obvizo.v2.core.users.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.AppScreens;
import com.obvizo.v2.core.users.profile.activities.ProfilPublicDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class UsersListTest {

	@Rule
	public final AppScreens.Server server = new AppScreens.Server();

	/**
	 * Hands the equality check to AppScreens.waitFor, then reads the value once more, so the
	 * assertion compares, and reports, the current value and not just a boolean.
	 */
	private static <T> T await(Supplier<T> value, T expected) {
		AppScreens.waitFor(() -> expected.equals(value.get()));
		return value.get();
	}

	/** The user names of each list page. */
	private static Set<List<String>> pages(View view, Set<List<String>> into) {
		// A RecyclerView becomes one list of its cells' names and is not searched further. Any
		// other ViewGroup is searched child by child, and plain views add nothing.
		if (view instanceof RecyclerView) {
			List<String> names = new ArrayList<>();
			for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++)
				names.add(((TextView) ((RecyclerView) view).getChildAt(i).findViewById(R.id.users_cell_name)).getText().toString());
			// Names keep their order within a page, but the Set ignores page order and merges
			// equal pages: ["Alex","Bea"] and ["Bea","Alex"] stay two entries, while two identical
			// pages would count as one.
			into.add(names);
		} else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				pages(((ViewGroup) view).getChildAt(i), into);
		return into;
	}

	/** Opens the section of a menu link of the root. */
	private static void open(Activity root, String link) {
		// The root menu is opened first, then the link is tapped by its text.
		root.findViewById(R.id.iv_root_menu_button).performClick();
		AppScreens.tap(root, link);
	}

	@Test
	public void usersSectionsListByTargetAndSubsectionAndATapOpensTheProfile() {
		Activity root = AppScreens.launch();
		// grid: one page per sorting target (alpha, recent) over subsection 0
		Set<List<String>> expected = new HashSet<>(Arrays.asList(Arrays.asList("Alex", "Bea"), Arrays.asList("Bea", "Alex")));
		open(root, "Members grid");
		// A fresh HashSet is passed on every poll, so pages read on earlier polls never add to the
		// set being compared.
		assertEquals(expected, await(() -> pages(root.findViewById(R.id.root_content), new HashSet<>()), expected));
		// classic: one page per subsection (players, fans), sorted by name
		Set<List<String>> expectedClassic = new HashSet<>(Arrays.asList(Arrays.asList("Alex", "Bea"), Arrays.asList("Bea", "Sam")));
		open(root, "Members");
		assertEquals(expectedClassic, await(() -> pages(root.findViewById(R.id.root_content), new HashSet<>()), expectedClassic));

		ArrayList<View> bea = new ArrayList<>();
		root.findViewById(R.id.root_content).findViewsWithText(bea, "Bea", View.FIND_VIEWS_WITH_TEXT);
		// The tap goes to the parent of the first view whose text matches "Bea", which is the cell
		// holding the name. The Intent it returns is started, and the test expects the profile
		// screen.
		Activity detail = AppScreens.start(AppScreens.tap(root, (View) bea.get(0).getParent()));
		assertTrue(detail instanceof ProfilPublicDetailActivity);
		// Only the description is waited for. The location is read once, after the description has
		// appeared.
		assertEquals("Goalkeeper.", await(() -> ((TextView) detail.findViewById(R.id.profil_description)).getText().toString(), "Goalkeeper."));
		assertEquals("Paris,France", ((TextView) detail.findViewById(R.id.profil_location)).getText().toString());
	}
}
