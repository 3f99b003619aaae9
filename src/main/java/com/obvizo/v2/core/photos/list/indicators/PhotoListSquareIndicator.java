/*
 * Builds and fills the square grid photo cell. initCell passes the section's parameters to the
 * cell, refreshCell loads only the square rendition into the cell's image view, and getViewWidth
 * claims half a row. No title or date is bound.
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
import com.obvizo.v2.core.photos.list.views.PhotoListGridCell;
import com.obvizo.v2.core.photos.list.views.PhotoListGridCell.PhotoListGridCellUIParameters;

/**
 * A square photo (its square rendition) taking half a grid row.
 */
public class PhotoListSquareIndicator extends GBRecyclerViewIndicator<PhotoListGridCell, GBPhoto, PhotoListGridCellUIParameters> {

    public PhotoListSquareIndicator(GBPhoto pPhoto) {
        super(pPhoto);
    }

    @Override
    public PhotoListGridCell getViewCell(Context pContext, ViewGroup pParent) {
        PhotoListGridCell cell = new PhotoListGridCell(pContext);
        // Full width of its slot and content height.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    public void initCell(GBRecyclerViewHolder<PhotoListGridCell> pHolder, PhotoListGridCellUIParameters pUIParameters) {
        pHolder.getView().initUI(pUIParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<PhotoListGridCell> pHolder, GBBaseRecyclerAdapter pAdapter, PhotoListGridCellUIParameters pUIParameters, int pPosition, int pSpanRowPos) {
        // GBPhoto.getUrl wraps the square image reference, the same rendition the classic row uses
        // for its thumbnail.
        DataManager.instance().loadItemImage(GBPhoto.getUrl(getObjectData().getPhotoImageSquare()), pHolder.getView().getImageView(), pUIParameters.mDefaultBitmap);
    }

    @Override
    public PhotoListGridCellUIParameters getUIParameters(String pSectionId) {
        return new PhotoListGridCellUIParameters().generateParameters(pSectionId);
    }

    @Override
    public float getViewWidth() {
        // Half the row width, matching the two columns PhotosListRecyclerAdapter gives the grid
        // template.
        return 0.5f;
    }
}
