/*
 * A classic video cell used as a row under the slideshow. It adds a text-lines limiter, built
 * after the classic initUI, and getters over the inherited title, subtitle and icon views. Its
 * parameter class only narrows the return type of the classic parameters.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;

/**
 * A row under the slideshow: the classic cell, with its text limiter.
 */
public class VideoListSlideshowCell2 extends VideoListClassicCell {

	private TextLinesLimiterHandler mTextLinesLimiterHandler;

	public VideoListSlideshowCell2(Context context) {
		super(context);
	}

	public void initUI(VideoListClassicCellUIParams uiParameters) {
		super.initUI(uiParameters);
		// Built after super.initUI, because the rules take mTitle and mSubtitle and need them
		// already bound. Together the two views are capped at 4 lines.
		mTextLinesLimiterHandler = new TextLinesLimiterHandler.TextLinesLimiterBuilder().setObservedView(this).setMaxLines(4)
				.addRule(mTitle, 0, 3).addRule(mSubtitle, 1, 3).build();
	}

	public TextView getTitleView() {
		return mTitle;
	}

	public TextView getSubtitleView() {
		return mSubtitle;
	}

	public ImageView getIconView() {
		return mIcon;
	}

	public TextLinesLimiterHandler getTextLinesLimiterHandler() {
		return mTextLinesLimiterHandler;
	}

	/** The classic cell's parameters. */
	public static class VideoListClassicCellUIParams extends VideoListClassicUIParameters {

		@Override
		public VideoListClassicCellUIParams generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			return this;
		}
	}
}
