/*
 * Builds and fills the edge-to-edge photo row. getViewCell creates a full-width
 * PhotoListEdgeToEdgeCell, initCell hands the cell its own parameter type, and refreshCell sets
 * the title, formatted date and image through the cell's accessors. Unlike the classic row, it
 * sets no divider and looks up no views by id.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListEdgeToEdgeCell;
import com.obvizo.v2.core.photos.list.views.PhotoListEdgeToEdgeCell.PhotoListEdgeToEdgeCellUIParameters;

/**
 * A photo across the whole width (its very large rendition) with its title and date.
 */
public class PhotoListEdgeToEdgeIndicator extends GBRecyclerViewIndicator<PhotoListEdgeToEdgeCell, GBPhoto, PhotoListEdgeToEdgeCellUIParameters> {

    public PhotoListEdgeToEdgeIndicator(GBPhoto pPhoto) {
        super(pPhoto);
    }

    @Override
    public PhotoListEdgeToEdgeCell getViewCell(Context pContext, ViewGroup pParent) {
        PhotoListEdgeToEdgeCell cell = new PhotoListEdgeToEdgeCell(pContext);
        // Full width and content height, as for the other photo rows.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    public void initCell(GBRecyclerViewHolder<PhotoListEdgeToEdgeCell> pHolder, PhotoListEdgeToEdgeCellUIParameters pUIParameters) {
        // All styling is left to the cell.
        pHolder.getView().initUI(pUIParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<PhotoListEdgeToEdgeCell> pHolder, GBBaseRecyclerAdapter pAdapter, PhotoListEdgeToEdgeCellUIParameters pUIParameters, int pPosition, int pSpanRowPos) {
        PhotoListEdgeToEdgeCell cell = pHolder.getView();
        GBPhoto photo = getObjectData();
        cell.getTitleView().setText(photo.getTitle());
        // Same date format constant as the other photo rows.
        cell.getDateView().setText(photo.getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8, photo.getDate()));
        // Loads the very large rendition, not the square one the classic row uses, with
        // mDefaultBitmap as the default image.
        DataManager.instance().loadItemImage(GBPhoto.getUrl(photo.getVerylargeImage()), cell.getImageView(), pUIParameters.mDefaultBitmap);
    }

    @Override
    public PhotoListEdgeToEdgeCellUIParameters getUIParameters(String pSectionId) {
        // Builds the edge-to-edge cell's own parameter type for the section on each call.
        return new PhotoListEdgeToEdgeCellUIParameters().generateParameters(pSectionId);
    }
}
