package com.obvizo.v2.core.maps.list.views;

import android.content.Context;

/** Grid list cell of the odd rows: thumbnail on the right. */
public class MapsListGridRightCell extends MapsListGridCell {

	public MapsListGridRightCell(Context context) {
		// true moves the image after the texts.
		super(context, true);
	}
}
