/*
 * Adapter for a map section grid whose items alternate between a left cell at even positions and a
 * right cell at odd positions. The constructor reads the section's font, color, thumbnail, divider
 * and display settings once and caches them in fields. getView builds a cell of the matching side
 * only when no view is recycled, passing it those cached values through initUI, and then refreshes
 * it with the item at its position. The two view types keep recycled left and right cells apart.
 */
package com.obvizo.v2.core.maps.list.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.adapters.MulticatListAdapter;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.list.views.MapsListGridLeftCell;
import com.obvizo.v2.core.maps.list.views.MapsListGridRightCell;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

import java.util.List;

public class MapsListGridAdapter extends MulticatListAdapter
{
	/**
	 * Title font, size and color, resolved once from the section settings and passed unchanged to
	 * every new cell.
	 */
	private Typeface mTitleTypeface;
	private int mTitleSize;
	private int mTitleColor;
	
	private Typeface mSubtitleTypeface;
	private int mSubtitleSize;
	private int mSubtitleColor;
	
	private Typeface mTextTypeface;
	private int mTextSize;
	private int mTextColor;
	
	/**
	 * List background color of the section, with the section's list opacity applied in the
	 * constructor.
	 */
	private int mCellBackgroundColor;
	private SettingsConstants.ThumbFormat mThumbFormat;
	private SettingsConstants.ThumbPosition mThumbPosition;

	/**
	 * Placeholder bitmap passed to each refresh call; it is filled with the section's detail
	 * button background color.
	 */
	private Bitmap mDefaultIcon;
	/**
	 * Height given to every cell: half the screen width.
	 */
	private int mCellHeight;
	
	private int mBorderColor;
	private SettingsConstants.SeparatorType mDividerType;
	private int mDividerColor;
	
	private boolean mShowInfos;
	private boolean mShowThumb;
	
	private boolean mIsRtl;


	public MapsListGridAdapter(Context ctx, String sectionId, List<GBItem> items){
		super(ctx, sectionId, items);
		
		mTitleTypeface = DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTitlefontUrl(sectionId)) ; 
		mTitleSize = Settings.getGbsettingsSectionsTitlefontSize(sectionId);
		mTitleColor = Settings.getGbsettingsSectionsTitlefontColor(sectionId);
		
		mSubtitleTypeface =  DataManager.instance().getTypeface(Settings.getGbsettingsSectionsSubtitlefontUrl(sectionId));
		mSubtitleSize = Settings.getGbsettingsSectionsSubtitlefontSize(sectionId);
		mSubtitleColor = Settings.getGbsettingsSectionsSubtitlefontColor(sectionId);
		
		mTextTypeface =  DataManager.instance().getTypeface(Settings.getGbsettingsSectionsTextfontUrl(sectionId));
		mTextSize = Settings.getGbsettingsSectionsTextfontSize(sectionId);
		mTextColor = Settings.getGbsettingsSectionsTextfontColor(sectionId);
		
		mCellBackgroundColor = Settings.getGbsettingsSectionsListbackgroundcolor(sectionId);
		// The raw color read above is replaced by the result of UiUtils.addOpacity, so cells
		// always receive the color with opacity applied.
		float opacity = Settings.getGbsettingsSectionsListbackgroundopacity(sectionId);
		mCellBackgroundColor = UiUtils.addOpacity(mCellBackgroundColor, opacity);
		
		mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
		mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
		
		// One 100 by 100 ARGB_8888 bitmap is created per adapter and shared by all cells as their
		// default icon.
		mDefaultIcon = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		mDefaultIcon.eraseColor(Settings.getGbsettingsSectionDetailButtonbackgroundcolor(sectionId));
		
		mBorderColor = Settings.getGbsettingsSectionsBordercolor(sectionId);
		mDividerType = Settings.getGbsettingsSectionsSeparatortype(sectionId);
		mDividerColor = Settings.getGbsettingsSectionsSeparatorcolor(sectionId);
		
		mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
		mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
		
		mIsRtl = Settings.getGbsettingsSectionsIsrtl(sectionId);
		
		// Half the screen width; e.g. a screen 1080 pixels wide gives cells 540 pixels high.
		mCellHeight = UiUtils.getScreenDimensions(mContext).x / 2;
	}

    @Override
    public int getCount(){
        return mItemsList.size();
    }

    /**
     * Parity picks the cell side: position 4 gives type 0 (left cell), position 7 gives type 1
     * (right cell).
     */
    @Override
    public int getItemViewType(int position){
        return (position%2 == 0) ? 0 : 1;
    }

    /**
     * Must stay at 2 so the list keeps separate recycle pools for the two types getItemViewType
     * returns.
     */
    @Override
    public int getViewTypeCount(){
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        int type = getItemViewType(position);

        // A non-null convertView was built for the same type, since the list only hands back views
        // of the matching type, so it skips initUI and is only refreshed.
        switch(type) {
            case 0: {
                if (convertView == null) {
                    MapsListGridLeftCell cell = new MapsListGridLeftCell(mContext);
                    cell.initUI(mCellHeight, mTitleTypeface, mTitleSize, mTitleColor, mSubtitleTypeface, mSubtitleSize, mSubtitleColor,
                            mTextTypeface, mTextSize, mTextColor, mCellBackgroundColor, mThumbFormat, mThumbPosition,
                            mBorderColor, mShowInfos, mShowThumb, mDividerType, mDividerColor, mSectionId, mIsRtl);

                    convertView = cell;
                }

                // Each bind logs the position, refreshes the cell with its item, the shared
                // default icon and the position, then hides all four borders and the divider,
                // including on reused cells.
                GBLog.d(null, "itemPosition = " + position);
                ((MapsListGridLeftCell)convertView).refresh(mItemsList.get(position), mDefaultIcon, position);
                ((MapsListGridLeftCell)convertView).showBorders(false, false, false, false);
                ((MapsListGridLeftCell)convertView).showDivider(false);
                break;
            }

            // Reached by every odd position; builds a right cell with the same cached settings as
            // the left one.
            default:{
                if (convertView == null) {
                    MapsListGridRightCell cell = new MapsListGridRightCell(mContext);
                    cell.initUI(mCellHeight, mTitleTypeface, mTitleSize, mTitleColor, mSubtitleTypeface, mSubtitleSize, mSubtitleColor,
                            mTextTypeface, mTextSize, mTextColor, mCellBackgroundColor, mThumbFormat, mThumbPosition,
                            mBorderColor, mShowInfos, mShowThumb, mDividerType, mDividerColor, mSectionId, mIsRtl);

                    convertView = cell;
                }

                GBLog.d(null, "itemPosition = " + position);
                ((MapsListGridRightCell)convertView).refresh(mItemsList.get(position), mDefaultIcon, position);
                ((MapsListGridRightCell)convertView).showBorders(false, false, false, false);
                ((MapsListGridRightCell)convertView).showDivider(false);
                break;
            }
        }

        return convertView;
    }

}
