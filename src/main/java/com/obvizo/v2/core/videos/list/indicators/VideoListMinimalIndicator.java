/*
 * Binds one GBVideo to a VideoListMinimalCell whose layout depends on a MinimalMode chosen for
 * each indicator. The mode is stored at construction, passed to getViewCell when the cell is
 * created, and read again in refreshCell. In PICTURE mode an extra-large thumbnail loads when
 * mShowThumb is set, while COLOR mode paints the cell and its texts from a palette that cycles by
 * position. The title, subtitle, author and duration are set first, each shown or hidden according
 * to the data and the UI parameters.
 */
package com.obvizo.v2.core.videos.list.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.CommonConstants.MinimalMode;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBVideo;
import com.obvizo.v2.core.videos.list.views.VideoListMinimalCell;
import com.obvizo.v2.core.videos.list.views.VideoListMinimalCell.VideoListMinimalCellUIParams;
import com.obvizo.v2.data.Settings;

public class VideoListMinimalIndicator extends GBRecyclerViewIndicator<VideoListMinimalCell, GBVideo, VideoListMinimalCellUIParams>
{
	/**
	 * This is fixed for the indicator's life and decides both which cell is built and which
	 * styling branch refreshCell takes.
	 */
	private MinimalMode mMinimalMode;
	
	public VideoListMinimalIndicator(GBVideo pDataObjectItem, MinimalMode pMinimalMode)
	{
		super(pDataObjectItem);
		mMinimalMode = pMinimalMode;
	}

	@Override public VideoListMinimalCell getViewCell(Context pContext, ViewGroup pParent)
	{
		return new VideoListMinimalCell(pContext, mMinimalMode);
	}
	
	@Override
	public void initCell(GBRecyclerViewHolder<VideoListMinimalCell> pHolder, VideoListMinimalCellUIParams pUIParameters)
	{
		pHolder.getView().initUI(pUIParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListMinimalCell> pHolder, GBBaseRecyclerAdapter pAdapter, VideoListMinimalCellUIParams pUIParameters, int pPosition, int pSpanRowPos)
	{
		// get the cellView 
		VideoListMinimalCell cellView = pHolder.getView();
		GBVideo gbVideo = getObjectData();
		
		// The title is set GONE when Utils.isStringNonNull rejects it. Uppercasing uses
		// toUpperCase(), which follows the default locale.
		if (Utils.isStringNonNull(gbVideo.getTitle()))
		{
			cellView.mTitle.setVisibility(View.VISIBLE);
			cellView.mTitle.setText((pUIParameters.mShowUppercase) ? gbVideo.getTitle().toUpperCase() : gbVideo.getTitle());
		}
		else
			cellView.mTitle.setVisibility(View.GONE);
		
		// The subtitle's content type comes from Settings for this section id, so sections can
		// format differently. It is computed even when mShowInfos is false.
		String subtitle = gbVideo.formatSubtitleWithInfosContentType(Settings.getGbsettingsSectionsInfosContentType(pUIParameters.mSectionId));
		
        // The subtitle shows only when infos are enabled and the formatted string passes
        // Utils.isStringNonNull. Otherwise it is GONE and takes no space.
        if (pUIParameters.mShowInfos && Utils.isStringNonNull(subtitle))
        {
        	cellView.mSubtitle.setVisibility(View.VISIBLE);
        	cellView.mSubtitle.setText(subtitle);
        }
        else
        {
        	cellView.mSubtitle.setVisibility(View.GONE);
        }
        
        // The author name and avatar are set only when mShowAuthor is on. The avatar is then given
        // both the avatar URL and the author name.
        if (pUIParameters.mShowAuthor)
        {
        	cellView.mAuthor.setText(gbVideo.getAuthor()); 
        	cellView.mAuthorAvatarView.setVisibility(View.VISIBLE);
        	cellView.mAuthorAvatarView.setAvatarUI(gbVideo.getAuthorAvatarUrl(), gbVideo.getAuthor());
        }
        
        // A thumbnail needs both mShowThumb and PICTURE mode. The COLOR branch runs whenever the
        // mode is COLOR, whatever mShowThumb is.
        if (pUIParameters.mShowThumb && (mMinimalMode == MinimalMode.PICTURE))
        { 
        	cellView.getIconView().setVisibility(View.VISIBLE);
            DataManager.instance().loadItemImage(getObjectData().getXLargeThumbnailByDensity(), cellView.getIconView(), pUIParameters.mDefaultBitmap);
        }
        else if (mMinimalMode == MinimalMode.COLOR)
        {
        	// The palette index is the position modulo the palette length: with 3 entries,
        	// position 7 uses entry 1, so colours repeat every 3 rows. The array must hold at
        	// least one entry, because an int modulo by zero throws ArithmeticException. The
        	// background, title and subtitle colours all come from the same entry.
        	cellView.setBackgroundColor(pUIParameters.mMinimalParams[pPosition % pUIParameters.mMinimalParams.length].mBackgroundColor);
        	cellView.mTitle.setTextColor(pUIParameters.mMinimalParams[pPosition % pUIParameters.mMinimalParams.length].mTitleColor);
        	cellView.mSubtitle.setTextColor(pUIParameters.mMinimalParams[pPosition % pUIParameters.mMinimalParams.length].mSubtitleColor);
        }
        
        // Here a length of zero or less hides the duration with GONE, freeing its space. This is
        // handled whether or not a thumbnail is shown.
        if (cellView.getDuration() != null)
	     {
	         if (getObjectData().getLength() > 0)
	         {
	             cellView.getDuration().setVisibility(View.VISIBLE);
	             cellView.getDuration().setText(getObjectData().getDuration());
	         }
	         else
	             cellView.getDuration().setVisibility(View.GONE);
	     }
	}
	
	@Override
	public VideoListMinimalCellUIParams getUIParameters(String pSectionId)
	{
		return (new VideoListMinimalCellUIParams()).generateParameters(pSectionId);
	}
}
