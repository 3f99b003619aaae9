package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.roots.BrowsingSettings.GBBrowsingModeType;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem.BrowsingElementLocation;
import com.obvizo.v2.core.roots.views.common.CommonMenuECopyrightView;

public class SlateMenuECopyrightView extends CommonMenuECopyrightView {

    public SlateMenuECopyrightView(Context context) {
        super(context);
    }

    public SlateMenuECopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlateMenuECopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Initialising the UI
     */
    public void initUI(SlateCopyrightUIParams uiParameters) {
        // Runs first, so the inherited setup is done before the title is fetched and styled here.
        super.initUI();

        //Views
        getViewTextTitle().setGravity(uiParameters.horizontalAlignGravity);

        //Applying UI Params
        int padding = getResources().getDimensionPixelSize(R.dimen.browsing_default_element_padding);
        // Padding goes on top and bottom only, and the gravity set above carries no vertical flag,
        // unlike the classic link row.
        setPadding(0, padding, 0, padding);
        // The height comes from cellHeight, so it depends on where the params were generated:
        // configured for BODY, fixed otherwise.
        setMinimumHeight(uiParameters.cellHeight);
    }

    /************************************************************************************
     *
     * UI PARAMS CLASS
     *
     ************************************************************************************/
    public static class SlateCopyrightUIParams extends SlateBaseElementUIParams {
        @Override
        public SlateCopyrightUIParams generateParameters(GBBrowsingModeType modeType, BrowsingElementLocation elementLocation) {
            // The cast holds because the base method returns this, whose runtime type is this
            // class.
            return (SlateCopyrightUIParams) super.generateParameters(modeType, elementLocation);
        }
    }

}
