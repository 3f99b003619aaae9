package com.obvizo.v2.core.common.views.cells;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.data.Settings;

/**
 * Panel shown in place of a list when its service is closed (gone fishing): a title and a "come
 * back later" line on the section's list background.
 */
public class GoneFishingCell extends CommonCell2 {

	public GoneFishingCell(Context context) {
		super(context);
		// The panel is inflated into the base cell's mContent, inside its borders.
		LayoutInflater.from(context).inflate(R.layout.gone_fishing_cell, mContent, true);
	}

	public GoneFishingCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.gone_fishing_cell, mContent, true);
	}

	public GoneFishingCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(R.layout.gone_fishing_cell, mContent, true);
	}

	/**
	 * The two offsets are added above and below the panel's common padding (e.g. a navbar height).
	 */
	public void initUI(Activity activity, int topOffset, int bottomOffset, String sectionId) {
		// The common padding is reset first, then the offsets are added, so repeated calls don't
		// pile them up.
		addCommonPadding();
		mContent.setPadding(mContent.getPaddingLeft(), mContent.getPaddingTop() + topOffset, mContent.getPaddingRight(), mContent.getPaddingBottom() + bottomOffset);
		// The section's opacity multiplies the colour's alpha, clamped to 0..1.
		setBackgroundColor(UiUtils.addOpacity(Settings.getGbsettingsSectionsListbackgroundcolor(sectionId), Settings.getGbsettingsSectionsListbackgroundopacity(sectionId)));
		GBTextView title = (GBTextView) findViewById(R.id.gone_fishing_title);
		title.setGBSettingsFont(Settings.getGbsettingsSectionsTitlefont(sectionId));
		title.setText(Languages.getSomethingWrongHappened());
		GBTextView text = (GBTextView) findViewById(R.id.gone_fishing_text);
		text.setGBSettingsFont(Settings.getGbsettingsSectionsSubtitlefont(sectionId));
		text.setText(Languages.getComeBackLater());
	}
}
