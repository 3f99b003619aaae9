/*
 * One full-width page of a slideshow. The constructor gives it RecyclerView layout params and
 * inflates the page layout. initUI binds the title, subtitle and image, applies the section fonts
 * and shows the video badge through VideoListGridCell.showVideoItem. The getters expose these
 * views for filling in content. Its parameters are the grid cell ones, unchanged.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A full-width page of the slideshow row: the large thumbnail with the title and infos over its bottom.
 */
public class VideoListSlideshowCell1Page extends FrameLayout {

	private GBTextView mTitle, mSubtitle, mDuration;
	private ImageView mImage;

	public VideoListSlideshowCell1Page(Context context) {
		super(context);
		// RecyclerView.LayoutParams fit a RecyclerView parent. The width follows the parent and
		// the height follows the inflated content.
		setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LayoutInflater.from(context).inflate(R.layout.video_list_slideshow_page, this, true);
	}

	public void initUI(VideoListSlideshowCell1PageUIParameters uiParameters) {
		mTitle = (GBTextView) findViewById(R.id.video_title);
		mSubtitle = (GBTextView) findViewById(R.id.video_subtitle);
		mImage = (ImageView) findViewById(R.id.video_icon);
		mTitle.setGBSettingsFont(uiParameters.mTitleFont);
		mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);
		// This is null unless the section's video item is DURATION, so a caller of getDuration()
		// must check for null.
		mDuration = VideoListGridCell.showVideoItem(this, uiParameters.mVideoItem);
	}

	public TextView getTitleTextView() {
		return mTitle;
	}

	public TextView getSubtitleTextView() {
		return mSubtitle;
	}

	public ImageView getSlideshowImage() {
		return mImage;
	}

	public TextView getDuration() {
		return mDuration;
	}

	public static class VideoListSlideshowCell1PageUIParameters extends VideoListGridCell.VideoListGridCellUIParameters {

		@Override
		public VideoListSlideshowCell1PageUIParameters generateParameters(String sectionId) {
			// Returning this with the narrower type lets the result be used as page parameters
			// without a cast.
			super.generateParameters(sectionId);
			return this;
		}
	}
}
