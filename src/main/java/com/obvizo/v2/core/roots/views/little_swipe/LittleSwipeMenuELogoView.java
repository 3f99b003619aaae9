/*
 * The header logo of the little swipe menu. Each constructor inflates the logo layout into this
 * LinearLayout. initUI binds the logo image and paints the background with the header colour, the
 * same field the header login row uses. Callers set the image through getViewImageLogo after
 * initUI.
 */
package com.obvizo.v2.core.roots.views.little_swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;

public class LittleSwipeMenuELogoView extends LinearLayout {

    private ImageView viewImageLogo;

    public LittleSwipeMenuELogoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_little_swipe_logo_layout, LittleSwipeMenuELogoView.this, true);
    }

    public LittleSwipeMenuELogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_little_swipe_logo_layout, LittleSwipeMenuELogoView.this, true);
    }

    public LittleSwipeMenuELogoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_little_swipe_logo_layout, LittleSwipeMenuELogoView.this, true);
    }


    // -------------------------------------------------------------------------------
    //                                      INIT UI
    // -------------------------------------------------------------------------------

    public void initUI(LittleSwipeBaseElementUIParams uiParams) {
        // Stays null if the layout has no view with this id.
        viewImageLogo = (ImageView)findViewById(R.id.iv_browsing_element_image_logo);
        // uiParams must be non-null; if it was never filled, the colour is 0 and the background is
        // transparent.
        setBackgroundColor(uiParams.mHeaderBackgroundcolor);
    }

    // -------------------------------------------------------------------------------
    //                                      GETTERS/SETTERS METHODS
    // -------------------------------------------------------------------------------

    public ImageView getViewImageLogo() {
        // Returns null until initUI has run.
        return viewImageLogo;
    }
}
