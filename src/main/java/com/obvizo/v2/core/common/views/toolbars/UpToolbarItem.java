/*
 * Inflates the up button layout into itself. initUI then finds its ImageButton, gives it an icon
 * that changes with its state, and passes clicks to the toolbar listener together with this item,
 * whose type names the action.
 */
package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.obvizo.fanstv.R;

/**
 * Button of the "up" detail toolbars: the on icon when pressed or selected, the off icon otherwise.
 */
public class UpToolbarItem extends CommonToolbarItem {

	public UpToolbarItem(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.up_toolbar_item, this, true);
	}

	/**
	 * Must run after the constructor, because it looks up the inflated button. A null icon keeps
	 * the layout's own image.
	 */
	public void initUI(String sectionId, Bitmap icon, final AbstractToolbar.CommonToolbarListener listener, ItemType type) {
		setType(type);
		mImageButton = (ImageButton) findViewById(R.id.toolbar_item);
		if (icon != null) {
			StateListDrawable states = new StateListDrawable();
			states.addState(new int[]{android.R.attr.state_pressed}, createToolbarIconOn(icon, sectionId));
			states.addState(new int[]{android.R.attr.state_selected}, createToolbarIconOn(icon, sectionId));
			// The empty state set matches every state, so it has to be added last:
			// StateListDrawable uses the first entry that matches.
			states.addState(new int[]{}, createToolbarIconOff(icon, sectionId));
			mImageButton.setImageDrawable(states);
		}
		// With a null listener, the button gets no click handler.
		if (listener != null) {
			mImageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.notifyToolbarButtonClicked(UpToolbarItem.this);
				}
			});
		}
	}
}
