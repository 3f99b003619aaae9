/*
 * A square photo tile for a grid: the constructors inflate the grid layout into mContent. initUI
 * binds the image, runs the base setup with the border color and a plain separator, and then
 * applies the section's background color and even padding. The image is reachable both as the
 * public field and through getImageView, and it is null before initUI.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.SettingsConstants;

public class PhotoListGridCell extends CommonCell2 {


    /**
     * Public and also returned by getImageView; it is set only in initUI.
     */
    public ImageView mImage;
    
    public PhotoListGridCell(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.photo_grid_cell, mContent, true);

    }

    public PhotoListGridCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.photo_grid_cell, mContent, true);
    }

    public PhotoListGridCell(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.photo_grid_cell, mContent, true);
    }

    public void initUI(PhotoListGridCellUIParameters uiParameters) {

        mImage = (ImageView) findViewById(R.id.photo_icon);
        super.initUI(uiParameters.mBorderColor, SettingsConstants.SeparatorType.PLAIN, 0);

        setBackgroundColor(uiParameters.mCellBackgroundColor);
        
        // The same spacing goes on all four sides, so two adjacent tiles end up twice
        // photo_grid_spacing apart.
        int padding = getResources().getDimensionPixelSize(R.dimen.photo_grid_spacing);
        setPadding(padding, padding, padding, padding);

    }

    public ImageView getImageView() {
        return mImage;
    }

    /**
     * Only narrows the return type of generateParameters; the base class fills in every field.
     */
    public static class PhotoListGridCellUIParameters extends CommonListCellBaseUIParameters {

        @Override
        public PhotoListGridCellUIParameters generateParameters(String pSectionId) {
            super.generateParameters(pSectionId);
            return this;
        }
    }

}
