package com.obvizo.v2.core.articles.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.articles.list.fragments.ArticlesListClassicFragment;
import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Pager of an article section: one page per subsection (or one for the whole section), each the classic list of
 * the articles, whatever the list template.
 */
public class ArticlesListPagerAdapter extends GBFragmentStatePagerAdapter {

    public ArticlesListPagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template) {
        // Registered with the base pager as the ARTICLE module.
        super(fm, pSectionId, template, SettingsConstants.ModuleType.ARTICLE);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position) {
        // The template and position are ignored. Every page is an ArticlesListClassicFragment on
        // its section and subsection index.
        return new ArticlesListClassicFragment(sectionId, pSubsectionIndex);
    }
}
