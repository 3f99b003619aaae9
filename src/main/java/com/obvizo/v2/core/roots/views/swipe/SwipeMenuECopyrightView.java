package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.views.common.CommonMenuECopyrightView;

public class SwipeMenuECopyrightView extends CommonMenuECopyrightView {

    public SwipeMenuECopyrightView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    public SwipeMenuECopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public SwipeMenuECopyrightView(Context context) {
        super(context);
    }

    public void initUI(SwipeBaseElementUIParams uiParameters, GBBaseBrowsingElementItem.BrowsingElementLocation elementLocation) {
        super.initUI();

        // elementLocation must not be null, because switching on a null enum throws
        // NullPointerException. Only the body placement sets a minimum height; header and footer
        // leave it untouched.
        switch (elementLocation) {
            case HEADER:
                getViewTextTitle().setGravity(uiParameters.mHeaderHorizontalAlignGravity);
                break;

            case BODY:
                getViewTextTitle().setGravity(uiParameters.mBodyHorizontalAlignGravity);
                setMinimumHeight(uiParameters.mBodyCellheight);
                break;

            case FOOTER:
                getViewTextTitle().setGravity(uiParameters.mFooterHorizontalAlignGravity);
                break;
        }

        // The footer background colour is applied for every placement, header and body included.
        setBackgroundColor(uiParameters.mFooterBackgroundcolor);
    }


}
