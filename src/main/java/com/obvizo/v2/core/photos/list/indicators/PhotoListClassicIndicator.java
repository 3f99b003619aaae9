/*
 * Builds and fills the classic photo row. getViewCell creates a full-width PhotoListClassicCell,
 * initCell applies the section's UI parameters plus the title and subtitle fonts, and refreshCell
 * binds the photo's title, formatted date, square thumbnail and divider.
 */
package com.obvizo.v2.core.photos.list.indicators;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.photos.list.views.PhotoListClassicCell;

/**
 * A list row: the photo's thumbnail, its title and date; a divider under every row but the last.
 */
public class PhotoListClassicIndicator extends GBRecyclerViewIndicator<PhotoListClassicCell, GBPhoto, CommonListCellBaseUIParameters> {

    public PhotoListClassicIndicator(GBPhoto pPhoto) {
        super(pPhoto);
    }

    @Override
    public PhotoListClassicCell getViewCell(Context pContext, ViewGroup pParent) {
        PhotoListClassicCell cell = new PhotoListClassicCell(pContext);
        // MATCH_PARENT width and WRAP_CONTENT height, so the row spans the list and is as tall as
        // its content.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return cell;
    }

    @Override
    public void initCell(GBRecyclerViewHolder<PhotoListClassicCell> pHolder, CommonListCellBaseUIParameters pUIParameters) {
        PhotoListClassicCell cell = pHolder.getView();
        // Base styling comes first; then the title font goes on photo_title and the subtitle font
        // on the date.
        cell.initUI(pUIParameters);
        ((GBTextView) cell.findViewById(R.id.photo_title)).setGBSettingsFont(pUIParameters.mTitleFont);
        ((GBTextView) cell.findViewById(R.id.photo_date)).setGBSettingsFont(pUIParameters.mSubtitleFont);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<PhotoListClassicCell> pHolder, GBBaseRecyclerAdapter pAdapter, CommonListCellBaseUIParameters pUIParameters, int pPosition, int pSpanRowPos) {
        PhotoListClassicCell cell = pHolder.getView();
        GBPhoto photo = getObjectData();
        ((GBTextView) cell.findViewById(R.id.photo_title)).setText(photo.getTitle());
        ((GBTextView) cell.findViewById(R.id.photo_date)).setText(photo.getFormattedDate(CommonConstants.DATE_OUTPUT_FORMATTER_GB_DATETXT8, photo.getDate()));
        // Uses the photo's square rendition, turned into a URL by GBPhoto.getUrl, with
        // mDefaultBitmap passed as the default image.
        DataManager.instance().loadItemImage(GBPhoto.getUrl(photo.getPhotoImageSquare()), (ImageView) cell.findViewById(R.id.photo_icon), pUIParameters.mDefaultBitmap);
        // Divider on every row but the last: with 3 items, positions 0 and 1 are below 2 and get
        // one, and position 2 does not.
        cell.showDivider(pPosition < pAdapter.getGBItemsCount() - 1);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String pSectionId) {
        // A new parameter set is generated on each call from the section id.
        return new CommonListCellBaseUIParameters().generateParameters(pSectionId);
    }
}
