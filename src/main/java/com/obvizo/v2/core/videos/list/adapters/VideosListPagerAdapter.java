/*
 * Supplies one pager page per configured subsection of a section, or a single page when
 * subsections are off, and builds each page's fragment from the section's template type. getItem
 * first looks in a cache of weak references keyed by subsection index. It calls
 * createVideoFragment only on a miss and stores the new fragment back in the cache. Each video
 * template and its article counterpart map to the same fragment class.
 */
package com.obvizo.v2.core.videos.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicUneFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListGridFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListGridUneFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListSlideshowFragment;
import com.obvizo.v2.core.videos.list.fragments.VideosListVisuelsFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.lang.ref.WeakReference;

public class VideosListPagerAdapter extends FragmentPagerAdapter{
    
    private static final String TAG = VideosListPagerAdapter.class.getSimpleName();
    
    private SettingsConstants.TemplateType mTemplateType;
	private String mSectionId;
	private int mSubsectionsCount;
	
	/**
	 * Weak references let cached fragments be garbage-collected; getItem treats a cleared entry as
	 * a miss and builds a replacement.
	 */
	protected SparseArray<WeakReference<Fragment>> mFragList = new SparseArray<WeakReference<Fragment>>();
	private boolean hasSubsections = false;
	
	public VideosListPagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template) {
		super(fm);
        mTemplateType = template;
		mSectionId = pSectionId;
		// The configured count is used only when it is nonzero and subsections are enabled;
		// otherwise the pager has exactly one page. Example: enabled with a count of 4 gives 4
		// pages, disabled with a count of 4 gives 1.
		mSubsectionsCount = Settings.getGbsettingsSectionsSubsectionsCount(pSectionId) != 0 && Settings.getGbsettingsSectionsSubsectionsEnabled(pSectionId)? Settings.getGbsettingsSectionsSubsectionsCount(pSectionId): 1;
		// Same condition as the count above, kept as a flag so getItem can tell the single-page
		// case apart.
		hasSubsections = Settings.getGbsettingsSectionsSubsectionsEnabled(pSectionId) && Settings.getGbsettingsSectionsSubsectionsCount(pSectionId) != 0;
	}

	@Override
	public int getCount() {
		return mSubsectionsCount;
		
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		// Without subsections the only page, position 0, is remapped to -1, so both the cache key
		// and the index given to the new fragment are -1 rather than a subsection number.
		position = hasSubsections ? position : -1;
		if (mFragList.get(position) != null && mFragList.get(position).get() != null) {
			fragment = mFragList.get(position).get();
		} else {
            fragment = createVideoFragment(mSectionId, position, mTemplateType);
			mFragList.put(position, new WeakReference<Fragment>(fragment));
		}
		return fragment;
	}
    
    private Fragment createVideoFragment(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template) {
        Fragment fragment;

        switch (template) {

            case VIDEO_LIST_CLASSIC:
            case ARTICLE_LIST_CLASSIC:
                fragment = new VideosListClassicFragment(sectionId, pSubsectionIndex);
                break;
    
            case VIDEO_LIST_CLASSIC_UNE:
            case ARTICLE_LIST_CLASSIC_UNE:
                fragment = new VideosListClassicUneFragment(sectionId, pSubsectionIndex);
                break;

            case VIDEO_LIST_GRID_CLASSIC:
            case ARTICLE_LIST_GRID_CLASSIC:
                fragment = new VideosListGridFragment(sectionId, pSubsectionIndex);
                break;

            case VIDEO_LIST_VISUELS:
            case ARTICLE_LIST_VISUELS:
                fragment = new VideosListVisuelsFragment(sectionId, pSubsectionIndex);
                break;
    
            case VIDEO_LIST_SLIDESHOW:
            case ARTICLE_LIST_SLIDESHOW:
                fragment = new VideosListSlideshowFragment(sectionId, pSubsectionIndex);
                break;

            case VIDEO_LIST_UNEGRID:
            case ARTICLE_LIST_UNEGRID:
                fragment = new VideosListGridUneFragment(sectionId, pSubsectionIndex);
                break;
            // Any template value not listed above falls back to a not-found page for the section
            // instead of failing.
            default:
    
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
    
                fragment = new NotFoundFragment(sectionId);
        }

        return fragment;
    }
}
