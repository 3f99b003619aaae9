package com.obvizo.v2.core.photos.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.photos.list.fragments.PhotosListFragment;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Pager of a photo section: one page per subsection (or one for the whole section), each the photo list of the
 * section's template; a template that is no photo list gives a not-found page.
 */
public class PhotosListPagerAdapter extends GBFragmentStatePagerAdapter {

    public PhotosListPagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template) {
        super(fm, pSectionId, template, SettingsConstants.ModuleType.PHOTO);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position) {
        // Every photo list template gets the same fragment; its adapter picks the cells by
        // template.
        switch (template) {
            case PHOTO_LIST_CLASSIC:
            case PHOTO_LIST_EDGE_TO_EDGE:
            case PHOTO_LIST_GRID:
            case PHOTO_LIST_INSTAGRAM:
            case PHOTO_LIST_PINTEREST:
                return new PhotosListFragment(sectionId, pSubsectionIndex);
            // Any other template gives a not-found page instead of failing.
            default:
                return new NotFoundFragment(sectionId);
        }
    }
}
