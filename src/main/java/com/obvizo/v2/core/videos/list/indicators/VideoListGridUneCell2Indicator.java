/*
 * Binds one GBVideo to a VideoListGridUneCell2 in a grid. refreshCell sets the title, shows the
 * subtitle according to mShowInfos, and loads the thumbnail and duration. It then shows all
 * borders, hands padding to the cell with the position, span slot and item count, and re-runs the
 * cell's line limiter last. getViewWidth returns 0.5, half a row.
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
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell2;
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell2.VideoListGridUneCell2UIParameters;

public class VideoListGridUneCell2Indicator extends GBRecyclerViewIndicator<VideoListGridUneCell2, GBVideo, VideoListGridUneCell2UIParameters>
{
	public VideoListGridUneCell2Indicator(GBVideo pDataObjectItem)
	{
		super(pDataObjectItem);
	}

	@Override public VideoListGridUneCell2 getViewCell(Context pContext, ViewGroup pParent)
	{
		return new VideoListGridUneCell2(pContext);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<VideoListGridUneCell2> pHolder, VideoListGridUneCell2UIParameters pUIParameters)
	{
		pHolder.getView().initUI(pUIParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListGridUneCell2> pHolder, GBBaseRecyclerAdapter pAdapter, VideoListGridUneCell2UIParameters pUIParameters, int pPosition, int pSpanRowPos)
	{
		VideoListGridUneCell2 cellView = pHolder.getView();
		
		cellView.getTitle().setText(getObjectData().getTitle());
		// Both branches set the subtitle's visibility explicitly, so a reused cell switches
		// correctly. The text is formatted only when it will be shown.
		if (pUIParameters.mShowInfos)
		{
			cellView.getSubtitle().setVisibility(View.VISIBLE);
			String subtitle = getObjectData().formatSubtitle(pUIParameters.mSectionId);
			cellView.getSubtitle().setText(subtitle);
		}
        else
        {
        	cellView.getSubtitle().setVisibility(View.GONE);
        }
    	
        // Image and duration are handled only when the cell has an icon view. The duration is
        // INVISIBLE for a length of zero or less.
        if (cellView.getIcon() != null)
        {
        	DataManager.instance().loadItemImage(getObjectData().getThumbnail(), cellView.getIcon(), pUIParameters.mDefaultBitmap);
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
        
        cellView.showBorders(true, true, true, true);
        // Padding depends on the position, the span slot and the total count, so the cell computes
        // it rather than this method using fixed values.
        cellView.setPaddingByPosition(pPosition, pSpanRowPos, pAdapter.getGBItemsCount());
        // This runs last, after the text and visibility of the title and subtitle are final.
        cellView.getTextLinesLimiterHandler().notifyDataHasChanged();
	}
	
	@Override
	public VideoListGridUneCell2UIParameters getUIParameters(String pSectionId)
	{
		return (new VideoListGridUneCell2UIParameters()).generateParameters(pSectionId);
	}
	
	@Override
	public float getViewWidth()
	{
		return 0.5f;
	}
}
