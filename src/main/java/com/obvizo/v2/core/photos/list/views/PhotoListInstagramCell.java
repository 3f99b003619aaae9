/*
 * A spaced card cell with a square photo, a title, a date and an overlay toolbar of action
 * buttons. initUI runs the spaced base setup, binds the views, applies the section fonts and
 * padding, and builds the toolbar for the section with the given click listener. The toolbar
 * starts INVISIBLE, and showToolbar and hideToolbar hand off to its animations. initUI must run
 * before the getters or show and hide, since every view field is null until then.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.SquareImageView;
import com.obvizo.v2.core.common.views.cells.CommonSpacedCell;
import com.obvizo.v2.core.common.views.toolbars.AbstractToolbar;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class PhotoListInstagramCell extends CommonSpacedCell {

    private SquareImageView mIcon;
    private GBTextView mTitle;
    private GBTextView mDate;
    private PhotoListInstagramToolbar mToolbar;
    
    public PhotoListInstagramCell(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.photo_list_instagram_cell, mContent, true);
    }

    public PhotoListInstagramCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater.from(context).inflate(R.layout.photo_list_instagram_cell, mContent, true);
    }

    public PhotoListInstagramCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.photo_list_instagram_cell, mContent, true);
    }

    public void initUI(PhotoListInstagramCellUIParams uiParameters, AbstractToolbar.CommonToolbarListener pListener) {
        // The gap between cards is read from a dimension resource and passed as the extra spacing
        // argument of CommonSpacedCell.initUI.
        int space = GBApplication.getAppResources().getDimensionPixelSize(R.dimen.photo_cell_instagram_list_cell_space);
        super.initUI(uiParameters.mBorderColor, SettingsConstants.SeparatorType.PLAIN, 0, uiParameters.mCellBackgroundColor, space);


        mIcon = (SquareImageView) findViewById(R.id.photo_icon);
        mTitle = (GBTextView) findViewById(R.id.photo_title);
        mDate = (GBTextView) findViewById(R.id.photo_date);
        mToolbar = (PhotoListInstagramToolbar) findViewById(R.id.photo_toolbar);

        // mTitleFont comes from the base parameters and mDateFont from this class's
        // generateParameters, so the parameters must be generated before this call.
        mTitle.setGBSettingsFont(uiParameters.mTitleFont);
        mDate.setGBSettingsFont(uiParameters.mDateFont);
        
        int cellPadding = getResources().getDimensionPixelOffset(R.dimen.photo_cell_instagram_padding_left);
        setCustomPadding(0, 0, 0, cellPadding);
        // The toolbar's buttons get pListener directly, so their clicks reach the caller's
        // listener rather than going through this cell.
        mToolbar.initUI(uiParameters.mSectionId, pListener);        
        // INVISIBLE keeps the toolbar's space in the layout, so showing it later does not resize
        // the card.
        mToolbar.setVisibility(View.INVISIBLE);
        
        
        // There is no else branch: in left-to-right mode the gravity set by the layout stays as it
        // is.
        if (uiParameters.mIsRtl) {
            mTitle.setGravity(Gravity.RIGHT);
            mDate.setGravity(Gravity.RIGHT);
        }
    }

    public GBTextView getTitleView() {return mTitle;}
    
    public GBTextView getDateView() {return mDate;}
    
    public ImageView getIconView() {return mIcon;}
    
    public PhotoListInstagramToolbar getToolbarView() {return mToolbar;}
    
    
    /**
     * With doAnimation false the toolbar is hidden at once, with no fade.
     */
    public void hideToolbar(boolean doAnimation) {
        mToolbar.startHideToolbarAnimation(doAnimation);
    }
    
    public void showToolbar(boolean doAnimation) {
        mToolbar.startShowToolbarAnimation(doAnimation);
    }
    
    /**
     * Extends the base parameters with the section's date font, loaded from Settings in
     * generateParameters.
     */
    public static class PhotoListInstagramCellUIParams extends CommonListCellBaseUIParameters {

        public GBSettingsFont mDateFont;
        @Override
        public PhotoListInstagramCellUIParams generateParameters(String sectionId) {
            
            super.generateParameters(sectionId);  
            
            mDateFont = Settings.getGbsettingsSectionsDatefont(sectionId);
            return this;
        }
    }

}
