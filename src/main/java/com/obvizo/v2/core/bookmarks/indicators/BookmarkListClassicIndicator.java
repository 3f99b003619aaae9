/*
 * Shows one bookmarked item of any content type as a bookmarks list row, built from an inflated
 * layout with an image, a title and a type label. initCell applies the section's background and
 * fonts to the cell. refreshCell fills in the texts and picks an image URL by the item's concrete
 * class. It shows the section's default bitmap first and starts a real image load only when a URL
 * is valid.
 */
package com.obvizo.v2.core.bookmarks.indicators;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.core.data.models.content.GBPhoto;
import com.obvizo.v2.core.data.models.content.GBSound;
import com.obvizo.v2.core.data.models.content.GBSoundCloud;
import com.obvizo.v2.core.data.models.content.GBVideo;

/** One favourite of the bookmarks list: its image, its title and its type, in the bookmarks section's fonts. */
public class BookmarkListClassicIndicator extends GBRecyclerViewIndicator<View, GBItem, CommonListCellBaseUIParameters> {

    public BookmarkListClassicIndicator(GBItem item) {
        super(item);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        // attachToRoot is false, so the recycler view, not the inflater, attaches the row to its
        // parent.
        return LayoutInflater.from(context).inflate(R.layout.bookmark_list_classic_cell, parent, false);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParameters) {
        // Only styling happens here: background and fonts depend on the section, not on the item.
        holder.getView().setBackgroundColor(uiParameters.mCellBackgroundColor);
        ((GBTextView) holder.getView().findViewById(R.id.bookmark_cell_title)).setGBSettingsFont(uiParameters.mTitleFont);
        ((GBTextView) holder.getView().findViewById(R.id.bookmark_cell_type)).setGBSettingsFont(uiParameters.mSubtitleFont);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<View> holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
        GBItem item = getObjectData();
        // The type label comes from the enum constant's name. For example, a name such as EVENT
        // becomes "Event": the first letter is kept and the rest is lower-cased.
        String type = item.getItemType().name();
        ((GBTextView) holder.getView().findViewById(R.id.bookmark_cell_title)).setText(item.getTitle());
        ((GBTextView) holder.getView().findViewById(R.id.bookmark_cell_type)).setText(type.charAt(0) + type.substring(1).toLowerCase());
        ImageView image = (ImageView) holder.getView().findViewById(R.id.bookmark_cell_image);
        String url = getImageUrl(item);
        // Setting the default bitmap before any load keeps a recycled row from showing the
        // previous item's image, including for items with no usable URL.
        image.setImageBitmap(uiParameters.mDefaultBitmap);
        if (Utils.isStringValid(url))
            DataManager.instance().loadItemImage(url, image, uiParameters.mDefaultBitmap);
    }

    @Override
    public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
        return new CommonListCellBaseUIParameters().generateParameters(sectionId);
    }

    /**
     * The first matching instanceof decides. Photos use their very large image through
     * GBPhoto.getUrl, sounds and SoundCloud items their large thumbnail, and articles, videos,
     * events and places their plain thumbnail. Any other class gives null.
     */
    private static String getImageUrl(GBItem item) {
        if (item instanceof GBArticle) return ((GBArticle) item).getThumbnail();
        if (item instanceof GBVideo) return ((GBVideo) item).getThumbnail();
        if (item instanceof GBEvent) return ((GBEvent) item).getThumbnail();
        if (item instanceof GBMaps) return ((GBMaps) item).getThumbnail();
        if (item instanceof GBPhoto) return GBPhoto.getUrl(((GBPhoto) item).getVerylargeImage());
        if (item instanceof GBSound) return ((GBSound) item).getLargeThumbnail();
        if (item instanceof GBSoundCloud) return ((GBSoundCloud) item).getLargeThumbnail();
        return null;
    }
}
