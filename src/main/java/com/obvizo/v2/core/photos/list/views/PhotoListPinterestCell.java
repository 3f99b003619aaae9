/*
 * A Pinterest-style photo cell: each constructor inflates its layout into the cell_content
 * container of the CommonCell2 base layout. initUI runs the base setup with the border color and a
 * plain separator, binds the image, and applies the section background color with even padding.
 * The image is reachable both as the public img field and through getImg, and it is null until
 * initUI.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.cells.CommonCell2;
import com.obvizo.v2.data.SettingsConstants;

public class PhotoListPinterestCell extends CommonCell2 {
	
	private static final String TAG = PhotoListPinterestCell.class
	        .getSimpleName();

    public ImageView img;

	public PhotoListPinterestCell(Context context) {
		super(context);

		// The container is looked up after super() returns, because it belongs to the layout the
		// base constructor builds.
		ViewGroup cellContent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.photo_list_pinterest_cell,
				cellContent, true);
	}

	public PhotoListPinterestCell(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		ViewGroup cellContent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(
				R.layout.photo_list_pinterest_cell, cellContent, true);
	}

	public PhotoListPinterestCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewGroup cellContent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(
				R.layout.photo_list_pinterest_cell, cellContent, true);
	}
	
	/**
	 * Only narrows the return type of generateParameters so the result can be passed straight to
	 * initUI.
	 */
	public static class PhotoListPinterestCellUIParameters extends CommonListCellBaseUIParameters {
		@Override
		public PhotoListPinterestCellUIParameters generateParameters(
				String sectionId) {
			
			super.generateParameters(sectionId);
			
			return this;
		}
	}

	public void initUI(PhotoListPinterestCellUIParameters uiParameters) {
		super.initUI(uiParameters.mBorderColor, SettingsConstants.SeparatorType.PLAIN, 0);

		img = (ImageView) findViewById(R.id.pinterest_img);

		setBackgroundColor(uiParameters.mCellBackgroundColor);
		
		// Equal padding on every side means two neighboring cells end up twice
		// photo_cell_pinterest_space apart.
		int padding = getResources().getDimensionPixelSize(R.dimen.photo_cell_pinterest_space);
		setPadding(padding, padding, padding, padding);
	}


    public ImageView getImg() {
        return img;
    }
}
