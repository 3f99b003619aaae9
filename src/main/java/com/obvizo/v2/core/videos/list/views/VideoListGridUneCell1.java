package com.obvizo.v2.core.videos.list.views;

import android.content.Context;
import android.view.View;

import com.obvizo.fanstv.R;

/**
 * The full-width first cell of the une-grid: a grid cell with a large thumbnail.
 */
public class VideoListGridUneCell1 extends VideoListGridCell {

	public VideoListGridUneCell1(Context context) {
		super(context);
		// Done after super has inflated the layout, so rl_icon exists. The une thumbnail is taller
		// than a grid cell's.
		getRlIcon().getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.video_une_thumb_height);
	}

	public View getRlIcon() {
		return findViewById(R.id.rl_icon);
	}

	/** The grid padding all around. */
	public void setPadding() {
		int padding = getResources().getDimensionPixelSize(R.dimen.video_grid_padding);
		setPadding(padding, padding, padding, padding);
	}

	/**
	 * No settings beyond the grid cell ones.
	 */
	public static class VideoListGridUneCell1UIParameters extends VideoListGridCellUIParameters {

		@Override
		public VideoListGridUneCell1UIParameters generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			return this;
		}
	}
}
