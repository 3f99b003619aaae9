/*
 * Row view for a classic link entry in the swipe menu; each constructor inflates
 * browsing_swipe_classic_link_layout. initUI only looks up the content, container, icon, title and
 * background child views and stores them. The getters hand these views out so other code can fill
 * and style the row, and they return null until initUI has run.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

public class SwipeMenuEClassicLinkView extends RelativeLayout {

    private ViewGroup viewLayoutContent;
    private LinearLayout viewInfosContainer;
    private ImageView viewImageIcon;
    private GBTextView viewTextTitle;
    private ImageView viewImageBackground;

    public SwipeMenuEClassicLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // With attachToRoot set to true, the inflated layout becomes a child of this
        // RelativeLayout, so the findViewById calls in initUI can reach its views.
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_classic_link_layout, this, true);
    }

    public SwipeMenuEClassicLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_classic_link_layout, this, true);
    }

    public SwipeMenuEClassicLinkView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_swipe_classic_link_layout, this, true);
    }


    /**
     * Call this after construction and before any getter, since it is the only place the view
     * fields are assigned.
     */
    public void initUI(SwipeBaseElementUIParams uiParams) {
        viewLayoutContent = (ViewGroup) findViewById(R.id.layout_content);
        viewInfosContainer = (LinearLayout) findViewById(R.id.layout_browsing_element_container);
        viewImageIcon = (ImageView) findViewById(R.id.iv_browsing_element_icon);
        viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);
        viewImageBackground = (ImageView) findViewById(R.id.iv_browsing_element_bg);
    }

    // GETTERS
    public LinearLayout getViewInfosContainer() {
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

    public ViewGroup getViewLayoutContent() {
        return viewLayoutContent;
    }
}
