package com.obvizo.v2.core.common.navbar.utils;

import android.content.res.Resources;

import com.obvizo.fanstv.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.navbar.NavbarSettings;

/**
 * Navbar metrics of a section: heights by navbar template (plus its bottom border) and its effect.
 */
public class NavbarUtils {

	/**
	 * Indexed by the template value: 0 small, 1 medium, 2 big, 3 huge. The order must match those
	 * values; any other value throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] TEMPLATE_HEIGHTS = {R.dimen.navbar_height_small, R.dimen.navbar_height_medium, R.dimen.navbar_height_big, R.dimen.navbar_height_huge};

	/** Effect 2 ("transparent" or "blur"): the content shows through the navbar. */
	public static boolean isNavbarTransparent(String sectionId) {
		return NavbarSettings.getGbsettingsSectionsNavbarEffect(sectionId) == 2;
	}

	public static int getNavbarHeight(String sectionId) {
		return getHeight(TEMPLATE_HEIGHTS[NavbarSettings.getGbsettingsSectionsNavbarTemplateWithRules(sectionId)], sectionId);
	}

	/** Height of the small template, which every collapsed navbar uses. */
	public static int getCollapsedNavbarHeight(String sectionId) {
		return getHeight(R.dimen.navbar_height_small, sectionId);
	}

	private static int getHeight(int dimen, String sectionId) {
		Resources res = GBApplication.getAppResources();
		// The border height is added in pixels to the template height, e.g. a 48 px template with
		// a 2 px border gives 50.
		return res.getDimensionPixelSize(dimen) + NavbarSettings.getGbsettingsSectionsNavbarBorderheight(sectionId);
	}
}
