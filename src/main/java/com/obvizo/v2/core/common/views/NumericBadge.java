/*
 * A TextView that shows a count and is hidden at construction and whenever the count is zero or
 * less. initButtonUI chooses the type: BADGE adds a shaped background and caps the shown value at
 * +99, while SIMPLE caps it at +999.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obvizo.fanstv.R;

public class NumericBadge extends TextView 
{

	public enum NumToolbarType {SIMPLE, BADGE};

	/**
	 * Stays SIMPLE until initButtonUI is called.
	 */
	NumToolbarType mType = NumToolbarType.SIMPLE;

	public NumericBadge(Context context) {
		super(context);
		this.setVisibility(GONE);
	}

	public NumericBadge(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setVisibility(GONE);
	}

	public NumericBadge(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setVisibility(GONE);
	}	

	public void initButtonUI(NumToolbarType numType, int defaultFontColor)
	{
		mType = numType;
		setTextColor(defaultFontColor);
		switch(numType)
		{
			// SIMPLE keeps whatever background the view already has.
			case BADGE:
				setBackgroundResource(R.drawable.badge_shape);
				break;
		}
	}

	public void setNumber(int num)
	{
		// If number > 0 ==> we display it, if not the badge is hidden
		if(num>0)
		{
			// Text size and padding are reapplied from dimension resources for every positive
			// number, overriding any size set elsewhere.
			this.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.badge_text_size));
			
			int padding = getResources().getDimensionPixelOffset(R.dimen.badge_padding);
			
			// Set the badge horizontal padding
			setPadding(padding, 0, padding, 0);
			// Example with 150: BADGE shows "+99", while SIMPLE shows "150".
			if(mType == NumToolbarType.BADGE)
				setText(num>99 ? "+99" : String.valueOf(num));
			else
				setText(num>999 ? "+999" : String.valueOf(num));
			setVisibility(VISIBLE);
		}
		else
			setVisibility(GONE);
	}
}
