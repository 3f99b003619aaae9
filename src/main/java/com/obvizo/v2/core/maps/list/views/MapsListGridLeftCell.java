package com.obvizo.v2.core.maps.list.views;

import android.content.Context;

/** Grid list cell of the even rows: thumbnail on the left. */
public class MapsListGridLeftCell extends MapsListGridCell {

	public MapsListGridLeftCell(Context context) {
		// false keeps the image first, where the layout puts it.
		super(context, false);
	}
}
