/*
 * Builds and fills the pinterest-style photo cell. initCell passes the section's parameters to the
 * cell, refreshCell loads only the pinterest rendition into the cell's image, and getViewWidth
 * claims half the row. No title or date is bound.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListPinterestCell;
import com.obvizo.v2.core.photos.list.views.PhotoListPinterestCell.PhotoListPinterestCellUIParameters;

/**
 * A photo at its own proportions (its pinterest rendition) taking half a grid row.
 */
public class PhotoListPinterestIndicator extends GBRecyclerViewIndicator<PhotoListPinterestCell, GBPhoto, PhotoListPinterestCellUIParameters> {

    public PhotoListPinterestIndicator(GBPhoto pPhoto) {
        super(pPhoto);
    }

    @Override
    public PhotoListPinterestCell getViewCell(Context pContext, ViewGroup pParent) {
        PhotoListPinterestCell cell = new PhotoListPinterestCell(pContext);
        // Full width of its slot and content height, so the image's own proportions set the
        // height.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    public void initCell(GBRecyclerViewHolder<PhotoListPinterestCell> pHolder, PhotoListPinterestCellUIParameters pUIParameters) {
        pHolder.getView().initUI(pUIParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<PhotoListPinterestCell> pHolder, GBBaseRecyclerAdapter pAdapter, PhotoListPinterestCellUIParameters pUIParameters, int pPosition, int pSpanRowPos) {
        // GBPhoto.getUrl wraps the pinterest image reference, and mDefaultBitmap is passed as the
        // default image.
        DataManager.instance().loadItemImage(GBPhoto.getUrl(getObjectData().getPhotoImagePinterest()), pHolder.getView().getImg(), pUIParameters.mDefaultBitmap);
    }

    @Override
    public PhotoListPinterestCellUIParameters getUIParameters(String pSectionId) {
        return new PhotoListPinterestCellUIParameters().generateParameters(pSectionId);
    }

    @Override
    public float getViewWidth() {
        // Half the row width, matching the two columns PhotosListRecyclerAdapter gives the
        // pinterest template: two cells of 0.5 fill one row.
        return 0.5f;
    }
}
