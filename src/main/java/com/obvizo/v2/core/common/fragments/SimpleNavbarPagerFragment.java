package com.obvizo.v2.core.common.fragments;

import android.support.v4.view.ViewPager;

import com.obvizo.v2.core.common.views.categories.CategorieDropdown;

/**
 * A navbar screen whose content is a pager of the section's subsections. Subclasses inflate the
 * pager into getContentView, hand it over with setPager, give it its adapter, then call
 * initPagerBehaviour.
 */
public class SimpleNavbarPagerFragment extends SimpleNavbarFragment {

	private ViewPager mPager;

	public SimpleNavbarPagerFragment() {}

	public SimpleNavbarPagerFragment(String pSectionId, int pSubsectionIndex) {
		super(pSectionId, pSubsectionIndex);
	}

	public void setPager(ViewPager pager) {
		mPager = pager;
	}

	public ViewPager getPager() {
		return mPager;
	}

	/**
	 * Opens the page of the subsection the screen was created for (none given: the first page).
	 */
	public void initPagerBehaviour() {
		// Page 0 is where a pager opens anyway, and -1 means the whole section. So only a positive
		// index below the adapter's count moves the pager. setPager and the adapter must come
		// first.
		if (mSubsectionIndex > 0 && mSubsectionIndex < mPager.getAdapter().getCount()) {
			// No animation, so the screen opens straight on the page.
			mPager.setCurrentItem(mSubsectionIndex, false);
		}
	}

	/** Shows the subsection picked in the host's category dropdown: its page. */
	public void selectSubsection(int subsectionIndex) {
		mPager.setCurrentItem(subsectionIndex);
	}

	/** Keeps the host's category dropdown on the subsection of the page shown. */
	public void followSubsections(final CategorieDropdown categories) {
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// A page position and a subsection index are taken as the same number.
				categories.selectSubsection(position);
			}
		});
	}
}
