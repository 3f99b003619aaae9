package com.obvizo.v2.core.common.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.views.CommonNavbar;

/**
 * A screen with the section's navbar over a content frame (getContentView) and an ad slot (mAdView,
 * hidden until an ad fills it) under them. The content lies under the navbar: content that must
 * start below it adds mUnderNavbarHeight.
 */
public class SimpleNavbarFragment extends Fragment {

	protected String mSectionId;
	protected int mSubsectionIndex = -1;
	protected CommonNavbar mNavbar;
	protected int mUnderNavbarHeight;
	protected ViewGroup mAdView;
	/** The root screen's menu button, when the host puts one in this navbar. */
	protected View mMenuButton;
	/** Whether the host may show the section's category dropdown over this screen. */
	protected boolean mLocalCategoryEnabled = true;
	private ViewGroup mContentView;

	public SimpleNavbarFragment() {}

	/**
	 * Both values are also kept in the arguments, so a fragment recreated by the system gets them
	 * back.
	 */
	public SimpleNavbarFragment(String pSectionId, int pSubsectionIndex) {
		mSectionId = pSectionId;
		mSubsectionIndex = pSubsectionIndex;
		Bundle args = new Bundle();
		args.putString("sectionId", pSectionId);
		args.putInt("subsection_index", pSubsectionIndex);
		setArguments(args);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// The empty constructor sets no arguments, so args is null unless the creator set some.
		// The fields then keep their defaults (null, -1).
		if (args != null) {
			mSectionId = args.getString("sectionId", mSectionId);
			mSubsectionIndex = args.getInt("subsection_index", mSubsectionIndex);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.simple_navbar_fragment, container, false);
		mContentView = (ViewGroup) root.findViewById(R.id.navbar_fragment_content);
		mAdView = (ViewGroup) root.findViewById(R.id.navbar_fragment_ad);
		mNavbar = (CommonNavbar) root.findViewById(R.id.navbar_fragment_navbar);
		// initUI must run before the height is read, because it works out the height from the
		// section's template (the small one when collapsed).
		mNavbar.initUI(mSectionId, isNavbarCollapsed());
		// The layout height is forced to the computed one, so the navbar's size follows the
		// section settings, border included, rather than the layout file.
		mNavbar.getLayoutParams().height = mNavbar.getNavBarHeight();
		mUnderNavbarHeight = mNavbar.getNavBarHeight();
		return root;
	}

	/** What the lists of this screen's pages add to start below the navbar. */
	public int getPagesUnderNavbarHeight() {
		return mUnderNavbarHeight;
	}

	public ViewGroup getContentView() {
		return mContentView;
	}

	public int getUnderNavbarHeight() {
		return mUnderNavbarHeight;
	}

	public boolean isLocalCategoryEnabled() {
		return mLocalCategoryEnabled;
	}

	/** A collapsed navbar has the small template's height. */
	protected boolean isNavbarCollapsed() {
		// Subclasses override this to get a collapsed navbar; here the navbar always has its
		// template's full height.
		return false;
	}

	/**
	 * With the navbar effect "hide" (1), the navbar follows the list's scrolling: it slides up
	 * while the list scrolls down and comes back as it scrolls up.
	 */
	public void attachNavbarToScroll(GBRecyclerView recyclerView) {
		// Any other effect leaves the navbar fixed, and no scroll listener is added.
		if (NavbarSettings.getGbsettingsSectionsNavbarEffect(mSectionId) != 1) {
			return;
		}
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView rv, int dx, int dy) {
				// The translation stays between -height and 0. With a 56 px navbar at -20,
				// scrolling down by dy = 50 gives max(-56, min(0, -70)) = -56, fully hidden.
				// Scrolling back up by dy = -30 then gives -26.
				mNavbar.setTranslationY(Math.max(-mNavbar.getNavBarHeight(), Math.min(0, mNavbar.getTranslationY() - dy)));
			}
		});
	}
}
