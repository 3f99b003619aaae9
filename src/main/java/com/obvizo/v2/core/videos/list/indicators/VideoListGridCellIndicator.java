/*
 * Binds one GBVideo to a VideoListGridCell laid out in two columns. refreshCell fills in the
 * title, optional subtitle, thumbnail and duration, and shows all four borders. It then has the
 * cell's line limiter re-run on the new text, and finally sets padding from pSpanRowPos so the two
 * columns get even gutters. getViewWidth reports 0.5, matching the two span positions that
 * refreshCell pads.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListGridCell;
import com.obvizo.v2.core.videos.list.views.VideoListGridCell.VideoListGridCellUIParameters;

public class VideoListGridCellIndicator extends GBRecyclerViewIndicator<VideoListGridCell, GBVideo, VideoListGridCellUIParameters>
{
	public VideoListGridCellIndicator(GBVideo pDataObjectItem)
	{
		super(pDataObjectItem);
	}

	@Override public VideoListGridCell getViewCell(Context pContext, ViewGroup pParent)
	{
		return new VideoListGridCell(pContext);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<VideoListGridCell> pHolder, VideoListGridCellUIParameters pUIParameters)
	{
		pHolder.getView().initUI(pUIParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListGridCell> pHolder, GBBaseRecyclerAdapter pAdapter, VideoListGridCellUIParameters pUIParameters, int pPosition, int pSpanRowPos)
	{
		VideoListGridCell cellView = pHolder.getView();
		
		cellView.getTitle().setText(getObjectData().getTitle());
		// The subtitle shows only when the cell has one and mShowInfos is set; otherwise an
		// existing subtitle is set GONE. Both branches set visibility, so a reused cell does not
		// keep the previous item's state.
		if ((cellView.getSubtitle() != null) && pUIParameters.mShowInfos)
		{
			cellView.getSubtitle().setText(getObjectData().formatSubtitle(pUIParameters.mSectionId));
			cellView.getSubtitle().setVisibility(View.VISIBLE);
		}
		else if (cellView.getSubtitle() != null)
			cellView.getSubtitle().setVisibility(View.GONE);
        
        // Image and duration are handled only when the cell has an icon view. The duration is
        // INVISIBLE when the length is zero or less.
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
        // This is called after the title and subtitle are set, so the limiter works on the current
        // text and visibility.
        cellView.getTextLinesLimiterHandler().notifyDataHasChanged();
		
        // Padding is split so that adjacent columns meet at a full gap. With a 16 px dimension,
        // the left cell gets 16, top, 8, 16 and the right cell gets 8, top, 16, 16, which gives 8
        // + 8 = 16 px between them, equal to the outer edges.
        int commonPadding = cellView.getResources().getDimensionPixelSize(R.dimen.video_grid_padding);
		switch (pSpanRowPos)
		{
			// Only the first row gets top padding: position 0 in the left column and position 1 in
			// the right.
			case 0:
				// Left
				cellView.setPadding(commonPadding,
									(pPosition == 0) ? commonPadding : 0,
									(commonPadding / 2),
									commonPadding);
				break;
				
			case 1:
				// Right
				cellView.setPadding((commonPadding / 2),
									(pPosition == 1) ? commonPadding : 0,
									commonPadding,
									commonPadding);
				break;
				
			// Any other span position keeps whatever padding the view already has.
			default:
				break;
		}
	}
	
	@Override
	public VideoListGridCellUIParameters getUIParameters(String pSectionId)
	{
		return (new VideoListGridCellUIParameters()).generateParameters(pSectionId);
	}
	
	/**
	 * Half a row, which fits the two columns that refreshCell pads for span positions 0 and 1.
	 */
	@Override
	public float getViewWidth()
	{
		return 0.5f;
	}
}
