/*
 * Draws the image as a square, centre-cropped copy of its bitmap, scaled to the view's width and
 * masked by a rounded rectangle whose corner radius is a fraction of half that width. onDraw
 * decides whether to fall back to the plain ImageView drawing; otherwise it copies the bitmap and
 * hands it to getCroppedBitmap. getCroppedBitmap scales the shorter side to the target size, crops
 * the centre square and paints it through the rounded mask. The Paint, Rect and RectF are static,
 * so every instance and every getCroppedBitmap call share them.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView
{
	/**
	 * setImageRadius clamps this fraction to 0..1, and a value of 0 makes onDraw use the default
	 * ImageView drawing.
	 */
	private float mRadius = 0.5f;    // From 0 to 1, 0 = no rounding, 1 = full rounding, 0.5 = half rounding.
	private Bitmap mBitmap;
	
	private static final RectF mRectF = new RectF();
	private static final Rect mRect = new Rect();
	private static final Paint mPaint = new Paint();

	public RoundedImageView(Context context) {
        super(context);
        initView();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }
    
    /**
     * Each constructor calls this, so the shared paint gets the same flags again for every new
     * view.
     */
    private void initView()
    {
		mPaint.setAntiAlias(true);
		mPaint.setFilterBitmap(true);
		mPaint.setDither(true);
    }
    
    /**
     * Call this method to set the rounding of the image. Possible values from 0 to 1.0f, meaning
     * 0: no rounding
     * 1.0: full rounding
     * 0.5: half rounding
     * 
     * @param pRadius The new rounding value.
     */
    public void setImageRadius(float pRadius)
    {
    	// Clamps the input, so -0.2 becomes 0 and 1.5 becomes 1.0.
    	if(pRadius < 0) pRadius = 0;
    	mRadius = pRadius > 1.0f ? 1.0f : pRadius;
    }

	@Override
	protected void onDraw(Canvas canvas)
	{
		Drawable drawable = getDrawable();
		
		// With no rounding, no size yet or no drawable, there is nothing to crop, so the image is
		// drawn as ImageView would draw it.
		if(mRadius == 0 || getWidth() == 0 || getHeight() == 0 || drawable == null)
		{
			super.onDraw(canvas);
			return;
		}

		if(drawable instanceof TransitionDrawable)
		{
			// Layer 1 is the second layer, the one the transition ends on, so that layer's image
			// is the one rounded.
			drawable = ((TransitionDrawable)drawable).getDrawable(1);
		}
		// Only a bitmap is rounded; any other drawable (vector, colour, shape) is drawn as it is.
		mBitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable)drawable).getBitmap() : null;

		if (mBitmap == null)
		{
			super.onDraw(canvas);
			return;
		}

		// The ARGB_8888 copy can be null if copying fails, which the next check handles.
		mBitmap = mBitmap.copy(Bitmap.Config.ARGB_8888, true);

		// Only the width is used, so the result is a square as wide as the view.
		int w = getWidth();
		if (mBitmap == null)
		{
			super.onDraw(canvas);
			return;
		}

		mBitmap = getCroppedBitmap(mBitmap, w, mRadius);
		// Centres the square. For example, a 200x300 view with a 200x200 result draws it at top
		// 150-100=50.
		canvas.drawBitmap(mBitmap, getMeasuredWidth()/2 - mBitmap.getWidth()/2, getMeasuredHeight()/2 - mBitmap.getHeight()/2, null);
	}

	public static Bitmap getCroppedBitmap(Bitmap bmp, int size, float cornerRadius)
	{
	  	// A bitmap already size by size skips scaling and cropping. Otherwise a 400x600 bitmap
	  	// with size 200 is scaled to 200x300 and then cropped to 200x200 starting at y=50.
	  	if (bmp.getWidth() != size || bmp.getHeight() != size)
	  	{
	  		if (bmp.getHeight() >= bmp.getWidth())
	  		{
		  		bmp = Bitmap.createScaledBitmap(bmp, size, size*bmp.getHeight()/bmp.getWidth(), true);
		  		bmp = Bitmap.createBitmap(bmp, 0, bmp.getHeight()/2 - bmp.getWidth()/2, bmp.getWidth(), bmp.getWidth());
	  		}
	  		else
	  		{
		  		bmp = Bitmap.createScaledBitmap(bmp, size*bmp.getWidth()/bmp.getHeight(), size, true);
		  		bmp = Bitmap.createBitmap(bmp, bmp.getWidth()/2 - bmp.getHeight()/2, 0, bmp.getHeight(), bmp.getHeight());
	  		}
	  	}

	  	// The output starts fully transparent, so everything outside the rounded shape stays
	  	// clear.
	  	Bitmap output = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
	  	Canvas canvas = new Canvas(output);
	  	
	  	// The destination uses size, while the source rectangle covers the whole cropped bitmap.
	  	mRectF.set(0, 0, size, size);
	  	mRect.set(0, 0, bmp.getWidth(), bmp.getHeight());
	  	canvas.drawARGB(0, 0, 0, 0);
	  	// Corner radius is (size/2)*cornerRadius, with size/2 as integer division. For size 200,
	  	// 0.5 gives 50 and 1.0 gives 100, which makes a circle.
	  	canvas.drawRoundRect(mRectF, (size/2) * cornerRadius, (size/2) * cornerRadius, mPaint);
	  	
	  	// SRC_IN keeps bitmap pixels only where the rounded rectangle was painted.
	  	mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	  	canvas.drawBitmap(bmp, mRect, mRectF, mPaint);
	  	// Clearing the mode keeps the next rounded-rectangle mask, drawn with this shared paint,
	  	// opaque.
	  	mPaint.setXfermode(null);
	  	return output;
	}	
}
