/*
 * A classic-style photo list cell that inflates its photo layout into the cell_content container
 * of the CommonCell2 base layout. It adds no setup of its own, so all configuration goes through
 * the base class.
 */
package com.obvizo.v2.core.photos.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.cells.CommonCell2;

public class PhotoListClassicCell extends CommonCell2 {

	public PhotoListClassicCell(Context context) {
		super(context);

		// The container is looked up only after super() returns, because the lookup relies on the
		// base constructor's views; each constructor repeats the same two steps.
		ViewGroup cellContent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.photo_listclassic_cell,
				cellContent, true);
	}

	public PhotoListClassicCell(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		ViewGroup cellContent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.photo_listclassic_cell,
				cellContent, true);
	}

	public PhotoListClassicCell(Context context, AttributeSet attrs) {
		super(context, attrs);

		ViewGroup cellContent = (ViewGroup) findViewById(R.id.cell_content);
		LayoutInflater.from(context).inflate(R.layout.photo_listclassic_cell,
				cellContent, true);
	}

}
