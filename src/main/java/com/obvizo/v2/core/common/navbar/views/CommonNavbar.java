/*
 * Inflates its layout into itself and keeps the title and button views. initUI must run next,
 * because it stores the section id and height that setTitle and addLeftButton read. initUI applies
 * the section's height, background, border, font, alignment and title in one pass and ends with
 * setTitle. The host screen adds or clears buttons afterwards.
 */
package com.obvizo.v2.core.common.navbar.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.SettingsConstants;

/**
 * The navbar of a screen, styled from the section's navbar settings: a title (text or image)
 * between left and right buttons, over a bottom border.
 */
public class CommonNavbar extends FrameLayout {

	private String mSectionId;
	private int mNavBarHeight;
	private GBTextView mTitle;
	private ImageView mTitleImage;
	private ViewGroup mLeftButtons, mRightButtons;

	public CommonNavbar(Context context) {
		super(context);
		init(context);
	}

	public CommonNavbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		// Because attachToRoot is true, the navbar itself is the parent, so the lookups below find
		// views among its children.
		LayoutInflater.from(context).inflate(R.layout.common_navbar, this, true);
		mTitle = (GBTextView) findViewById(R.id.navbar_title);
		mTitleImage = (ImageView) findViewById(R.id.navbar_title_image);
		mLeftButtons = (ViewGroup) findViewById(R.id.navbar_left_buttons);
		mRightButtons = (ViewGroup) findViewById(R.id.navbar_right_buttons);
	}

	/**
	 * A collapsed navbar takes the small template's height whatever the section's template. A
	 * transparent navbar gets the navbar opacity.
	 */
	public void initUI(String sectionId, boolean collapsed) {
		mSectionId = sectionId;
		// This height includes the border height, since NavbarUtils adds it to either template
		// height.
		mNavBarHeight = collapsed ? NavbarUtils.getCollapsedNavbarHeight(sectionId) : NavbarUtils.getNavbarHeight(sectionId);
		int background = NavbarSettings.getGbsettingsSectionsNavbarBackgroundcolor(sectionId);
		// Only effect 2 gets the opacity applied; any other effect keeps the colour as configured.
		setBackgroundColor(NavbarUtils.isNavbarTransparent(sectionId) ? UiUtils.addOpacity(background, NavbarSettings.getGbsettingsSectionsNavbarOpacity(sectionId)) : background);
		findViewById(R.id.navbar_border).setBackgroundColor(NavbarSettings.getGbsettingsSectionsNavbarBorderColor(sectionId));
		// Sets the same border height that is part of mNavBarHeight on the border view's existing
		// layout params.
		findViewById(R.id.navbar_border).getLayoutParams().height = NavbarSettings.getGbsettingsSectionsNavbarBorderheight(sectionId);
		mTitle.setGBSettingsFont(NavbarSettings.getGbsettingsSectionsNavbarTitlefont(sectionId));
		SettingsConstants.HorizontalAlign align = NavbarSettings.getGbsettingsSectionsNavbarHorizontalalign(sectionId);
		// LEFT and RIGHT map to those gravities; any other value centres the text horizontally.
		// The text is always centred vertically.
		mTitle.setGravity(Gravity.CENTER_VERTICAL | (align == SettingsConstants.HorizontalAlign.LEFT ? Gravity.LEFT : align == SettingsConstants.HorizontalAlign.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL));
		// A hidden title passes null text, but the title image can still show, because
		// showTitleImage is true.
		setTitle(NavbarSettings.getGbsettingsSectionsNavbarShowTitle(sectionId) ? NavbarSettings.getGbsettingsSectionsNavbarTitle(sectionId) : null, true);
	}

	public int getNavBarHeight() {
		return mNavBarHeight;
	}

	/**
	 * With showTitleImage, the section's title image (when it has one) replaces the text.
	 */
	public void setTitle(String title, boolean showTitleImage) {
		String imageUrl = showTitleImage ? NavbarSettings.getGbsettingsSectionsNavbarTitleimageImageUrl(mSectionId) : null;
		// An invalid url, or no bitmap from DataManager, yields null, and then the text shows
		// instead.
		Bitmap image = Utils.isStringValid(imageUrl) ? DataManager.instance().getSettingsBitmap(imageUrl) : null;
		mTitleImage.setImageBitmap(image);
		mTitleImage.setVisibility(image != null ? VISIBLE : GONE);
		mTitle.setText(title);
		// Exactly one of image and text is visible, and the text is set even when it is hidden.
		mTitle.setVisibility(image == null ? VISIBLE : GONE);
	}

	public void addLeftButton(CommonNavbarButton button, OnClickListener listener) {
		button.setOnClickListener(listener);
		// Each left button is as wide as mNavBarHeight, which is still 0 before initUI runs.
		mLeftButtons.addView(button, new ViewGroup.LayoutParams(mNavBarHeight, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void removeRightButtons() {
		mRightButtons.removeAllViews();
	}
}
