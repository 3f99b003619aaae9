package com.obvizo.v2.core.common.utils.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

import java.io.IOException;

/**
 * @description UiUtils.java - Static helpers for sizes, colours and bitmaps.
 */
public class UiUtils {

	private static final String TAG = UiUtils.class.getSimpleName();

	public static int convertDpToPixel(float dp, Context context) {
		// Rounded to the nearest pixel. 10 dp at density 2.625 gives 26.25, stored as 26.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/** The color with its alpha multiplied by opacity (0..1): a transparent color stays transparent. */
	public static int addOpacity(int color, float opacity) {
		// Opacity is clamped to 0..1. Alpha 200 at opacity 0.5 gives 100, and 1.5 acts as 1.
		float clampedOpacity = Math.max(0f, Math.min(1f, opacity));
		return Color.argb(Math.round(Color.alpha(color) * clampedOpacity), Color.red(color), Color.green(color), Color.blue(color));
	}

	public static Point getScreenDimensions(Context context) {
		// The width and height follow the current orientation.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new Point(metrics.widthPixels, metrics.heightPixels);
	}

	public static int getScreenWidth(Context context) {
		return getScreenDimensions(context).x;
	}

	public static int getScreenHeight(Context context) {
		return getScreenDimensions(context).y;
	}

	/** The bitmap turned upright by the EXIF orientation of the photo file it was read from. */
	public static Bitmap imageFileRotationFix(String path, Bitmap bitmap) {
		if (bitmap == null)
			return null;
		int degrees;
		try {
			// A missing tag reads as normal. Flipped or transposed orientations fall to default
			// and are returned unrotated.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
				case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
				case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
				case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
				default: return bitmap;
			}
		} catch (IOException e) {
			GBLog.w(TAG, "No EXIF orientation for " + path);
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// filter=true smooths the rotated pixels. The result is a new bitmap, and the caller still
		// owns the input.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** The shape of the bitmap filled with color (icons drawn as masks). */
	public static Bitmap createColoredBitmap(Bitmap bitmap, int color) {
		Paint paint = new Paint();
		// SRC_IN keeps each pixel's alpha and replaces its colour, so transparent areas stay
		// transparent.
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
		return redraw(bitmap, paint);
	}

	/** A darker copy, for the pressed state. */
	public static Bitmap createPressedBitmap(Bitmap bitmap) {
		ColorMatrix cm = new ColorMatrix();
		// RGB is scaled to 70% and alpha is kept. A channel of 200 becomes 140.
		cm.setScale(0.7f, 0.7f, 0.7f, 1f);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		return redraw(bitmap, paint);
	}

	/** A grey, half transparent copy, for the disabled state. */
	public static Bitmap createDisabledBitmap(Bitmap bitmap) {
		ColorMatrix cm = new ColorMatrix();
		// Saturation 0 turns every colour grey. Alpha 128 of 255 then draws it about half
		// transparent.
		cm.setSaturation(0f);
		Paint paint = new Paint();
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		paint.setAlpha(128);
		return redraw(bitmap, paint);
	}

	/** A copy drawn with alpha (0..255). */
	public static Bitmap adjustOpacity(Bitmap bitmap, int alpha) {
		Paint paint = new Paint();
		// Paint alpha runs 0..255. Values outside it are not clamped here.
		paint.setAlpha(alpha);
		return redraw(bitmap, paint);
	}

	private static Bitmap redraw(Bitmap bitmap, Paint paint) {
		if (bitmap == null)
			return null;
		// Always ARGB_8888 whatever the source config, so the alpha that the paint adds is kept.
		Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawn at 0,0 at the same size, so the copy matches the source pixel for pixel. The
		// source is left unchanged.
		new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
		return result;
	}

	/** A rectangle painted with the gradient (a PaintDrawable, so that callers can round its corners). */
	public static Drawable generateGradientBackground(GBSettingsGradient gradient) {
		PaintDrawable drawable = new PaintDrawable();
		drawable.setShape(new RectShape());
		// A shader factory builds the shader for the current bounds, so the gradient follows size
		// changes.
		drawable.setShaderFactory(gradient.getShaderFactory());
		return drawable;
	}

	/** An oval painted with the gradient. */
	public static Drawable generateOvalGradientBackground(GBSettingsGradient gradient) {
		ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
		drawable.setShaderFactory(gradient.getShaderFactory());
		return drawable;
	}

	/** Puts a list back at its first row. */
	public static void reinitRecyclerView(GBRecyclerView recyclerView) {
		// Jumps to the first row without animating.
		recyclerView.scrollToPosition(0);
	}

	/** The screen height less the status bar (unless keepStatusBar) and the section's navbar (unless underNavbar). */
	public static int getScreenDimensionsMinusStatusBarHeight(Context context, boolean keepStatusBar, boolean underNavbar, String sectionId) {
		// getIdentifier returns 0 when the dimension doesn't exist. The status bar then counts as
		// 0 px.
		int statusBarId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		int statusBar = keepStatusBar || statusBarId == 0 ? 0 : context.getResources().getDimensionPixelSize(statusBarId);
		// For example, 1920 - 63 (status bar) - 56 (navbar) = 1801.
		return getScreenHeight(context) - statusBar - (underNavbar ? 0 : com.obvizo.v2.core.common.navbar.utils.NavbarUtils.getNavbarHeight(sectionId));
	}
}
