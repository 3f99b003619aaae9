/*
 * Builds and fills the instagram-style photo cell and wires its toolbar. initCell gives the cell
 * its parameters and a toolbar listener; refreshCell binds the title, date, image and current
 * favourite state. The listener reads the photo from the holder's current indicator when a button
 * is clicked, not from this indicator, so it acts on whichever photo the holder is bound to at
 * that moment.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.common.views.toolbars.CommonToolbarItem;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListInstagramCell;
import com.obvizo.v2.core.photos.list.views.PhotoListInstagramCell.PhotoListInstagramCellUIParams;

/**
 * A square photo with its title, date and toolbar: favourite adds or removes the bookmark, share sends the
 * photo's link, comment opens the photo like a tap on the cell.
 */
public class PhotoListInstagramIndicator extends GBRecyclerViewIndicator<PhotoListInstagramCell, GBPhoto, PhotoListInstagramCellUIParams> {

    public PhotoListInstagramIndicator(GBPhoto pPhoto) {
        super(pPhoto);
    }

    @Override
    public PhotoListInstagramCell getViewCell(Context pContext, ViewGroup pParent) {
        PhotoListInstagramCell cell = new PhotoListInstagramCell(pContext);
        // Full width and content height, as for the other photo rows.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    public void initCell(final GBRecyclerViewHolder<PhotoListInstagramCell> pHolder, final PhotoListInstagramCellUIParams pUIParameters) {
        final PhotoListInstagramCell cell = pHolder.getView();
        // The listener is set in initCell, while the photo shown can change with each refreshCell,
        // so it looks the photo up only at click time.
        cell.initUI(pUIParameters, new AbstractToolbar.CommonToolbarListener() {
            @Override
            public void notifyToolbarButtonClicked(CommonToolbarItem item) {
                GBPhoto photo = (GBPhoto) pHolder.getCurrentRecyclerViewIndicator().getObjectData();
                DataManager dataManager = DataManager.instance();
                switch (item.getType()) {
                    case FAVORITE:
                        // A toggle: a favourite photo is removed, and any other photo is added
                        // under the section id taken from the UI parameters.
                        if (dataManager.isFavorite(photo))
                            dataManager.deleteFavorite(photo);
                        else
                            dataManager.addFavorite(photo, pUIParameters.mSectionId);
                        // The button state is read back from DataManager after the change, rather
                        // than flipped locally.
                        cell.getToolbarView().setFavoriteSelected(dataManager.isFavorite(photo));
                        break;
                    case SHARE:
                        // Shares the photo's link as plain text through the system chooser, titled
                        // with the photo's title.
                        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, photo.getUrlPhoto());
                        cell.getContext().startActivity(Intent.createChooser(send, photo.getTitle()));
                        break;
                    case COMMENT:
                        // Simulates a tap on the cell, so the comment button leads wherever the
                        // row click leads.
                        cell.performClick();
                        break;
                    // Other toolbar item types do nothing.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<PhotoListInstagramCell> pHolder, GBBaseRecyclerAdapter pAdapter, PhotoListInstagramCellUIParams pUIParameters, int pPosition, int pSpanRowPos) {
        PhotoListInstagramCell cell = pHolder.getView();
        GBPhoto photo = getObjectData();
        cell.getTitleView().setText(photo.getTitle());
        cell.getDateView().setText(photo.getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8, photo.getDate()));
        // Loads the full photo rendition, not the square one.
        DataManager.instance().loadItemImage(GBPhoto.getUrl(photo.getPhotoImage()), cell.getIconView(), pUIParameters.mDefaultBitmap);
        // Favourite state is set on every refresh, so a reused cell shows the state of the photo
        // now bound rather than the previous one.
        cell.getToolbarView().setFavoriteSelected(DataManager.instance().isFavorite(photo));
        // showToolbar(false) is called on every refresh for the newly bound photo.
        cell.showToolbar(false);
    }

    @Override
    public PhotoListInstagramCellUIParams getUIParameters(String pSectionId) {
        return new PhotoListInstagramCellUIParams().generateParameters(pSectionId);
    }
}
