/*
 * Binds one GBVideo to a VideoListSlideshowCell2 row. initCell passes section parameters to the
 * view's initUI, and refreshCell fills the title, the optional subtitle, the optional thumbnail
 * and the duration. It also sets borders, the divider and the text line limiter from the item's
 * place in the adapter. getUIParameters builds the VideoListClassicCellUIParams that carry the
 * section's display flags into both calls.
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
import com.obvizo.v2.core.videos.list.views.VideoListSlideshowCell2;
import com.obvizo.v2.core.videos.list.views.VideoListSlideshowCell2.VideoListClassicCellUIParams;

public class VideoListSlideshowCell2Indicator extends GBRecyclerViewIndicator<VideoListSlideshowCell2, GBVideo, VideoListClassicCellUIParams> {

	public VideoListSlideshowCell2Indicator(GBVideo dataObject) {
		super(dataObject);
	}

	@Override
	public VideoListSlideshowCell2 getViewCell(Context context, ViewGroup parent) {
		return new VideoListSlideshowCell2(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<VideoListSlideshowCell2> gbRecyclerViewHolder, VideoListClassicCellUIParams uiParameters) {
		gbRecyclerViewHolder.getView().initUI(uiParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListSlideshowCell2> viewHolder, GBBaseRecyclerAdapter adapter, VideoListClassicCellUIParams uiParameters, int position, int columnPosition) {
		// The view is fetched once for the title, subtitle and icon steps; later steps call
		// getView again.
		VideoListSlideshowCell2 cellView = viewHolder.getView();
		// title
		cellView.getTitleView().setText(getObjectData().getTitle());

		// infos
		if (uiParameters.mShowInfos) {
			// Subtitle text is formatted for the section that owns the list.
			cellView.getSubtitleView().setText(getObjectData().formatSubtitle(uiParameters.mSectionId));
			cellView.getSubtitleView().setVisibility(View.VISIBLE);

		} else {
			cellView.getSubtitleView().setVisibility(View.GONE);
		}

		// When mShowThumb is false the icon's visibility is not changed here, so it keeps whatever
		// initUI or an earlier bind left.
		if (uiParameters.mShowThumb) {
			cellView.getIconView().setVisibility(View.VISIBLE);
			DataManager.instance().loadItemImage(getObjectData().getThumbnail(),
					cellView.getIconView(), uiParameters.mDefaultBitmap);
		}

		// duration
		if (viewHolder.getView().getDuration() != null) {
			// A length of 0 or less hides the duration. The null check covers cells whose layout
			// has no duration view.
			if (getObjectData().getLength() > 0) {
				viewHolder.getView().getDuration().setVisibility(View.VISIBLE);
				viewHolder.getView().getDuration().setText(getObjectData().getDuration());
			} else {
				viewHolder.getView().getDuration().setVisibility(View.GONE);
			}
		}

		// handle cell margins
		viewHolder.getView().showBorders(false, false, false, false);
		// All four borders are turned off, and a divider is drawn under every row but the last;
		// with 5 items, rows 0 to 3 get one and row 4 does not. The line limiter is then told the
		// texts changed, so it recomputes after the new title and subtitle are set.
		viewHolder.getView().showDivider(position != adapter.getGBItemsCount() - 1);

		// handle cell text limiters
		viewHolder.getView().getTextLinesLimiterHandler().notifyDataHasChanged();
	}

	@Override
	public VideoListClassicCellUIParams getUIParameters(String sectionId) {
		return new VideoListClassicCellUIParams().generateParameters(sectionId);
	}
}
