/*
 * Logo row for the slate menu. Constructors inflate the logo layout. initUI finds the logo image,
 * the logo title and their container, then applies horizontal gravity, default vertical padding
 * and the params' cell height. The getters hand the image and title to the caller for content and
 * return null before initUI.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

public class SlateMenuELogoView extends RelativeLayout {

    private ImageView viewImageLogo;
    private GBTextView viewTextLogo;
    private LinearLayout viewsContainer;

    public SlateMenuELogoView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_slate_logo_layout, this, true);
    }

    public SlateMenuELogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_slate_logo_layout, this, true);
    }

    public SlateMenuELogoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_slate_logo_layout, this, true);
    }

    /**
     * Initialising the UI
     */
    public void initUI(SlateBaseElementUIParams uiParams) {

        //Views
        viewImageLogo = (ImageView) findViewById(R.id.iv_browsing_element_image_logo);
        viewTextLogo = (GBTextView) findViewById(R.id.tv_browsing_element_logo_title);
        // The container, not this layout, receives the gravity, so the image and title are
        // positioned together.
        viewsContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);

        //Applying UI Params
        viewsContainer.setGravity(uiParams.horizontalAlignGravity);
        // Only horizontal gravity is set above, with no vertical centring flag, so vertical
        // placement is left to the layout and this padding.
        int padding = this.getResources().getDimensionPixelSize(R.dimen.browsing_default_element_padding);
        setPadding(0, padding, 0, padding);
        // cellHeight is a minimum; taller content can still grow the row.
        setMinimumHeight(uiParams.cellHeight);
    }

    public GBTextView getViewTextLogo() {
        return viewTextLogo;
    }

    public ImageView getViewImageLogo() {
        return viewImageLogo;
    }
}
