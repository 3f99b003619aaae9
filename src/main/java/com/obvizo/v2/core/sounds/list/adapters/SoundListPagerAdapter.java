/*
 * Builds the child list fragment for each page of a sound section pager, picking the class from
 * the template type and from the section's configured service. createFragmentTemplate overrides
 * the base adapter's hook and receives the section id and template given to the constructor.
 * getCurrentFragment reads a page's fragment back from the inherited mFragList, which holds weak
 * references, so the owning pager fragment can reach the live page.
 */
package com.obvizo.v2.core.sounds.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.sounds.list.fragments.SoundCloudListClassicFragment;
import com.obvizo.v2.core.sounds.list.fragments.SoundListClassicFragment;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.lang.ref.WeakReference;

public class SoundListPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = SoundListPagerAdapter.class.getSimpleName();

    public SoundListPagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template) {
        // The module type is fixed to SOUND, so only the section id and the template differ
        // between instances.
        super(fm, pSectionId, template, SettingsConstants.ModuleType.SOUND);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position) {
        Fragment fragment;
        // Only SOUND_LIST_CLASSIC yields a real list; any other template value falls to the
        // default branch, which logs a warning and shows a NotFoundFragment.
        switch (template) {

            case SOUND_LIST_CLASSIC:
                // A section whose service is SOUNDCLOUD gets the SoundCloud list, which adds a
                // page-info element to its data; every other service gets the plain list.
                if (Settings.getGbsettingsSectionsService(sectionId) == SettingsConstants.Service.SOUNDCLOUD) {
                    fragment = new SoundCloudListClassicFragment(sectionId, pSubsectionIndex);
                } else {
                    fragment = new SoundListClassicFragment(sectionId, pSubsectionIndex);
                }
                break;

            default:
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
                fragment = new NotFoundFragment(sectionId);
                break;
        }

        return fragment;
    }

    public Fragment getCurrentFragment(int position) {
        WeakReference<Fragment> fragment = mFragList.get(position);
        // Returns null both when no reference is stored for the position and when the referenced
        // fragment has been collected, so callers must null-check the result.
        return fragment != null && fragment.get() != null ? fragment.get() : null;
    }
}
