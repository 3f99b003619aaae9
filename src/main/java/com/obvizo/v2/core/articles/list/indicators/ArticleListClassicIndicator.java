/*
 * Binds one article to a row drawn with the classic video list cell. getViewCell builds the cell,
 * and initCell styles it with the section's parameters from getUIParameters. refreshCell then
 * fills in this article for a given position. The article reuses the video cell's parameters
 * unchanged, except that the video item field is forced to DURATION.
 */
package com.obvizo.v2.core.articles.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBArticle;
import com.obvizo.v2.data.SettingsConstants;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell.VideoListClassicUIParameters;

/**
 * Binds one GBArticle to the classic video cell: title, infos and thumbnail, a divider under every row but the last.
 */
public class ArticleListClassicIndicator extends GBRecyclerViewIndicator<VideoListClassicCell, GBArticle, VideoListClassicUIParameters> {

    public ArticleListClassicIndicator(GBArticle article) {
        super(article);
    }

    @Override
    public VideoListClassicCell getViewCell(Context context, ViewGroup parent) {
        return new VideoListClassicCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder<VideoListClassicCell> holder, VideoListClassicUIParameters uiParameters) {
        holder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<VideoListClassicCell> holder, GBBaseRecyclerAdapter adapter, VideoListClassicUIParameters uiParameters, int position, int columnPosition) {
        VideoListClassicCell cell = holder.getView();
        // getObjectData() is the article given to the constructor, so each indicator binds exactly
        // one item.
        cell.getTitle().setText(getObjectData().getTitle());
        // The subtitle text depends on the section id, while mShowInfos only toggles visibility:
        // the text is set even when the line is hidden.
        cell.getSubtitle().setText(getObjectData().formatSubtitle(uiParameters.mSectionId));
        cell.getSubtitle().setVisibility(uiParameters.mShowInfos ? View.VISIBLE : View.GONE);
        // When the section turns thumbnails off, no image load starts for this row.
        if (uiParameters.mShowThumb) {
            DataManager.instance().loadItemImage(getObjectData().getThumbnail(), cell.getIcon(), uiParameters.mDefaultBitmap);
        }
        // Example: with 5 items, positions 0 to 3 get a divider and position 4, the last, does
        // not.
        cell.showDivider(position != adapter.getGBItemsCount() - 1);
    }

    @Override
    public VideoListClassicUIParameters getUIParameters(String sectionId) {
        // Starts from the section's generic classic-cell parameters; only the video item field is
        // changed afterwards.
        VideoListClassicUIParameters uiParameters = new VideoListClassicUIParameters().generateParameters(sectionId);
        // An article has no video badge: DURATION only picks the (hidden) duration label.
        uiParameters.mVideoItem = SettingsConstants.VideoItem.DURATION;
        return uiParameters;
    }
}
