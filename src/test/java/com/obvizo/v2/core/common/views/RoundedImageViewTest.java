package com.obvizo.v2.core.common.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

	/** A bitmap as wide as the view but not square is cropped to a square, not squashed into it. */
	@Test
	public void imageWithOneSideFittingIsCroppedSquare() {
		// A 100×50 source is fitted to a 100-pixel view with a radius of 1f. The result is
		// 100×100.
		Bitmap cropped = RoundedImageView.getCroppedBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 100, 1f);
		assertEquals(100, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
	}

	/** A drawable that is no bitmap (here a colour) is drawn as it is, corners included. */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void drawableOtherThanABitmapIsDrawnAsItIs() {
		RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication());
		view.setImageRadius(1f);
		view.setImageDrawable(new ColorDrawable(Color.RED));
		// The layout gives the view its 40×40 bounds; without it the view would draw at zero size.
		view.layout(0, 0, 40, 40);
		Bitmap shown = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		// The corner pixel stays red, so no rounded mask was applied to the colour.
		assertEquals(Color.RED, shown.getPixel(0, 0));
	}
}
