/*
 * A large video cell that inflates video_list_classicune_cell into the base cell's cell_content
 * container. initUI looks up the thumbnail, title, subtitle and play icon container, and applies
 * the section's fonts, RTL alignment, infos and thumbnail visibility, and one overlay chosen by
 * the video item setting. On its first call it also builds a TextLinesLimiterHandler that caps the
 * title and subtitle. VideoListClassicUneUIParameters supplies the fonts, margins and video item
 * read from Settings for a section.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.TextLinesLimiterHandler;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class VideoListClassicUneCell extends CommonCell2 {

	private ImageView mThumbnailView;
	private GBTextView mTitle;
	private GBTextView mSubtitle;
	private GBTextView mDuration;
	private FrameLayout mPlayIconContainer;

	private TextLinesLimiterHandler mTextLinesLimiterHandler;

	private void init(Context context) {
		// The target container is found in the layout that the CommonCell2 constructor already
		// built, so init must run after super.
		ViewGroup vg = (ViewGroup) this.findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.video_list_classicune_cell, vg, true);
	}

	public VideoListClassicUneCell(Context context) {
		super(context);
		init(context);
	}

	public VideoListClassicUneCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public VideoListClassicUneCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * All view fields are looked up here, so the getters return null before the first call.
	 */
	public void initUI(VideoListClassicUneUIParameters uiParameters) {
		super.initUI(uiParameters);

		mThumbnailView = (ImageView) findViewById(R.id.video_thumbnail_top);
		mTitle = (GBTextView)findViewById(R.id.video_title);
		mSubtitle = (GBTextView)findViewById(R.id.video_infos);
		mPlayIconContainer = (FrameLayout)findViewById(R.id.icon_container);

		// These are the section's fonts for this large cell, not the common list cell fonts.
		mTitle.setGBSettingsFont(uiParameters.mUneTitleFont);
		mSubtitle.setGBSettingsFont(uiParameters.mUneSubtitleFont);

		// RTL
		if (uiParameters.mIsRtl) {
			mTitle.setGravity(Gravity.RIGHT);
		}

		// infos
		if (uiParameters.mShowInfos) {
			// The subtitle is aligned right for RTL only when it is shown.
			mSubtitle.setVisibility(View.VISIBLE);
			if (uiParameters.mIsRtl) {
				mSubtitle.setGravity(Gravity.RIGHT);
			}
		} else {
			mSubtitle.setVisibility(View.GONE);
		}

		// icon
		if (uiParameters.mShowThumb) {
			mThumbnailView.setVisibility(View.VISIBLE);

			// Only when the thumbnail is shown: CAMERA reveals the camera icon, DURATION binds and
			// shows mDuration, and any other value reveals the play icon. mDuration remains null
			// in the other cases.
			switch (uiParameters.mVideoItem) {
				case CAMERA:
					findViewById(R.id.icon_camera_left).setVisibility(View.VISIBLE);
					break;
				case DURATION:
					mDuration = (GBTextView)findViewById(R.id.duration);
					if (uiParameters.mIsRtl) {
						mDuration.setGravity(Gravity.RIGHT);
					}
					mDuration.setVisibility(VISIBLE);
					break;
				default:
					View playIcon = findViewById(R.id.icon_play);
					playIcon.setVisibility(View.VISIBLE);
					break;
			}
		} else {
			mThumbnailView.setVisibility(View.GONE);
		}

		// The limiter is built only once. A later initUI call with different mShowInfos keeps the
		// first rule set.
		if (mTextLinesLimiterHandler == null) {

			TextLinesLimiterHandler.TextLinesLimiterBuilder textLimiterBuilder = new TextLinesLimiterHandler.TextLinesLimiterBuilder();

			// Watches this cell with a limit of 3 lines. The title always gets a rule, and the
			// subtitle gets one only when infos are shown.
			textLimiterBuilder.setObservedView(this)
					.setMaxLines(3)
					.addRule(mTitle, 0, 3);

			if (uiParameters.mShowInfos) {
				textLimiterBuilder.addRule(mSubtitle, 1, 2);
			}

			mTextLinesLimiterHandler = textLimiterBuilder.build();
		}
	}
	
	public GBTextView getTitle() { return mTitle; }
	public GBTextView getSubtitle() { return mSubtitle; }
	public ImageView getThumbnailView() { return mThumbnailView; }
	public GBTextView getDuration() { return mDuration; }
	public FrameLayout getPlayIconContainer() { return mPlayIconContainer; }

	/**
	 * Parameters for the large cell: section fonts, four margins and the video item, on top of the
	 * common list fields.
	 */
	public static class VideoListClassicUneUIParameters extends CommonListCellBaseUIParameters {

		public GBSettingsFont mUneTitleFont;
		public GBSettingsFont mUneSubtitleFont;
		public int mMarginLeft;
		public int mMarginTop;
		public int mMarginRight;
		public int mMarginBottom;
		public SettingsConstants.VideoItem mVideoItem;

		@Override
		public VideoListClassicUneUIParameters generateParameters(String sectionId) {
			// Base fields are filled first, and the remaining values are read from Settings for
			// the same section id.
			super.generateParameters(sectionId);

			mUneTitleFont = Settings.getGbsettingsSectionsUnefont(sectionId);
			mUneSubtitleFont = Settings.getGbsettingsSectionsUneSubtitlefont(sectionId);
			mVideoItem = Settings.getGbsettingsSectionsVideoitem(sectionId);

			mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
			mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionId, true);
			mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
			mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);

			return this;
		}
	}
}
