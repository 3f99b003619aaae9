/*
 * A toolbar button that keeps its ItemType, so that one listener can tell which button was
 * clicked. It also builds tinted copies of an icon for a section. Subclasses inflate the layout
 * and fill mImageButton.
 */
package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

/**
 * One toolbar button of a given type; its icon comes in an "on" tint (the section's toolbar icon
 * colour) and an "off" tint (its navbar button icon colour).
 */
public class CommonToolbarItem extends FrameLayout {

	public enum ItemType {COMMENT, FAVORITE, SHARE, ADD}

	/**
	 * This class leaves it null; UpToolbarItem sets it from its inflated layout in initUI.
	 */
	protected ImageButton mImageButton;
	private ItemType mType;

	public CommonToolbarItem(Context context) {
		super(context);
	}

	public CommonToolbarItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CommonToolbarItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setType(ItemType type) {
		mType = type;
	}

	public ItemType getType() {
		return mType;
	}

	/**
	 * Each call wraps a new BitmapDrawable around the icon, recoloured with the section's toolbar
	 * icon colour.
	 */
	public BitmapDrawable createToolbarIconOn(Bitmap icon, String sectionId) {
		return new BitmapDrawable(getResources(), UiUtils.createColoredBitmap(icon, NavbarSettings.getGbsettingsSectionsNavbarToolbarIconcolor(sectionId)));
	}

	/**
	 * Works like the on icon, but the tint comes from the navbar button icon colour.
	 */
	public BitmapDrawable createToolbarIconOff(Bitmap icon, String sectionId) {
		return new BitmapDrawable(getResources(), UiUtils.createColoredBitmap(icon, NavbarSettings.getGbsettingsSectionsNavbarButtoniconcolor(sectionId)));
	}
}
