/*
 * Plain ImageView whose static factory builds the back button from section settings. The caller
 * sets its click listener and size, as CommonNavbar.addLeftButton does.
 */
package com.obvizo.v2.core.common.navbar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;

/**
 * Icon button of the navbar.
 */
public class CommonNavbarButton extends ImageView {

	public CommonNavbarButton(Context context) {
		super(context);
	}

	public CommonNavbarButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The section's back button icon (the built-in arrow when the settings give none), tinted with
	 * its icon colour.
	 */
	public static CommonNavbarButton createBackButton(Context context, String sectionId) {
		CommonNavbarButton button = new CommonNavbarButton(context);
		GBSettingsImage image = NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconImage(sectionId);
		// A null image, a null url or no bitmap from DataManager each fall back to the built-in
		// arrow.
		Bitmap icon = image != null && image.getImageUrl() != null ? DataManager.instance().getSettingsBitmap(image.getImageUrl()) : null;
		if (icon != null) {
			button.setImageBitmap(icon);
		} else {
			button.setImageResource(R.drawable.navbar_back_arrow);
		}
		// MULTIPLY scales each icon pixel by the colour, so white parts take the colour and
		// transparent parts stay clear.
		button.setColorFilter(NavbarSettings.getGbsettingsSectionsNavbarBackbuttonIconcolor(sectionId), PorterDuff.Mode.MULTIPLY);
		int padding = context.getResources().getDimensionPixelSize(R.dimen.common_cell_padding);
		// Equal padding on all sides shrinks the icon inside the square the navbar gives the
		// button.
		button.setPadding(padding, padding, padding, padding);
		return button;
	}
}
