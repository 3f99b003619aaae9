/*
 * Profile row for the swipe menu; each constructor inflates browsing_swipe_login_layout. initUI
 * looks up the container, the photo and the bottom and right name texts, and gives the photo an
 * image radius; callers then fill these views through the getters. The displayed-name view is
 * never looked up in the layout and holds only what its setter receives, so its getter returns
 * null until that setter is called.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;

public class SwipeMenuELoginView extends RelativeLayout {

    private static final String TAG = SwipeMenuELoginView.class.getSimpleName();

    private LinearLayout viewRootContainer;
    private RoundedImageView viewImageProfile;
    private GBTextView viewTextProfileNameDisplayed;
    private GBTextView viewTextProfileNameBottom;
    private GBTextView viewTextProfileNameRight;

    public SwipeMenuELoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browsing_swipe_login_layout, this, true);
    }

    public SwipeMenuELoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_swipe_login_layout, this, true);
    }

    public SwipeMenuELoginView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_swipe_login_layout, this, true);
    }

    /**
     * Run this before the getters; until then, each looked-up view field is null.
     */
    public void initUI(SwipeBaseElementUIParams uiParams) {
        viewRootContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);
        viewImageProfile = (RoundedImageView) findViewById(R.id.iv_browsing_element_user_photo);
        viewTextProfileNameBottom = (GBTextView) findViewById(R.id.tv_browsing_element_bottom_title);
        viewTextProfileNameRight = (GBTextView) findViewById(R.id.tv_browsing_element_right_title);

        // The radius is applied here, after the lookup, because the photo view only exists once
        // findViewById has returned it.
        viewImageProfile.setImageRadius(1.0F);
    }


    // GETTERS & SETTERS

    public RoundedImageView getViewImageProfile() {
        return viewImageProfile;
    }

    public GBTextView getViewTextProfileNameDisplayed() {
        return viewTextProfileNameDisplayed;
    }

    public LinearLayout getViewRootContainer() {
        return viewRootContainer;
    }

    public GBTextView getViewTextProfileNameBottom() {
        return viewTextProfileNameBottom;
    }

    public GBTextView getViewTextProfileNameRight() {
        return viewTextProfileNameRight;
    }
    /**
     * Stores the given view as is; nothing else in this class assigns this field.
     */
    public void setViewTextProfileNameDisplayed(GBTextView viewTextProfileNameDisplayed) {
        this.viewTextProfileNameDisplayed = viewTextProfileNameDisplayed;
    }
}
