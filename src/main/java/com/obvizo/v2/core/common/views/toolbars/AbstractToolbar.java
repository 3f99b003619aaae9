/*
 * Holds what every detail toolbar shares: the listener its buttons report to and the list of those
 * buttons, which subclasses fill. The three constructors only pass their arguments on to
 * LinearLayout.
 */
package com.obvizo.v2.core.common.views.toolbars;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the detail toolbars: subclasses build their buttons into itemsList and report clicks to
 * mListener.
 */
public abstract class AbstractToolbar extends LinearLayout {

	protected CommonToolbarListener mListener;
	/**
	 * Starts empty for each toolbar instance; subclasses add their items here.
	 */
	protected List<CommonToolbarItem> itemsList = new ArrayList<CommonToolbarItem>();

	public AbstractToolbar(Context context) {
		super(context);
	}

	public AbstractToolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AbstractToolbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public interface CommonToolbarListener {
		void notifyToolbarButtonClicked(CommonToolbarItem item);
	}
}
