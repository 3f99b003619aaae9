/*
 * Adds a spacer above the base cell's inflated frame. The five-argument initUI colours the borders
 * and divider through the base class, paints cell_frame, sizes the spacer and then applies the
 * common padding. showTopSpace and setCustomPadding adjust the result afterwards.
 */
package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.data.SettingsConstants;

/**
 * CommonCell2 with a blank space above its frame, so the list background shows between cells. The
 * background colour is given to the frame only, never to the space.
 */
public class CommonSpacedCell extends CommonCell2 {

	private View mTopSpace;

	public CommonSpacedCell(Context context) {
		super(context);
		init(context);
	}

	public CommonSpacedCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonSpacedCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mTopSpace = new View(context);
		// Index 0 puts the spacer before the inflated frame, and its height stays 0 until initUI
		// sets it.
		addView(mTopSpace, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
	}

	public void initUI(CommonListCellBaseUIParameters uiParameters, int cellSpace) {
		// Routes through the five-argument overload rather than the base initUI(params), which is
		// why the cell itself gets no background here.
		initUI(uiParameters.mBorderColor, uiParameters.mDividerType, uiParameters.mDividerColor, uiParameters.mCellBackgroundColor, cellSpace);
	}

	public void initUI(int borderColor, SettingsConstants.SeparatorType separatorType, int separatorColor, int backgroundColor, int space) {
		super.initUI(borderColor, separatorType, separatorColor);
		// The frame is looked up on each call rather than kept in a field.
		findViewById(R.id.cell_frame).setBackgroundColor(backgroundColor);
		// The space is in pixels and is written into the spacer's existing layout params.
		mTopSpace.getLayoutParams().height = space;
		// The padding is applied last and overwrites earlier values, so setCustomPadding only
		// lasts when called after initUI.
		addCommonPadding();
	}

	public void setCustomPadding(int left, int top, int right, int bottom) {
		mContent.setPadding(left, top, right, bottom);
	}

	public void showTopSpace(boolean show) {
		mTopSpace.setVisibility(show ? VISIBLE : GONE);
	}
}
