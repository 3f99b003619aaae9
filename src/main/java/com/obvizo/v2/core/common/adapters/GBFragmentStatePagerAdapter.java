package com.obvizo.v2.core.common.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.routes.PrivateFragmentFactory;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.lang.ref.WeakReference;

/**
 * Pager over a section's subsections: one page per subsection when they are enabled and there are
 * some, otherwise a single page for the whole section (subsection index -1). Pages are cached by
 * pager position, weakly, until the pager destroys them, and go through the fragment override hook.
 */
public abstract class GBFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

	protected SparseArray<WeakReference<Fragment>> mFragList = new SparseArray<WeakReference<Fragment>>();
	protected String mSectionId;
	protected SettingsConstants.TemplateType mTemplateType;
	protected boolean hasSubsections;
	protected int mSubsectionsCount;
	private SettingsConstants.ModuleType mModuleType;

	public GBFragmentStatePagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template, SettingsConstants.ModuleType moduleType) {
		super(fm);
		mSectionId = pSectionId;
		mTemplateType = template;
		mModuleType = moduleType;
		// There is one page per subsection only when subsections are enabled and the count is
		// non-zero.
		hasSubsections = Settings.getGbsettingsSectionsSubsectionsEnabled(pSectionId) && Settings.getGbsettingsSectionsSubsectionsCount(pSectionId) != 0;
		// For example, enabled with 4 subsections gives 4 pages with indexes 0 to 3. Disabled, or
		// 0 subsections, gives 1 page with index -1.
		mSubsectionsCount = hasSubsections ? Settings.getGbsettingsSectionsSubsectionsCount(pSectionId) : 1;
	}

	public abstract Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position);

	@Override
	public int getCount() {
		return mSubsectionsCount;
	}

	@Override
	public Fragment getItem(int position) {
		// The cached page may already be collected, since the reference is weak. In that case it
		// is built again like a page that was never cached.
		Fragment fragment = mFragList.get(position) != null ? mFragList.get(position).get() : null;
		if (fragment == null) {
			// The single page of a section without subsections stands for the whole section, index
			// -1.
			int subsectionIndex = hasSubsections ? position : -1;
			fragment = PrivateFragmentFactory.createFinalFragment(mSectionId, subsectionIndex, mModuleType, mTemplateType,
					createFragmentTemplate(mSectionId, subsectionIndex, mTemplateType, position));
			mFragList.put(position, new WeakReference<Fragment>(fragment));
		}
		return fragment;
	}

	/** A destroyed page is built again when shown again (a page changed by notifyDataSetChanged gets its new content). */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mFragList.remove(position);
		super.destroyItem(container, position, object);
	}
}
