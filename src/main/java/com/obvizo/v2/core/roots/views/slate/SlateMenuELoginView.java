/*
 * Login row for the slate menu. Constructors inflate the login layout. initUI finds the title, the
 * rounded user photo and their container, then centres the container vertically and applies the
 * login padding and minimum height. Callers fill the text and photo through the getters after
 * initUI.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.RoundedImageView;

public class SlateMenuELoginView extends RelativeLayout {

    private GBTextView viewTextTitle;
    private RoundedImageView viewImagePhoto;
    private LinearLayout viewContainer;

    public SlateMenuELoginView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_login_layout, this, true);
    }

    public SlateMenuELoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_login_layout, this, true);
    }

    public SlateMenuELoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_login_layout, this, true);
    }

    /**
     * Initialising the UI
     */
    public void initUI(SlateBaseElementUIParams uiParams) {

        //Views
        viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);
        // These lookups return null, and the later calls throw, if the inflated layout lacks these
        // ids.
        viewImagePhoto = (RoundedImageView) findViewById(R.id.iv_browsing_element_user_photo);
        viewContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);

        //Applying UI Params
        viewContainer.setGravity(uiParams.horizontalAlignGravity | Gravity.CENTER_VERTICAL);
        // Unlike the other slate rows, padding and minimum height come from login-specific
        // dimensions; the params supply only the horizontal gravity.
        int padding = this.getResources().getDimensionPixelSize(R.dimen.browsing_slate_classic_login_padding);
        setPadding(0, padding, 0, padding);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.browsing_slate_classic_login_min_height));
        viewImagePhoto.setImageRadius(1.0F);
    }

    public GBTextView getViewTextTitle() {
        return viewTextTitle;
    }

    /**
     * Exposed as a plain ImageView, so callers can set the photo without knowing the rounded type.
     */
    public ImageView getViewImagePhoto() {
        return viewImagePhoto;
    }

    /**
     * Null until initUI has run.
     */
    public LinearLayout getViewContainer() {
        return viewContainer;
    }
}
