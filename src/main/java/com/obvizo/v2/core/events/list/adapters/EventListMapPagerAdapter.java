/*
 * Supplies the pages of an event list shown with a map, as fragments chosen by template type
 * inside the shared GBFragmentStatePagerAdapter built for the EVENT module. Only the
 * AGENDA_LIST_MAP_EXPANDABLE template gets a real page, which receives the section id, the
 * subsection index and the map list listener given to the constructor. Any other template logs a
 * warning and yields a NotFoundFragment, so the pager still gets a page.
 */
package com.obvizo.v2.core.events.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.events.list.fragments.EventListMapExpandable;
import com.obvizo.v2.core.events.list.fragments.EventListMapPagerFragment;
import com.obvizo.v2.data.SettingsConstants;

public class EventListMapPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = ArticlesListPagerAdapter.class.getSimpleName();

    /**
     * Handed unchanged to every map page this adapter creates.
     */
    private EventListMapPagerFragment.MapsListListener mMapsListListener;

    public EventListMapPagerAdapter(FragmentManager fm, String pSectionId,
                                    SettingsConstants.TemplateType template, EventListMapPagerFragment.MapsListListener mapsListListener) {
        super(fm, pSectionId, template, SettingsConstants.ModuleType.EVENT);
        mMapsListListener = mapsListListener;
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex,
            SettingsConstants.TemplateType template, int position) {
        Fragment fragment;
        switch (template) {
            case AGENDA_LIST_MAP_EXPANDABLE:
                fragment = new EventListMapExpandable(sectionId, pSubsectionIndex, mMapsListListener);
                break;
            default:
                GBLog.w(TAG,
                        "Cannot instanciate list template for section" + sectionId);
                fragment = new NotFoundFragment(sectionId);
                break;
        }
        return fragment;
    }
}
