/*
 * The row view for a classic link in the little swipe menu. Each constructor inflates the row
 * layout into this view, and initUI binds the background image, the info container, the icon, the
 * title and the bottom divider by id. Callers then fill those views through the getters, which
 * return null until initUI has run.
 */
package com.obvizo.v2.core.roots.views.little_swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

public class LittleSwipeMenuEClassicLinkView extends RelativeLayout {

    private ImageView viewImageBackground;
    private LinearLayout viewInfosContainer;
    private View viewBottomDivider;
    private ImageView viewImageIcon;
    private GBTextView viewTextTitle;


    public LittleSwipeMenuEClassicLinkView(Context context) {
        super(context);
        // getContext() here is the context just passed to super, so the layout inflates with the
        // caller's context.
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_little_swipe_classic_link_layout, LittleSwipeMenuEClassicLinkView.this, true);
    }

    public LittleSwipeMenuEClassicLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_little_swipe_classic_link_layout, LittleSwipeMenuEClassicLinkView.this, true);
    }

    public LittleSwipeMenuEClassicLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_little_swipe_classic_link_layout, LittleSwipeMenuEClassicLinkView.this, true);
    }

    // -------------------------------------------------------------------------------
    //                                      INIT UI
    // -------------------------------------------------------------------------------

    public void initUI(LittleSwipeBaseElementUIParams uiParams) {

        // Each lookup expects its id in the inflated layout: a missing id leaves the field null,
        // and a view of another type throws ClassCastException.
        viewInfosContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);
        viewImageIcon = (ImageView)findViewById(R.id.iv_browsing_element_icon);
        viewTextTitle = (GBTextView)findViewById(R.id.tv_browsing_element_title);
        viewImageBackground = (ImageView) findViewById(R.id.iv_browsing_element_bg);
        // The divider is kept as a plain View, so it needs no cast.
        viewBottomDivider = findViewById(R.id.v_browsing_bottom_divider);
    }

    // -------------------------------------------------------------------------------
    //                                      GETTERS/SETTERS METHODS
    // -------------------------------------------------------------------------------

    public LinearLayout getViewInfosContainer() {
        // Returns null until initUI has run.
        return viewInfosContainer;
    }

    public ImageView getViewImageIcon() {
        return viewImageIcon;
    }

    public GBTextView getViewTextTitle() {
        return viewTextTitle;
    }

    public ImageView getViewImageBackground() {
        return viewImageBackground;
    }

    public View getViewBottomDivider() {
        return viewBottomDivider;
    }
}
