package com.obvizo.v2.core.videos.list.views;

import android.content.Context;

import com.obvizo.fanstv.R;

/**
 * A half-width cell of the une-grid, under the first (full-width) cell.
 */
public class VideoListGridUneCell2 extends VideoListGridCell {

	public VideoListGridUneCell2(Context context) {
		super(context);
	}

	/** The outer edges get the grid padding, the inner edges half of it; the row under the first cell gets no top padding. */
	public void setPaddingByPosition(int position, int spanRowPos, int itemCount) {
		int padding = getResources().getDimensionPixelSize(R.dimen.video_grid_padding);
		// For example, with padding 16 the left column (spanRowPos 0) gets 16 on the left and 8 on
		// the right. The right column gets 8 on the left and 16 on the right. Both get 0 on top
		// and 16 at the bottom.
		setPadding(spanRowPos == 0 ? padding : padding / 2, 0, spanRowPos == 0 ? padding / 2 : padding, padding);
	}

	public static class VideoListGridUneCell2UIParameters extends VideoListGridCellUIParameters {

		@Override
		public VideoListGridUneCell2UIParameters generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			return this;
		}
	}
}
