/*
 * Turns a list of GBPhoto into recycler indicators chosen by the section's photo template, which
 * is fixed at construction. addListData wraps each photo in the matching indicator and hands the
 * batch to addGBListIndicators. getGBColumnsCount and getLayoutManagerType derive the grid shape
 * from the same template, so cell type and column count always agree.
 */
package com.obvizo.v2.core.photos.list.adapters;

import android.content.Context;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.indicators.PhotoListClassicIndicator;
import com.obvizo.v2.core.photos.list.indicators.PhotoListEdgeToEdgeIndicator;
import com.obvizo.v2.core.photos.list.indicators.PhotoListInstagramIndicator;
import com.obvizo.v2.core.photos.list.indicators.PhotoListPinterestIndicator;
import com.obvizo.v2.core.photos.list.indicators.PhotoListSquareIndicator;
import com.obvizo.v2.data.SettingsConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * Recycler adapter of a photo list: every photo gets the cell of the list template; the grid and pinterest
 * templates have two photos a row, the others one.
 */
public class PhotosListRecyclerAdapter extends GBBaseRecyclerAdapter<GBPhoto> {

    /**
     * Final, so one adapter builds only one kind of cell; a different template needs a new
     * adapter.
     */
    private final SettingsConstants.TemplateType mTemplate;

    public PhotosListRecyclerAdapter(Context context, String pSectionId, SettingsConstants.TemplateType template) {
        super(context, pSectionId);
        mTemplate = template;
    }

    @Override
    public void addListData(List<GBPhoto> listData, boolean cleanListBefore) {
        // Indicators for the whole batch are built first and added in one call, with
        // cleanListBefore passed along unchanged; an empty listData still reaches
        // addGBListIndicators, with an empty list.
        List<GBRecyclerViewIndicator> listIndicators = new ArrayList<>();
        for (GBPhoto photo : listData) {
            switch (mTemplate) {
                case PHOTO_LIST_GRID:
                    listIndicators.add(new PhotoListSquareIndicator(photo));
                    break;
                case PHOTO_LIST_PINTEREST:
                    listIndicators.add(new PhotoListPinterestIndicator(photo));
                    break;
                case PHOTO_LIST_EDGE_TO_EDGE:
                    listIndicators.add(new PhotoListEdgeToEdgeIndicator(photo));
                    break;
                case PHOTO_LIST_INSTAGRAM:
                    listIndicators.add(new PhotoListInstagramIndicator(photo));
                    break;
                // Any other template, PHOTO_LIST_CLASSIC included, gets the classic row.
                default:
                    listIndicators.add(new PhotoListClassicIndicator(photo));
                    break;
            }
        }
        addGBListIndicators(listIndicators, cleanListBefore);
    }

    @Override
    public int getGBColumnsCount() {
        // Two columns only for the grid and pinterest templates, whose indicators report a view
        // width of 0.5f; every other template gets one column.
        return mTemplate == SettingsConstants.TemplateType.PHOTO_LIST_GRID || mTemplate == SettingsConstants.TemplateType.PHOTO_LIST_PINTEREST ? 2 : 1;
    }

    @Override
    public GBRecyclerLayoutManagerType getLayoutManagerType() {
        // Derived from the column count, so the grid and pinterest templates use a grid layout and
        // all others a linear one.
        return getGBColumnsCount() > 1 ? GBRecyclerLayoutManagerType.GRID_LAYOUT : GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
    }
}
