/*
 * Builds the pager screen of one section. The parent's navbar view is created first, and the
 * shared pager layout is inflated into its content view. The pager then gets an adapter chosen by
 * the section's module type; the adapter receives the child fragment manager, the section id and
 * the section's template. initPagerBehaviour runs only once that adapter is in place.
 */
package com.obvizo.v2.core.videos.list.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.fragments.SimpleNavbarPagerFragment;
import com.obvizo.v2.core.photos.list.adapters.PhotosListPagerAdapter;
import com.obvizo.v2.core.videos.list.adapters.VideosListPagerAdapter;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A video, article or photo section: its subsections as the pages of a navbar screen, each page the list of its template.
 */
public class VideosListPagerFragment extends SimpleNavbarPagerFragment {

    public VideosListPagerFragment() {
    }

    public VideosListPagerFragment(String pSectionId, int pSubsectionIndex) {
        super(pSectionId, pSubsectionIndex);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view comes first. The pager layout is attached to the parent's content
        // view, and the pager is then looked up in the returned view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.common_pager_fragment, getContentView(), true);
        setPager((ViewPager) v.findViewById(R.id.multicat_pager));
        SettingsConstants.TemplateType template = Settings.getGbsettingsSectionsTemplate(mSectionId);
        SettingsConstants.ModuleType type = Settings.getGbsettingsSectionsType(mSectionId);
        // ARTICLE and PHOTO each get their own adapter. Any other module type, null included,
        // falls through to the video adapter. All three adapters take the same section id and
        // template.
        getPager().setAdapter(type == SettingsConstants.ModuleType.ARTICLE
                ? new ArticlesListPagerAdapter(getChildFragmentManager(), mSectionId, template)
                : type == SettingsConstants.ModuleType.PHOTO ? new PhotosListPagerAdapter(getChildFragmentManager(), mSectionId, template)
                : new VideosListPagerAdapter(getChildFragmentManager(), mSectionId, template));
        initPagerBehaviour();
        return v;
    }
}
