/*
 * Grid-list cell for one place, built on CommonCell2, whose constructor inflates the
 * maps_list_cell row into mContent and can move the thumbnail to the end of the row. initUI must
 * run before refresh, because it stores the section id and thumbnail flag that refresh reads.
 * initUI also sizes the row and a square thumbnail to the given cell height and styles the three
 * text views. refresh then binds a GBMaps item's title, formatted subtitle and distance, and loads
 * the thumbnail only when it is shown.
 */
package com.obvizo.v2.core.maps.list.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBMaps;
import com.obvizo.v2.data.SettingsConstants;

/**
 * A place's cell of the grid list: a square thumbnail the cell's height wide on one side (right or left) and the
 * place's title, subtitle (the section's infos format) and distance on the other, so rows alternate like a grid.
 */
public class MapsListGridCell extends CommonCell2 {

	private final ImageView mImage;
	private final TextView mTitle, mSubtitle, mText;
	/**
	 * Stays null until initUI runs; refresh formats the subtitle with it.
	 */
	private String mSectionId;
	private boolean mShowThumb;

	protected MapsListGridCell(Context context, boolean thumbOnRight) {
		super(context);
		// Inflated with attachToRoot false and added by hand, so the inflated LinearLayout itself
		// is returned, which the thumbnail reordering below needs.
		LinearLayout row = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.maps_list_cell, mContent, false);
		mContent.addView(row);
		mImage = (ImageView) row.findViewById(R.id.maps_cell_image);
		// Removing and re-adding the image appends it as the row's last child, after the text;
		// otherwise it keeps its place from the layout.
		if (thumbOnRight) {
			row.removeView(mImage);
			row.addView(mImage);
		}
		mTitle = (TextView) row.findViewById(R.id.maps_cell_title);
		mSubtitle = (TextView) row.findViewById(R.id.maps_cell_subtitle);
		mText = (TextView) row.findViewById(R.id.maps_cell_text);
	}

	public void initUI(int cellHeight, Typeface titleTf, int titleSize, int titleColor, Typeface subtitleTf, int subtitleSize, int subtitleColor,
			Typeface textTf, int textSize, int textColor, int cellBgColor, SettingsConstants.ThumbFormat thumbFormat, SettingsConstants.ThumbPosition thumbPosition,
			int borderColor, boolean showInfos, boolean showThumb, SettingsConstants.SeparatorType dividerType, int dividerColor, String sectionId, boolean isRtl) {
		initUI(borderColor, dividerType, dividerColor);
		setBackgroundColor(cellBgColor);
		mSectionId = sectionId;
		mShowThumb = showThumb;
		// The first child of mContent is the row added in the constructor. The row's height and
		// the image's width and height all become cellHeight, so a cellHeight of 120 gives a 120
		// by 120 thumbnail.
		mContent.getChildAt(0).getLayoutParams().height = cellHeight;
		mImage.getLayoutParams().width = mImage.getLayoutParams().height = cellHeight;
		mImage.setVisibility(showThumb ? VISIBLE : GONE);
		style(mTitle, titleTf, titleSize, titleColor, isRtl);
		style(mSubtitle, subtitleTf, subtitleSize, subtitleColor, isRtl);
		style(mText, textTf, textSize, textColor, isRtl);
		// showInfos hides both the subtitle and the distance, leaving only the title.
		mSubtitle.setVisibility(showInfos ? VISIBLE : GONE);
		mText.setVisibility(showInfos ? VISIBLE : GONE);
	}

	/**
	 * Size goes through setTextSize, which reads it in sp. Gravity is set from isRtl explicitly:
	 * RIGHT for right-to-left, LEFT otherwise.
	 */
	private static void style(TextView view, Typeface typeface, int size, int color, boolean isRtl) {
		view.setTypeface(typeface);
		view.setTextSize(size);
		view.setTextColor(color);
		view.setGravity(isRtl ? Gravity.RIGHT : Gravity.LEFT);
	}

	public void refresh(GBItem item, Bitmap defaultIcon, int position) {
		// The cast assumes every item passed is a GBMaps; any other GBItem subtype throws
		// ClassCastException.
		GBMaps place = (GBMaps) item;
		mTitle.setText(place.getTitle());
		mSubtitle.setText(place.formatSubtitle(mSectionId));
		mText.setText(place.getDistanceString());
		// Skipped when thumbnails are off, matching the GONE image set in initUI.
		if (mShowThumb)
			DataManager.instance().loadItemImage(place.getThumbnail(), mImage, defaultIcon);
	}
}
