/*
 * Supplies the pages of a plain event list pager for the EVENT module, creating each page in
 * createFragmentTemplate from its template type. AGENDA_LIST_EXPANDABLE pages become EventListCard
 * fragments bound to the section id and subsection index. Every other template logs a warning and
 * falls back to a NotFoundFragment for the section, so a page is always returned.
 */
package com.obvizo.v2.core.events.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.fragments.NotFoundFragment;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.events.list.fragments.EventListCard;
import com.obvizo.v2.data.SettingsConstants;

public class EventListPagerAdapter extends GBFragmentStatePagerAdapter {

    private static final String TAG = EventListPagerAdapter.class.getSimpleName();

    public EventListPagerAdapter(FragmentManager fm, String pSectionId,
                                 SettingsConstants.TemplateType template) {
        super(fm, pSectionId, template, SettingsConstants.ModuleType.EVENT);
    }

    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex,
            SettingsConstants.TemplateType template, int position) {
        Fragment fragment;
        switch (template) {
            case AGENDA_LIST_EXPANDABLE:
                fragment = new EventListCard(sectionId, pSubsectionIndex);
                break;
            // Unsupported templates still yield a page, built from the section id alone.
            default:
                GBLog.w(TAG,
                        "Cannot instanciate list template for section" + sectionId);
                fragment = new NotFoundFragment(sectionId);
                break;
        }
        return fragment;
    }
}
