/*
 * A list cell for a video that inflates video_list_cell into the content area of CommonCell2.
 * initUI then wires the title, subtitle, icon and optional duration views according to
 * VideoListClassicUIParameters. The thumbnail side (left or right) picks which of the paired views
 * is used, and the thumbnail format sets the icon container's size. The video item setting picks a
 * camera icon, a duration label or a play icon. The getters return null until initUI has run, and
 * getDuration stays null unless the section uses DURATION.
 */
package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class VideoListClassicCell extends CommonCell2 {

	/**
	 * Copied from the parameters in initUI.
	 */
	protected boolean mShowSummary;
	protected int mCesureOffset;
	protected GBTextView mTitle;
	protected GBTextView mSubtitle;
	private GBTextView mDuration;
	/**
	 * Points at the left or the right icon view, chosen by the thumb position in initUI.
	 */
	public ImageView mIcon;

	/**
	 * Section whose settings produced this cell's UI; set in initUI.
	 */
	private String mSectionId;

	private void init(Context context) {
		// Inflates into mContent, which comes from the CommonCell2 base, and attaches the result
		// directly.
		LayoutInflater.from(context).inflate(R.layout.video_list_cell, mContent, true);
	}

	public VideoListClassicCell(Context context) {
		super(context);
		init(context);
	}

	public VideoListClassicCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public VideoListClassicCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	/**
	 * Must run before the getters are used, because this is where every view field is looked up.
	 * It first applies the base parameters and common padding.
	 */
	public void initUI(VideoListClassicUIParameters uiParameters) {
		super.initUI(uiParameters);
		addCommonPadding();

		mSectionId = uiParameters.mSectionId;

		mTitle = (GBTextView) findViewById(R.id.article_title);
		mSubtitle = (GBTextView) findViewById(R.id.article_infos);
		// The layout holds left and right copies of each thumbnail view, and only the copy for the
		// configured side is used.
		mIcon = (uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) ? (ImageView)findViewById(R.id.article_icon_left) :
			(ImageView)findViewById(R.id.article_icon_right);

		// title
		if (uiParameters.mIsRtl)
			mTitle.setGravity(Gravity.RIGHT);
		// The title and subtitle are right-aligned only for RTL sections, and each takes its font
		// from settings.
		mTitle.setGBSettingsFont(uiParameters.mTitleFont);
		mShowSummary = uiParameters.mShowSummary;
		mCesureOffset = uiParameters.mCesureOffset;

		// subtitle
		if (uiParameters.mIsRtl)
			mSubtitle.setGravity(Gravity.RIGHT);
		mSubtitle.setGBSettingsFont(uiParameters.mSubtitleFont);

		if (uiParameters.mShowThumb) {
			// The container on the chosen side is made visible, and the other side keeps its
			// layout default.
			View rl_icon = findViewById((uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) ? R.id.rl_icon_left : R.id.rl_icon_right);
			rl_icon.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = rl_icon.getLayoutParams();
			// SQUARE uses one dimension for both sides, and WIDE uses separate width and height
			// dimensions. Any other format leaves the layout params as inflated.
			switch (uiParameters.mThumbFormat) {
				case SQUARE:
					params.width = getResources().getDimensionPixelSize(R.dimen.video_classic_icon_square_size);
					params.height= getResources().getDimensionPixelSize(R.dimen.video_classic_icon_square_size);
					break;
				case WIDE:
					params.width = getResources().getDimensionPixelSize(R.dimen.video_classic_icon_rectangle_w);
					params.height= getResources().getDimensionPixelSize(R.dimen.video_classic_icon_rectangle_h);
					break;
				default:
					break;
			}
			rl_icon.setLayoutParams(params);

			// Exactly one overlay is configured. CAMERA shows the camera icon, DURATION binds
			// mDuration right-aligned, and any other value shows the play icon. mDuration is
			// assigned only in the DURATION case.
			switch (uiParameters.mVideoItem) {
				case CAMERA:
					findViewById((uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) ? R.id.icon_camera_left : R.id.icon_camera_right).setVisibility(View.VISIBLE);
					break;
				case DURATION:
					mDuration = (GBTextView)findViewById((uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) ? R.id.duration_left : R.id.duration_right);
					mDuration.setGravity(Gravity.RIGHT);
					break;
				default:
					View playIcon = findViewById((uiParameters.mThumbPosition == SettingsConstants.ThumbPosition.LEFT) ? R.id.icon_play_left : R.id.icon_play_right);
					playIcon.setVisibility(View.VISIBLE);
					break;
			}
		}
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

	/**
	 * Adds the section's margins and video item setting to the common list cell parameters; each
	 * value is read from Settings by section id.
	 */
	public static class VideoListClassicUIParameters extends CommonListCellBaseUIParameters {

		public int mMarginLeft;
		public int mMarginTop;
		public int mMarginRight;
		public int mMarginBottom;
		public SettingsConstants.VideoItem mVideoItem;

		@Override
		public VideoListClassicUIParameters generateParameters(String sectionId) {
			// The base fields are filled first, then the video item and the four margins are read
			// with the same true flag.
			super.generateParameters(sectionId);

			mVideoItem = Settings.getGbsettingsSectionsVideoitem(sectionId);

			mMarginLeft = Settings.getGbsettingsSectionsMarginLeft(sectionId, true);
			mMarginTop = Settings.getGbsettingsSectionsMarginTop(sectionId, true);
			mMarginRight = Settings.getGbsettingsSectionsMarginRight(sectionId, true);
			mMarginBottom = Settings.getGbsettingsSectionsMarginBottom(sectionId, true);

			return this;
		}
	}
}
