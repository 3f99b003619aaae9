/*
 * The user profile row of the little swipe menu. Each constructor inflates the login layout into
 * this view, and initUI binds the container, the rounded profile image and the title by id. initUI
 * also picks the background from the element's location: the header colour in the header, the
 * footer colour in the footer, and no colour change in any other location.
 */
package com.obvizo.v2.core.roots.views.little_swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;

public class LittleSwipeMenuELoginView extends RelativeLayout {

    private static final String TAG = LittleSwipeMenuELoginView.class.getSimpleName();

    private LinearLayout viewRootContainer;
    private RoundedImageView viewImageProfile;
    private GBTextView viewTextTitle;


    public LittleSwipeMenuELoginView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_little_swipe_login_layout, LittleSwipeMenuELoginView.this, true);
    }

    public LittleSwipeMenuELoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_little_swipe_login_layout, LittleSwipeMenuELoginView.this, true);
    }

    public LittleSwipeMenuELoginView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.browsing_little_swipe_login_layout, LittleSwipeMenuELoginView.this, true);
    }


    // -------------------------------------------------------------------------------
    //                                      INIT UI
    // -------------------------------------------------------------------------------

    public void initUI(LittleSwipeBaseElementUIParams uiParams, GBBaseBrowsingElementItem.BrowsingElementLocation elementLocation) {
        // Lookups expect these ids in the login layout; a mismatched view type throws
        // ClassCastException here.
        viewRootContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);
        viewImageProfile = (RoundedImageView) findViewById(R.id.iv_browsing_element_user_photo);
        viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);

        // Set on every initUI call, before the background is chosen.
        viewImageProfile.setImageRadius(1f);

        // The enum is compared by identity, so the two checks cannot both match; a null location
        // matches neither and leaves the background unchanged.
        if (elementLocation == GBBaseBrowsingElementItem.BrowsingElementLocation.HEADER){
            setBackgroundColor(uiParams.mHeaderBackgroundcolor);
        }
        // uiParams is read only when the location is header or footer, so it may be null for any
        // other location.
        if (elementLocation == GBBaseBrowsingElementItem.BrowsingElementLocation.FOOTER){
            setBackgroundColor(uiParams.mFooterBackgroundcolor);
        }
    }

    // -------------------------------------------------------------------------------
    //                                      GETTERS/SETTERS METHODS
    // -------------------------------------------------------------------------------

    public LinearLayout getViewRootContainer() {
        // These getters return null until initUI has run.
        return viewRootContainer;
    }

    public RoundedImageView getViewImageProfile() {
        return viewImageProfile;
    }

    public GBTextView getViewTextTitle() {
        return viewTextTitle;
    }
}
