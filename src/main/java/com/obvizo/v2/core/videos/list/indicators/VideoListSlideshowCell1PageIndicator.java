/*
 * Binds one GBVideo to a VideoListSlideshowCell1Page for the recycler indicator framework.
 * getViewCell builds the view, and initCell passes per-section UI parameters to its initUI.
 * refreshCell then writes the title, an optional subtitle, the large thumbnail and the duration
 * into the views. getUIParameters builds those parameters from a section id, so mShowInfos,
 * mSectionId and mDefaultBitmap reach refreshCell from settings.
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
import com.obvizo.v2.core.videos.list.views.VideoListSlideshowCell1Page;
import com.obvizo.v2.core.videos.list.views.VideoListSlideshowCell1Page.VideoListSlideshowCell1PageUIParameters;

public class VideoListSlideshowCell1PageIndicator extends GBRecyclerViewIndicator<VideoListSlideshowCell1Page, GBVideo, VideoListSlideshowCell1PageUIParameters> {

	/**
	 * Hands the video to the base indicator; refreshCell reads it back through getObjectData.
	 */
	public VideoListSlideshowCell1PageIndicator(GBVideo dataObject) {
		super(dataObject);
	}

	@Override
	public VideoListSlideshowCell1Page getViewCell(Context context, ViewGroup parent) {
		return new VideoListSlideshowCell1Page(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<VideoListSlideshowCell1Page> gbRecyclerViewHolder, VideoListSlideshowCell1PageUIParameters uiParameters) {
		gbRecyclerViewHolder.getView().initUI(uiParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListSlideshowCell1Page> viewHolder, GBBaseRecyclerAdapter adapter, VideoListSlideshowCell1PageUIParameters uiParameters, int position, int columnPosition) {
		// title
		viewHolder.getView().getTitleTextView().setText(getObjectData().getTitle());

		// infos
		if (uiParameters.mShowInfos) {
			// The subtitle text depends on the section, so the section id kept in the parameters
			// is passed through.
			viewHolder.getView().getSubtitleTextView().setText(getObjectData().formatSubtitle(uiParameters.mSectionId));
			viewHolder.getView().getSubtitleTextView().setVisibility(View.VISIBLE);
		}
		else {
			// Visibility is set in both branches because a recycled holder may still show a
			// subtitle from an earlier item; GONE also frees its space.
			viewHolder.getView().getSubtitleTextView().setVisibility(View.GONE);
		}

		// The large thumbnail is loaded, with the section's default bitmap passed along.
		DataManager.instance().loadItemImage(getObjectData().getLargeThumbnail(), viewHolder.getView().getSlideshowImage(), uiParameters.mDefaultBitmap);

		// duration
		if (viewHolder.getView().getDuration() != null) {
			if (getObjectData().getLength() > 0) {
				viewHolder.getView().getDuration().setVisibility(View.VISIBLE);
				viewHolder.getView().getDuration().setText(getObjectData().getDuration());
			} else {
				viewHolder.getView().getDuration().setVisibility(View.GONE);
			}
		}
	}

	@Override
	public VideoListSlideshowCell1PageUIParameters getUIParameters(String sectionId) {
		return new VideoListSlideshowCell1PageUIParameters().generateParameters(sectionId);
	}

}
