/*
 * Pager adapter that creates one fragment per page of a map section, picking the fragment class
 * from the section's list template. The base pager is built with the MAP module type and calls
 * createFragmentTemplate for each page. Every fragment created here receives the same
 * MapsListListener given to the constructor, through which it can send an item list and a position
 * back to the owner.
 */
package com.obvizo.v2.core.maps.list.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.obvizo.v2.core.articles.list.adapters.ArticlesListPagerAdapter;
import com.obvizo.v2.core.common.adapters.GBFragmentStatePagerAdapter;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.fragments.MapsListClassicFragment;
import com.obvizo.v2.core.maps.list.fragments.MapsListGrid;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;

public class MapsListPagerAdapter extends GBFragmentStatePagerAdapter
{
    private static final String TAG = ArticlesListPagerAdapter.class.getSimpleName(); //$NON-NLS-1$
    /**
     * Passed unchanged to every fragment created by createFragmentTemplate.
     */
    private MapsListListener mMapsListListener;

    public MapsListPagerAdapter(FragmentManager fm, String pSectionId, SettingsConstants.TemplateType template, MapsListListener mapsListListener){
        super(fm, pSectionId, template, SettingsConstants.ModuleType.MAP);
        mMapsListListener = mapsListListener;
    }

    /**
     * The grid template yields MapsListGrid; the classic template and any other template yield
     * MapsListClassicFragment, so the method never returns null.
     */
    @Override
    public Fragment createFragmentTemplate(String sectionId, int pSubsectionIndex, SettingsConstants.TemplateType template, int position){
        Fragment fragment;
        switch(template){
            case MAP_LIST_CLASSIC:
                fragment = new MapsListClassicFragment(sectionId, pSubsectionIndex, mMapsListListener);
                break;

            case MAP_LIST_GRID:
                fragment = new MapsListGrid(sectionId, pSubsectionIndex, mMapsListListener);
                break;

            // Unknown templates log a warning and fall back to the classic list instead of
            // failing.
            default:{
                GBLog.w(TAG, "Cannot instanciate list template for section" + sectionId);
                fragment = new MapsListClassicFragment(sectionId, pSubsectionIndex, mMapsListListener);
                break;
            }
        }

        return fragment;
    }

    /**
     * Implemented by the owner of this adapter; fragments call it with an item list and a
     * position.
     */
    public interface MapsListListener{
        void refreshMapPlaces(ArrayList<GBItem> itemsList, int position);
    }
}
