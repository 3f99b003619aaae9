package com.obvizo.v2.core.roots.views.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.obvizo.v2.core.common.views.GBTextView;

public class CommonMenuECopyrightView extends RelativeLayout {


    // -------------------------------------------------------------------------------
    //                                      MEMBERS
    // -------------------------------------------------------------------------------

    private GBTextView viewTextTitle;


    // -------------------------------------------------------------------------------
    //                                      CONSTRUCTORS
    // -------------------------------------------------------------------------------

    public CommonMenuECopyrightView(Context context) {
        super(context);
    }

    public CommonMenuECopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonMenuECopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // -------------------------------------------------------------------------------
    //                                      INIT METHODS
    // -------------------------------------------------------------------------------

    protected void initUI(){
        // The guard makes repeat calls harmless: a second initUI neither adds a second text view
        // nor resets its settings.
        if (viewTextTitle == null){
            viewTextTitle = new GBTextView(getContext());
            // Must come before getLayoutParams: adding without params gives the child default
            // RelativeLayout params, which the cast below relies on, and before addView the params
            // are null.
            addView(viewTextTitle);
            viewTextTitle.setMaxLines(1);
            viewTextTitle.setEllipsize(TextUtils.TruncateAt.END);
            RelativeLayout.LayoutParams lpText = (LayoutParams) viewTextTitle.getLayoutParams();
            // Filling the parent's width bounds the single line, so long text ends in an ellipsis
            // at the view's edge.
            lpText.width = LayoutParams.MATCH_PARENT;
            viewTextTitle.setLayoutParams(lpText);
        }
    }

    // -------------------------------------------------------------------------------
    //                                      GETTERS / SETTERS METHODS
    // -------------------------------------------------------------------------------

    public GBTextView getViewTextTitle() {
        // Returns null until initUI has created the view.
        return viewTextTitle;
    }
}
