/*
 * A grid video cell. The constructor inflates its layout into the parent cell's content. initUI
 * then binds the title, subtitle and thumbnail views, applies the section fonts and shows one
 * badge over the thumbnail. The badge choice lives in the static showVideoItem, which the minimal
 * and slideshow cells also call. The nested parameters class adds the section's video item setting
 * to the common list cell settings, so generateParameters must run before initUI reads it.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Grid cell: the thumbnail with the section's video badge above the title and the infos.
 */
public class VideoListGridCell extends CommonCell2 {

	private GBTextView mTitle, mSubtitle, mDuration;
	private ImageView mIcon;
	private TextLinesLimiterHandler mTextLinesLimiterHandler;

	public VideoListGridCell(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.video_list_grid_cell, mContent, true);
	}

	/**
	 * Must follow the constructor, since every lookup here searches the layout it inflated. The
	 * super call runs first so the common cell part is set up before this cell's views.
	 */
	public void initUI(VideoListGridCellUIParameters uiParameters) {
		super.initUI(uiParameters);
		mTitle = (GBTextView) findViewById(R.id.video_title);
		mSubtitle = (GBTextView) findViewById(R.id.video_subtitle);
		mIcon = (ImageView) findViewById(R.id.video_icon);
		mTitle.setGBSettingsFont(uiParameters.mTitleFont);
		mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
		mDuration = showVideoItem(this, uiParameters.mVideoItem);
		// The limiter observes this whole cell and shares a 3-line cap between the title and the
		// subtitle.
		mTextLinesLimiterHandler = new TextLinesLimiterHandler.TextLinesLimiterBuilder().setObservedView(this).setMaxLines(3)
				.addRule(mTitle, 0, 2).addRule(mSubtitle, 1, 1).build();
	}

	/** Shows the badge of the video item over a cell's thumbnail; returns the duration label for DURATION, else null. */
	static GBTextView showVideoItem(View cell, SettingsConstants.VideoItem videoItem) {
		// CAMERA shows the camera icon, and any other value that is not DURATION, null included,
		// shows the play icon. Either way the method returns null, so getDuration() stays null for
		// that cell.
		if (videoItem != SettingsConstants.VideoItem.DURATION) {
			cell.findViewById(videoItem == SettingsConstants.VideoItem.CAMERA ? R.id.icon_camera : R.id.icon_play).setVisibility(VISIBLE);
			return null;
		}
		// Only in the DURATION case is the label made visible and returned. The caller keeps it as
		// the value that getDuration() exposes.
		GBTextView duration = (GBTextView) cell.findViewById(R.id.duration);
		duration.setVisibility(VISIBLE);
		return duration;
	}

	public GBTextView getTitle() {
		return mTitle;
	}

	public GBTextView getSubtitle() {
		return mSubtitle;
	}

	public ImageView getIcon() {
		return mIcon;
	}

	public GBTextView getDuration() {
		return mDuration;
	}

	public TextLinesLimiterHandler getTextLinesLimiterHandler() {
		return mTextLinesLimiterHandler;
	}

	public static class VideoListGridCellUIParameters extends CommonListCellBaseUIParameters {

		public SettingsConstants.VideoItem mVideoItem;

		@Override
		public VideoListGridCellUIParameters generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			// This value is read per section. A null value shows the play icon, by the rule in
			// showVideoItem.
			mVideoItem = Settings.getGbsettingsSectionsVideoitem(sectionId);
			return this;
		}
	}
}
