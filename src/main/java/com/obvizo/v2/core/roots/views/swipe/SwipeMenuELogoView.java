/*
 * Header logo entry for the swipe menu, holding an image logo and a text logo inside one
 * container. initUI looks up these views and styles them from the header settings in
 * SwipeBaseElementUIParams: header alignment, a maximum image height taken from resources, and the
 * header background colour.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

public class SwipeMenuELogoView extends RelativeLayout {

    private LinearLayout viewsContainer;
    private GBTextView viewTextLogo;
    private ImageView viewImageLogo;

    public SwipeMenuELogoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_logo_layout, this, true);
    }

    public SwipeMenuELogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_logo_layout, this, true);
    }

    public SwipeMenuELogoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_logo_layout, this, true);
    }

    public void initUI(SwipeBaseElementUIParams uiParams) {
        viewImageLogo = (ImageView) findViewById(R.id.iv_browsing_element_image_logo);
        viewTextLogo = (GBTextView) findViewById(R.id.tv_browsing_element_logo_title);
        viewsContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);

        // The container and the text share the header gravity, so the image and the text line up
        // the same way.
        viewsContainer.setGravity(uiParams.mHeaderHorizontalAlignGravity);
        viewTextLogo.setGravity(uiParams.mHeaderHorizontalAlignGravity);

        // The dimension is converted to whole pixels because setMaxHeight expects pixels;
        // ImageView applies this cap only when adjustViewBounds is enabled.
        viewImageLogo.setMaxHeight(getResources().getDimensionPixelSize(R.dimen.browsing_swipe_logo_max_height));

        // The header background colour covers the whole entry, not just the inner container.
        setBackgroundColor(uiParams.mHeaderBackgroundcolor);
    }

    public GBTextView getViewTextLogo() {
        return viewTextLogo;
    }

    public ImageView getViewImageLogo() {
        return viewImageLogo;
    }

}
