/*
 * Turns a whole list of GBVideo items into one slideshow row in the list. The click listener given
 * at construction is handed to the CommonListSlideshowCell in initCell. Each refresh wraps every
 * video in a VideoListSlideshowCell1PageIndicator, in list order, and passes these to the cell as
 * its pages.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell.CommonSlideshowCellUIParameters;
import com.obvizo.v2.core.common.views.CommonListSlideshowCell.OnSlideshowClickListener;
import com.obvizo.v2.core.data.models.content.GBVideo;

import java.util.ArrayList;
import java.util.List;

public class VideoListSlideshowCell1Indicator  extends GBRecyclerViewIndicator<CommonListSlideshowCell, List<GBVideo>, CommonSlideshowCellUIParameters>
{
	/**
	 * Kept from construction until initCell passes it to the cell together with the UI parameters.
	 */
	private OnSlideshowClickListener onSlideshowClickListener;
	
	public VideoListSlideshowCell1Indicator(List<GBVideo> pDataObjectItem, OnSlideshowClickListener pListener)
	{
		super(pDataObjectItem);
		onSlideshowClickListener = pListener;
	}

	@Override public CommonListSlideshowCell getViewCell(Context pContext, ViewGroup pParent)
	{
		return new CommonListSlideshowCell(pContext);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<CommonListSlideshowCell> pHolder, CommonSlideshowCellUIParameters pUIParameters)
	{
		pHolder.getView().initUI(onSlideshowClickListener, pUIParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<CommonListSlideshowCell> pHolder, GBBaseRecyclerAdapter pAdapter, CommonSlideshowCellUIParameters pUIParameters, int pPosition, int pSpanRowPos)
	{
		// A new indicator list is built on every refresh, one page per video. An empty video list
		// gives an empty page list.
		List<GBRecyclerViewIndicator> listIndicators = new ArrayList<GBRecyclerViewIndicator>();
		
		for (GBVideo gbvideo : getObjectData())
		{
			listIndicators.add(new VideoListSlideshowCell1PageIndicator(gbvideo));
		}
		
		pHolder.getView().addIndicators(listIndicators);
		// All borders are off. The divider is shown only when this row is the adapter's last item,
		// for example position 2 of 3.
		pHolder.getView().showBorders(false, false, false, false);
		pHolder.getView().showDivider(pPosition == (pAdapter.getGBItemsCount() - 1) ? true : false);		
	}	
	
	@Override
	public CommonSlideshowCellUIParameters getUIParameters(String pSectionId)
	{
		return (new CommonSlideshowCellUIParameters()).generateParameters(pSectionId);
	}
	
}
