/*
 * A full-width photo list cell: each constructor inflates its layout into the inherited mContent
 * container. initUI runs the base setup, binds the image, date, title and background frame,
 * applies the section's fonts and list background from Settings, and then hides the frame. The
 * getters hand the bound views to whoever fills the cell, and they return null until initUI has
 * run.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.Settings;

public class PhotoListEdgeToEdgeCell extends CommonCell2 {
    
    private GBTextView viewTvDate, viewTvTitle;
    private ViewGroup viewFrameBackground;
    private ImageView viewIvImage;
    
    public PhotoListEdgeToEdgeCell(Context context) {
        super(context);
        
        LayoutInflater.from(context).inflate(R.layout.photo_list_edge_to_edge_cell, mContent, true);
    }

    public PhotoListEdgeToEdgeCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        LayoutInflater.from(context).inflate(R.layout.photo_list_edge_to_edge_cell, mContent, true);
    }

    public PhotoListEdgeToEdgeCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        LayoutInflater.from(context).inflate(R.layout.photo_list_edge_to_edge_cell, mContent, true);
    }
    
    /**
     * Adds nothing to the base parameters; the override only narrows the return type so the result
     * can be passed straight to initUI.
     */
    public static class PhotoListEdgeToEdgeCellUIParameters extends CommonListCellBaseUIParameters {
        
        @Override
        public PhotoListEdgeToEdgeCellUIParameters generateParameters(String sectionId) {
            
            super.generateParameters(sectionId);
            
            return this;
        }
    }
    
    public void initUI(PhotoListEdgeToEdgeCellUIParameters uiParameters) {
        // The base setup runs first; the views below are then looked up inside the inflated
        // layout.
        super.initUI(uiParameters);

        viewIvImage = (ImageView) findViewById(R.id.ivPhotoListEdgeToEdgeImage);
        viewTvDate = (GBTextView) findViewById(R.id.tvPhotoListEdgeToEdgeDateText);
        viewTvTitle = (GBTextView) findViewById(R.id.tvPhotoListEdgeToEdgeTitle);
        viewFrameBackground = (ViewGroup) findViewById(R.id.framePhotoListEdgeToEdgeBackground);
        
        // Both fonts are chosen per section through mSectionId, so the parameters must have been
        // generated for the right section.
        viewTvDate.setGBSettingsFont(Settings.getGbsettingsSectionsDatefont(uiParameters.mSectionId));
        viewTvTitle.setGBSettingsFont(Settings.getGbsettingsSectionsTitlefont(uiParameters.mSectionId));
        
        viewFrameBackground.setBackgroundColor(Settings.getGbsettingsSectionsListbackgroundcolor(uiParameters.mSectionId));
        // The opacity from Settings is handed to View.setAlpha, which takes a float where 0 is
        // fully transparent and 1 is opaque.
        viewFrameBackground.setAlpha(Settings.getGbsettingsSectionsListbackgroundopacity(uiParameters.mSectionId));
        
        // GONE removes the frame from layout entirely, so the color and alpha set above only show
        // if a caller makes the frame visible again.
        viewFrameBackground.setVisibility(View.GONE);
    }
    
    public GBTextView getTitleView() {return viewTvTitle;}
    public GBTextView getDateView() {return viewTvDate;}
    public ImageView getImageView() {return viewIvImage;}
    
}
