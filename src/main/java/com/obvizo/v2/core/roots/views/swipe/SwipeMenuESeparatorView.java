/*
 * Swipe-menu separator that adds nothing to CommonMenuESeparatorView and only passes each
 * constructor's arguments up, so it can be created from code or from XML.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.roots.views.common.CommonMenuESeparatorView;

public class SwipeMenuESeparatorView extends CommonMenuESeparatorView {

    public SwipeMenuESeparatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public SwipeMenuESeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SwipeMenuESeparatorView(Context context) {
        super(context);
    }
}
