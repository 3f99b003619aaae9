/*
 * Base list cell. init lays the cell out vertically, inflates common_cell2 into it and keeps the
 * content container, four borders and divider for subclasses. Subclasses inflate their own rows
 * into mContent. initUI sets colours only, while showBorders and showDivider control visibility
 * and addCommonPadding sets the inner padding.
 */
package com.obvizo.v2.core.common.views.cells;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Base list cell: a content container (R.id.cell_content) framed by four borders, with a divider
 * under it. Borders and divider are hidden until showBorders / showDivider.
 */
public class CommonCell2 extends LinearLayout {

	protected ViewGroup mContent;
	protected View mLeftBorder, mTopBorder, mRightBorder, mBottomBorder, mDivider;

	public CommonCell2(Context context) {
		super(context);
		init(context);
	}

	public CommonCell2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonCell2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Every constructor runs this before the subclass constructor body, so subclasses can use
	 * mContent and the borders in their own init.
	 */
	private void init(Context context) {
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.common_cell2, this, true);
		mContent = (ViewGroup) findViewById(R.id.cell_content);
		mLeftBorder = findViewById(R.id.cell_border_left);
		mTopBorder = findViewById(R.id.cell_border_top);
		mRightBorder = findViewById(R.id.cell_border_right);
		mBottomBorder = findViewById(R.id.cell_border_bottom);
		mDivider = findViewById(R.id.cell_divider);
	}

	public void initUI(CommonListCellBaseUIParameters uiParameters) {
		// The background goes on the whole cell, behind the borders and divider as well as the
		// content.
		initUI(uiParameters.mBorderColor, uiParameters.mDividerType, uiParameters.mDividerColor);
		setBackgroundColor(uiParameters.mCellBackgroundColor);
	}

	/**
	 * A separator type other than PLAIN (or none) leaves the divider transparent.
	 */
	public void initUI(int borderColor, SettingsConstants.SeparatorType separatorType, int separatorColor) {
		// All four borders share one colour, and the colour is applied even to borders that are
		// currently gone.
		mLeftBorder.setBackgroundColor(borderColor);
		mTopBorder.setBackgroundColor(borderColor);
		mRightBorder.setBackgroundColor(borderColor);
		mBottomBorder.setBackgroundColor(borderColor);
		mDivider.setBackgroundColor(separatorType == SettingsConstants.SeparatorType.PLAIN ? separatorColor : Color.TRANSPARENT);
	}

	public void addCommonPadding() {
		// setPadding replaces the padding rather than adding to it, so repeated calls keep the
		// same dimension on all four sides.
		int padding = getResources().getDimensionPixelSize(R.dimen.common_cell_padding);
		mContent.setPadding(padding, padding, padding, padding);
	}

	public void showBorders(boolean left, boolean top, boolean right, boolean bottom) {
		// GONE rather than INVISIBLE, so a hidden border also gives up its space.
		mLeftBorder.setVisibility(left ? VISIBLE : GONE);
		mTopBorder.setVisibility(top ? VISIBLE : GONE);
		mRightBorder.setVisibility(right ? VISIBLE : GONE);
		mBottomBorder.setVisibility(bottom ? VISIBLE : GONE);
	}

	public void showDivider(boolean show) {
		mDivider.setVisibility(show ? VISIBLE : GONE);
	}
}
