/*
 * Binds one GBVideo to a VideoListClassicUneCell, following the same create, init and refresh
 * sequence as the classic indicator. Here the thumbnail is toggled by the mShowThumb parameter
 * instead of by whether the cell has an image view. refreshCell writes the title and optional
 * subtitle, loads the density-based large thumbnail with its duration label, and then sets borders
 * and divider from the position and the adapter's item count.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListClassicUneCell;
import com.obvizo.v2.core.videos.list.views.VideoListClassicUneCell.VideoListClassicUneUIParameters;

public class VideoListClassicUneIndicator extends GBRecyclerViewIndicator<VideoListClassicUneCell, GBVideo, VideoListClassicUneUIParameters>
{
	public VideoListClassicUneIndicator(GBVideo pDataObjectItem)
	{
		super(pDataObjectItem);
	}

	@Override public VideoListClassicUneCell getViewCell(Context pContext, ViewGroup pParent)
	{
		return new VideoListClassicUneCell(pContext);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<VideoListClassicUneCell> pHolder, VideoListClassicUneUIParameters pUIParameters)
	{
		pHolder.getView().initUI(pUIParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListClassicUneCell> pHolder, GBBaseRecyclerAdapter pAdapter, VideoListClassicUneUIParameters pUIParameters, int pPosition, int pSpanRowPos)
	{
		// get the cellView 
		VideoListClassicUneCell cellView = pHolder.getView();
		
		cellView.getTitle().setText(getObjectData().getTitle());
		
		// The subtitle is filled only if the cell provides one, and its visibility is left as the
		// cell set it.
		if (cellView.getSubtitle() != null)
        {
			cellView.getSubtitle().setText(getObjectData().formatSubtitle(pUIParameters.mSectionId));
        }
        
        // With mShowThumb set, the thumbnail is made VISIBLE explicitly before loading, since a
        // reused holder may have been set GONE by the else branch. The duration shows only when
        // the length is above zero; otherwise it stays INVISIBLE and keeps its space.
        if (pUIParameters.mShowThumb)
        {
        	cellView.getThumbnailView().setVisibility(View.VISIBLE);
        	DataManager.instance().loadItemImage(getObjectData().getLargeThumbnailByDensity(), cellView.getThumbnailView(), pUIParameters.mDefaultBitmap);
        	if (cellView.getDuration() != null)
        	{
        		if (getObjectData().getLength() > 0)
        		{
        			cellView.getDuration().setVisibility(View.VISIBLE);
        			cellView.getDuration().setText(getObjectData().getDuration());
        		}
        		else
        			cellView.getDuration().setVisibility(View.INVISIBLE);
        	}
        }
        else
        {
        	cellView.getThumbnailView().setVisibility(View.GONE);
        }
        
		// Top and bottom borders each need a positive margin and also the first or last position
		// respectively, while left and right depend on their margin alone. In a 3-item list,
		// position 2 gets the bottom border and no divider.
		cellView.showBorders(pUIParameters.mMarginLeft > 0, pUIParameters.mMarginTop > 0 && pPosition == 0, pUIParameters.mMarginRight > 0, pUIParameters.mMarginBottom > 0 && pPosition == (pAdapter.getGBItemsCount() - 1));
        cellView.showDivider(pPosition != (pAdapter.getGBItemsCount() - 1));
	}
	
	@Override
	public VideoListClassicUneUIParameters getUIParameters(String pSectionId)
	{
		return (new VideoListClassicUneUIParameters()).generateParameters(pSectionId);
	}
}
