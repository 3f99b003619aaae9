/*
 * Binds one GBVideo to a VideoListGridUneCell1, following the usual create, init and refresh
 * sequence. refreshCell writes the title and, if the cell has one, the formatted subtitle. It then
 * loads the large thumbnail with a duration label, leaves padding to the cell's own setPadding(),
 * and shows all four borders. Unlike the other grid indicators, it uses neither the position nor
 * the adapter.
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
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell1;
import com.obvizo.v2.core.videos.list.views.VideoListGridUneCell1.VideoListGridUneCell1UIParameters;

public class VideoListGridUneCell1Indicator extends GBRecyclerViewIndicator<VideoListGridUneCell1, GBVideo, VideoListGridUneCell1UIParameters>
{
	public VideoListGridUneCell1Indicator(GBVideo pDataObjectItem)
	{
		super(pDataObjectItem);
	}

	@Override public VideoListGridUneCell1 getViewCell(Context pContext, ViewGroup pParent)
	{
		return new VideoListGridUneCell1(pContext);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<VideoListGridUneCell1> pHolder, VideoListGridUneCell1UIParameters pUIParameters)
	{
		pHolder.getView().initUI(pUIParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListGridUneCell1> pHolder, GBBaseRecyclerAdapter pAdapter, VideoListGridUneCell1UIParameters pUIParameters, int pPosition, int pSpanRowPos)
	{
		VideoListGridUneCell1 cellView = pHolder.getView();
		
		cellView.getTitle().setText(getObjectData().getTitle());
        if (cellView.getSubtitle() != null)
        {
        	cellView.getSubtitle().setText(getObjectData().formatSubtitle(pUIParameters.mSectionId));
        }
        // The image and duration are set only when the cell has its getRlIcon() view, and the
        // image loads into getIcon(). The duration is INVISIBLE when the length is zero or less,
        // so it keeps its space.
        if (cellView.getRlIcon() != null)
        {
        	DataManager.instance().loadItemImage(getObjectData().getLargeThumbnail(), cellView.getIcon(), pUIParameters.mDefaultBitmap);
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
        // setPadding() takes no position, so every cell of this type gets the same padding
        // whatever its index.
        cellView.setPadding();
        cellView.showBorders(true, true, true, true);
	}
	
	@Override
	public VideoListGridUneCell1UIParameters getUIParameters(String pSectionId)
	{
		return (new VideoListGridUneCell1UIParameters()).generateParameters(pSectionId);
	}
}
