package com.obvizo.v2.core.common.views;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundedImageViewTest {

	/** A bitmap as wide as the view but not square is cropped to a square, not squashed into it. */
	@Test
	public void imageWithOneSideFittingIsCroppedSquare() {
		Bitmap cropped = RoundedImageView.getCroppedBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888), 100, 1f);
		assertEquals(100, cropped.getWidth());
		assertEquals(100, cropped.getHeight());
	}
}
