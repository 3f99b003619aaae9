package com.obvizo.v2.core.roots.views.little_swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.views.common.CommonMenuECopyrightView;

public class LittleSwipeMenuECopyrightView extends CommonMenuECopyrightView {


    // -------------------------------------------------------------------------------
    //                                      CONSTRUCTORS
    // -------------------------------------------------------------------------------

    public LittleSwipeMenuECopyrightView(Context context) {
        super(context);
    }

    public LittleSwipeMenuECopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LittleSwipeMenuECopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    // -------------------------------------------------------------------------------
    //                                      INIT METHODS
    // -------------------------------------------------------------------------------

    public void initUI(final LittleSwipeBaseElementUIParams uiParameters, GBBaseBrowsingElementItem.BrowsingElementLocation elementLocation){
        // Runs first so the title exists before any caller uses getViewTextTitle; repeat calls do
        // not add a second title.
        super.initUI();
        // uiParameters must be non-null and already filled by generateParameters; otherwise the
        // footer colour is 0 and the background is transparent.
        setBackgroundColor(uiParameters.mFooterBackgroundcolor);
    }
}
