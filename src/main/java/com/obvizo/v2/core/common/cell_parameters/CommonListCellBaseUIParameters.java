package com.obvizo.v2.core.common.cell_parameters;

import android.graphics.Bitmap;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Section settings shared by the list cells, read once by generateParameters and then passed to
 * every cell of the list. mShowSummary and mCesureOffset keep their defaults (no section setting
 * sets them).
 */
public class CommonListCellBaseUIParameters {

	public String mSectionId;
	public boolean mShowInfos, mShowThumb, mIsRtl, mShowSummary;
	public int mCesureOffset;
	public GBSettingsFont mTitleFont, mSubtitleFont;
	public SettingsConstants.ThumbPosition mThumbPosition;
	public SettingsConstants.ThumbFormat mThumbFormat;
	public int mBorderColor, mCellBackgroundColor, mDividerColor;
	public SettingsConstants.SeparatorType mDividerType;
	/** Placeholder shown until a thumbnail is loaded. */
	public Bitmap mDefaultBitmap;

	/**
	 * Every call overwrites the fields from the section's settings and returns this. mShowSummary
	 * and mCesureOffset are left as they are.
	 */
	public CommonListCellBaseUIParameters generateParameters(String sectionId) {
		mSectionId = sectionId;
		mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
		mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
		mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId);
		mTitleFont = Settings.getGbsettingsSectionsTitlefont(sectionId);
		mSubtitleFont = Settings.getGbsettingsSectionsSubtitlefont(sectionId);
		mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
		mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
		mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
		// The list background colour is combined with the section's separate opacity setting.
		mCellBackgroundColor = UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(sectionId),
				Settings.getGbsettingsSectionsListbackgroundopacity(sectionId));
		mDividerType = Settings.getGbsettingsSectionsSeparatortype(sectionId);
		mDividerColor = Settings.getGbsettingsSectionsSeparatorcolor(sectionId);
		mDefaultBitmap = createDefaultBitmap(sectionId);
		return this;
	}

	/** The solid placeholder of the section's cells, in its detail button background colour. */
	public static Bitmap createDefaultBitmap(String sectionId) {
		// Each call allocates a new 100×100 ARGB_8888 bitmap: 100 × 100 × 4 = 40,000 bytes.
		Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Settings.getGbsettingsSectionDetailButtonbackgroundcolor(sectionId));
		return bitmap;
	}
}
