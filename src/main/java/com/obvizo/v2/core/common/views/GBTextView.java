/*
 * A TextView whose colour, size and typeface come from a font settings object, and whose paint can
 * carry a linear gradient shader built from a gradient settings object. Font settings are applied
 * as soon as they are set, and they are kept so that useSelectedColor can switch between the
 * selected and normal colours later. The gradient is applied only in onSizeChanged, which measures
 * the text bounds and derives the start and end points from the gravity and layout params. So
 * setGBSettingsGradient must be called before the next size change for it to show.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

/**
 * TextView that can be styled with GB font and gradient settings
 */
public class GBTextView extends TextView

{
	private static final String TAG = GBTextView.class.getSimpleName();

	private GBSettingsFont mGBSettingsFont;
	private GBSettingsGradient mGBSettingsGradient;

	/**
	 * Text bounds measured in the last onSizeChanged that had a gradient; the padding helpers read
	 * them, so they must be set before those helpers run.
	 */
	private int mTextWidth, mTextHeight;

	/*
	 * Constructors
	 */
	public GBTextView(Context context)
	{
		super(context);
	}

	public GBTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GBTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	/*
	 * Methods
	 */
	public void useSelectedColor(boolean isSelected)
	{
		if(mGBSettingsFont != null)
		{
			// A selected colour of 0 counts as unset, so the normal colour is used instead.
			if( isSelected && mGBSettingsFont.getSelectedColor() != 0 )
			{
				setTextColor(mGBSettingsFont.getSelectedColor());
			}
			else
			{
				setTextColor(mGBSettingsFont.getColor());
			}
		}
	}

	public void setGBSettingsFont(GBSettingsFont mGBSettingsFont)
	{
		// A null argument leaves both the stored settings and the current styling unchanged.
		if(mGBSettingsFont != null)
		{
			this.mGBSettingsFont = mGBSettingsFont;

			setTextColor(mGBSettingsFont.getColor());

			// A size of zero or less keeps the current text size; setTextSize(float) reads the
			// value as sp.
			if(mGBSettingsFont.getSize() > 0)
				setTextSize(mGBSettingsFont.getSize());

			if(Utils.isStringValid(mGBSettingsFont.getUrlFont()))
			{
				setTypeface(DataManager.instance().getTypeface(mGBSettingsFont.getUrlFont()));
			}
		}
	}

	public void setGBSettingsGradient(GBSettingsGradient gbSettingsGradient)
	{
		// Only stored here; the shader is built at the next onSizeChanged.
		this.mGBSettingsGradient = gbSettingsGradient;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight)
	{
		super.onSizeChanged(width, height, oldWidth, oldHeight);

		if(mGBSettingsGradient != null)
		{
			int x1, y1, x2, y2;

			Rect textBounds = calculateTextSize();

			mTextWidth = textBounds.width();
			mTextHeight = textBounds.height();

			x1 = getTextPaddingX(true);
			y1 = getTextPaddingY(true);
			x2 = getTextPaddingX(false);
			y2 = getTextPaddingY(false);

			// (x1, y1) is the gradient start and (x2, y2) its end, both in view pixels.
			Shader mLinearGradient = mGBSettingsGradient.getLinearGradient(width, height, x1, y1, x2, y2);
			this.getPaint().setShader(mLinearGradient);
		}

	}

	/**
	 * Example with measured width 300 and text width 100: CENTER gives 100 for both start and end;
	 * RIGHT gives start 200 and end 0; other gravities give start 0 and end 200; WRAP_CONTENT
	 * width gives 0. Gravity is compared with ==, so combined flags such as LEFT|TOP fall into the
	 * last branch.
	 */
	private int getTextPaddingX(boolean isStart)
	{
		if(this.getLayoutParams().width != ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			if(this.getGravity() == Gravity.CENTER || this.getGravity() == Gravity.CENTER_HORIZONTAL)
			{
				int centerX  = this.getMeasuredWidth()/2;

				return centerX - mTextWidth/2;
			}
			else if( this.getGravity() == Gravity.RIGHT )
			{
				if(isStart)
					return this.getMeasuredWidth() - mTextWidth;
			}
			else
			{
				if (!isStart)
					return this.getMeasuredWidth() - mTextWidth;
			}
		}

		return 0;
	}

	/**
	 * Vertical counterpart of the X helper: CENTER or CENTER_VERTICAL gives centerY minus half the
	 * text height for both ends; BOTTOM gives the start at the measured height minus the text
	 * height and the end at 0; anything else gives 0.
	 */
	private int getTextPaddingY(boolean isStart)
	{
		if(this.getLayoutParams().height != ViewGroup.LayoutParams.WRAP_CONTENT)
		{
			if(this.getGravity() == Gravity.CENTER || this.getGravity() == Gravity.CENTER_VERTICAL)
			{
				int centerY  = this.getMeasuredHeight()/2;

				return centerY - mTextHeight/2;
			}
			else if( this.getGravity() == Gravity.BOTTOM)
			{
				if (isStart)
					return this.getMeasuredHeight() - mTextHeight;
			}
		}

		return 0;
	}

	private Rect calculateTextSize() {
		Rect bounds = new Rect();
		Paint textPaint = this.getPaint();
		// The bounds depend on the paint's current size and typeface, so font settings applied
		// earlier affect the gradient placement.
		textPaint.getTextBounds(this.getText().toString(), 0, this.getText().length(), bounds);
		return bounds;
	}
}
