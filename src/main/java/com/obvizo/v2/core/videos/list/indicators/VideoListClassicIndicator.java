/*
 * Binds one GBVideo to a VideoListClassicCell in a list driven by GBRecyclerViewIndicator.
 * getViewCell creates the cell, initCell applies the UI parameters to the holder's view, and
 * refreshCell fills in the title, subtitle, thumbnail and duration, then sets borders and a
 * divider from the item's position. getUIParameters builds the parameter object from a section id,
 * and refreshCell later uses its mSectionId to format the subtitle.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler.TextLinesLimiterBuilder;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell.VideoListClassicUIParameters;

public class VideoListClassicIndicator extends GBRecyclerViewIndicator<VideoListClassicCell, GBVideo, VideoListClassicUIParameters>
{
	public VideoListClassicIndicator(GBVideo pDataObjectItem)
	{
		super(pDataObjectItem);
	}

	@Override public VideoListClassicCell getViewCell(Context pContext, ViewGroup pParent)
	{
		return new VideoListClassicCell(pContext);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<VideoListClassicCell> pHolder, VideoListClassicUIParameters pUIParameters)
	{
		pHolder.getView().initUI(pUIParameters);
	}

	/**
	 * All item content is written before the line limiter is built, because whether the subtitle
	 * gets a limiter rule depends on whether it ended up GONE.
	 */
	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListClassicCell> pHolder, GBBaseRecyclerAdapter pAdapter, VideoListClassicUIParameters pUIParameters, int pPosition, int pSpanRowPos)
	{
		// get the cellView 
		VideoListClassicCell cellView = pHolder.getView();
		
		cellView.getTitle().setText(getObjectData().getTitle());
		
		// The subtitle text is formatted for the section id. When infos are off, the view is
		// removed from layout with GONE rather than being emptied.
		if (pUIParameters.mShowInfos)
        {
			cellView.getSubtitle().setText(getObjectData().formatSubtitle(pUIParameters.mSectionId));
        }
        else
        {
        	cellView.getSubtitle().setVisibility(View.GONE);
        }
        
        // Thumbnail and duration are only handled for cells that have an icon view. When the video
        // length is zero or less, the duration label is INVISIBLE, so it still keeps its layout
        // space.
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
        
        TextLinesLimiterBuilder limiterBuilder = new TextLinesLimiterBuilder()
			.setObservedView(cellView)
			.addRule(cellView.getTitle(), 0, 3)
			.setMaxLines(4);
		
		// The title rule is always present, but the subtitle joins the line budget only when it is
		// not GONE. build() runs after every rule has been added.
		if (cellView.getSubtitle().getVisibility() != View.GONE)
		{
			limiterBuilder.addRule(cellView.getSubtitle(), 1, 3);
		}
		
		limiterBuilder.build();
		// Left and right borders show whenever their margin is positive. The top border needs a
		// positive margin and position 0, and the bottom border needs a positive margin and the
		// last position. With 5 items and all margins positive, position 0 gets left, top and
		// right, and position 4 gets left, right and bottom.
		cellView.showBorders(pUIParameters.mMarginLeft > 0, pUIParameters.mMarginTop > 0 && pPosition == 0, pUIParameters.mMarginRight > 0, pUIParameters.mMarginBottom > 0 && pPosition == (pAdapter.getGBItemsCount() - 1));
        // A divider is shown under every row except the last one, for example positions 0 to 3 of
        // a 5-item list.
        cellView.showDivider(pPosition != (pAdapter.getGBItemsCount() - 1));
	}
	
	@Override
	public VideoListClassicUIParameters getUIParameters(String pSectionId)
	{
		return (new VideoListClassicUIParameters()).generateParameters(pSectionId);
	}
}
