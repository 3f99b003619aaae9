/*
 * A minimal video cell whose display mode is fixed at construction. The constructor inflates the
 * layout. initUI binds the text and author views, applies the fonts, and then either hides the
 * thumbnail block or shows the video badge through VideoListGridCell.showVideoItem. Its parameters
 * extend the grid cell ones with the author setting and a one-entry colour array built from the
 * cell background and the two font colours.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.CommonConstants.MinimalMode;
import com.obvizo.v2.core.common.views.AuthorDefaultAvatarView;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.data.Settings;

/**
 * Minimal cell: title, infos and author over the thumbnail (PICTURE mode) or over a plain colour (COLOR mode).
 */
public class VideoListMinimalCell extends FrameLayout {

	public GBTextView mTitle, mSubtitle, mAuthor;
	public AuthorDefaultAvatarView mAuthorAvatarView;
	private GBTextView mDuration;
	/**
	 * Set once in the constructor. initUI reads it to decide whether the thumbnail block shows.
	 */
	private final MinimalMode mMode;

	public VideoListMinimalCell(Context context, MinimalMode mode) {
		super(context);
		mMode = mode;
		LayoutInflater.from(context).inflate(R.layout.video_list_minimal_cell, this, true);
	}

	public void initUI(VideoListMinimalCellUIParams uiParameters) {
		mTitle = (GBTextView) findViewById(R.id.video_title);
		mSubtitle = (GBTextView) findViewById(R.id.video_subtitle);
		mAuthor = (GBTextView) findViewById(R.id.cell_author_text);
		mAuthorAvatarView = (AuthorDefaultAvatarView) findViewById(R.id.cell_author_avatar);
		mTitle.setGBSettingsFont(uiParameters.mTitleFont);
		mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
		// INVISIBLE rather than GONE keeps the thumbnail's space in the layout. The badge is only
		// set up when the thumbnail shows. So getDuration() stays null in COLOR mode, with
		// thumbnails turned off, or when the video item is not DURATION.
		if (mMode == MinimalMode.COLOR || !uiParameters.mShowThumb) {
			findViewById(R.id.rl_icon).setVisibility(INVISIBLE);
		} else {
			mDuration = VideoListGridCell.showVideoItem(this, uiParameters.mVideoItem);
		}
	}

	public ImageView getIconView() {
		return (ImageView) findViewById(R.id.video_icon);
	}

	public TextView getDuration() {
		return mDuration;
	}

	/** Colours of a COLOR mode cell; the cells take them in turn. */
	public static class MinimalColors {
		public int mBackgroundColor, mTitleColor, mSubtitleColor;
	}

	public static class VideoListMinimalCellUIParams extends VideoListGridCell.VideoListGridCellUIParameters {

		public boolean mShowUppercase, mShowAuthor;
		public MinimalColors[] mMinimalParams;

		@Override
		public VideoListMinimalCellUIParams generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			mShowAuthor = Settings.getGbsettingsSectionsShowauthor(sectionId);
			// These values are read after the super call, so the colours are the ones it left in
			// mCellBackgroundColor and the two fonts. The array gets exactly one entry, taken from
			// the section's own settings.
			MinimalColors colors = new MinimalColors();
			colors.mBackgroundColor = mCellBackgroundColor;
			colors.mTitleColor = mTitleFont.getColor();
			colors.mSubtitleColor = mSubtitleFont.getColor();
			mMinimalParams = new MinimalColors[] { colors };
			return this;
		}
	}
}
