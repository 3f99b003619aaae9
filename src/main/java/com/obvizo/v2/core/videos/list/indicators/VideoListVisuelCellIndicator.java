/*
 * Binds one GBVideo to a VideoListVisuelsCell. After initCell has run initUI with the section
 * parameters, refreshCell fills the title, the optional subtitle, the large thumbnail, the
 * duration badge and the author block. It then picks borders and top spacing from the section
 * margins and the row position. getUIParameters produces the VideoListVisuelsUIParameters that
 * carry mShowInfos, mShowAuthor, mVideoItem and the margins.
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
import com.obvizo.v2.core.videos.list.views.VideoListVisuelsCell;
import com.obvizo.v2.core.videos.list.views.VideoListVisuelsCell.VideoListVisuelsUIParameters;
import com.obvizo.v2.data.SettingsConstants;

public class VideoListVisuelCellIndicator extends GBRecyclerViewIndicator<VideoListVisuelsCell, GBVideo, VideoListVisuelsUIParameters> {

	public VideoListVisuelCellIndicator(GBVideo dataObject) {
		super(dataObject);
	}

	@Override
	public VideoListVisuelsCell getViewCell(Context context, ViewGroup parent) {
		return new VideoListVisuelsCell(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<VideoListVisuelsCell> gbRecyclerViewHolder, VideoListVisuelsUIParameters uiParameters) {
		gbRecyclerViewHolder.getView().initUI(uiParameters);
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder<VideoListVisuelsCell> viewHolder, GBBaseRecyclerAdapter adapter, VideoListVisuelsUIParameters uiParameters, int position, int columnPosition) {
		// title
		viewHolder.getView().getTitle().setText(getObjectData().getTitle());

		// infos
		if (uiParameters.mShowInfos) {
			// The subtitle is formatted with the section id, and it is hidden with GONE when infos
			// are off.
			viewHolder.getView().getSubtitle().setText(getObjectData().formatSubtitle(uiParameters.mSectionId));
			viewHolder.getView().getSubtitle().setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.getView().getSubtitle().setVisibility(View.GONE);
		}

		// thumbnail
		if (viewHolder.getView().getIcon() != null) {
			// The image and the duration are handled only when the layout has an icon view. The
			// three extra boolean flags are passed to loadItemImage as they stand.
			DataManager.instance().loadItemImage(getObjectData().getLargeThumbnail(), viewHolder.getView().getIcon(), uiParameters.mDefaultBitmap, false, true, false);

			// duration
			if (viewHolder.getView().getDuration() != null && uiParameters.mVideoItem == SettingsConstants.VideoItem.DURATION) {
				// The duration is written only when the section's video item is DURATION. A length
				// of 0 or less makes it INVISIBLE rather than GONE, so the view keeps its space in
				// the layout.
				if (getObjectData().getLength() > 0) {
					viewHolder.getView().getDuration().setVisibility(View.VISIBLE);
					viewHolder.getView().getDuration().setText(getObjectData().getDuration());
				} else {
					viewHolder.getView().getDuration().setVisibility(View.INVISIBLE);
				}
			}
		}

		// When author display is on, the avatar gets both the avatar URL and the author name, and
		// the name is also set as text. Otherwise the whole container is removed with GONE.
		if (uiParameters.mShowAuthor) {
			viewHolder.getView().getAuthorContainer().setVisibility(View.VISIBLE);
			viewHolder.getView().getAuthorAvatar().setAvatarUI(getObjectData().getAuthorAvatarUrl(), getObjectData().getAuthor());
			viewHolder.getView().getAuthorText().setText(getObjectData().getAuthor());
		} else {
			viewHolder.getView().getAuthorContainer().setVisibility(View.GONE);
		}

		// handle cell margins
		viewHolder.getView().showBorders(
				uiParameters.mMarginLeft > 0,
				uiParameters.mMarginTop > 0,
				uiParameters.mMarginRight > 0,
				uiParameters.mMarginBottom > 0);
		// Each border follows its own margin; a left margin of 8 shows the left border, and a
		// margin of 0 hides it. Top space is added to every row except the first (position 0).
		viewHolder.getView().showTopSpace(position > 0);
	}

	@Override
	public VideoListVisuelsUIParameters getUIParameters(String sectionId) {
		return new VideoListVisuelsUIParameters().generateParameters(sectionId);
	}

}
