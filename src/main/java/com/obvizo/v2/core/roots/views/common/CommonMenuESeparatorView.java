/*
 * A horizontal separator line. Each constructor inflates the separator layout into this view, and
 * initUI then finds the line and its container by id. It sizes and colours the line from a
 * separator element and centres it in the container. initUI must run after construction and
 * receive a non-null element.
 */
package com.obvizo.v2.core.roots.views.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementSeparator;

public class CommonMenuESeparatorView extends RelativeLayout {

    private FrameLayout viewLineSeparator;
    private LinearLayout viewRootContainer;

    public CommonMenuESeparatorView(Context context) {
        super(context);
        // attachToRoot true adds the layout's children directly under this view, which
        // findViewById later relies on.
        LayoutInflater.from(context).inflate(R.layout.browsing_common_separator_layout, CommonMenuESeparatorView.this, true);
    }

    public CommonMenuESeparatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_common_separator_layout, CommonMenuESeparatorView.this, true);
    }

    public CommonMenuESeparatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browsing_common_separator_layout, CommonMenuESeparatorView.this, true);
    }

    public void initUI(GBBaseBrowsingElementSeparator gbBaseBrowsingElementSeparator) {
        viewLineSeparator = (FrameLayout)findViewById(R.id.root_separator_line);
        viewRootContainer = (LinearLayout)findViewById(R.id.root_separator_container);

        // The cast requires the line's parent in the inflated layout to be a LinearLayout; any
        // other parent throws ClassCastException here.
        LinearLayout.LayoutParams lpView = (LinearLayout.LayoutParams) viewLineSeparator.getLayoutParams();
        // The element's height is used directly as a pixel height; no density conversion happens
        // here.
        lpView.height = gbBaseBrowsingElementSeparator.getHeight();
        lpView.width = LinearLayout.LayoutParams.MATCH_PARENT;
        viewLineSeparator.setLayoutParams(lpView);

        viewLineSeparator.setBackgroundColor(gbBaseBrowsingElementSeparator.getColor());
        // Gravity.CENTER centres the line on both axes when the container is larger than the line.
        viewRootContainer.setGravity(Gravity.CENTER);

        // Requests a redraw so the new colour shows; the setLayoutParams call has already
        // requested a new layout.
        invalidate();
    }


    // -------------------------------------------------------------------------------
    //                                      GETTERS / SETTERS METHODS
    // -------------------------------------------------------------------------------

    public FrameLayout getViewLineSeparator() {
        // Both getters return null until initUI has run.
        return viewLineSeparator;
    }

    public LinearLayout getViewRootContainer() {
        return viewRootContainer;
    }
}
