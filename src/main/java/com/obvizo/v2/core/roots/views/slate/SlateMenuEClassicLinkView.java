/*
 * A relative layout for one classic slate link row. Each constructor inflates the link layout into
 * this view. initUI, which must run before getViewTextTitle returns anything, finds the title and
 * applies font, gravity, minimum height and vertical margins from a SlateBaseElementUIParams.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

public class SlateMenuEClassicLinkView extends RelativeLayout {

    private GBTextView viewTextTitle;

    public SlateMenuEClassicLinkView(Context context) {
        super(context);
        // Attaching to this makes the inflated children part of this view, so findViewById in
        // initUI can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_slate_classic_link_layout, this, true);
    }

    public SlateMenuEClassicLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_slate_classic_link_layout, this, true);
    }

    public SlateMenuEClassicLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.browsing_slate_classic_link_layout, this, true);
    }

    /**
     * Initialising the UI
     */
    public void initUI(SlateBaseElementUIParams uiParams) {

        //Views
        viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);

        //Applying UI Params
        setMinimumHeight(uiParams.cellHeight);
        viewTextTitle.setGBSettingsFont(uiParams.mTitleFont);
        // Vertical centring is always added to the configured horizontal gravity.
        viewTextTitle.setGravity(uiParams.horizontalAlignGravity | Gravity.CENTER_VERTICAL);

        int padding = this.getResources().getDimensionPixelSize(R.dimen.browsing_default_element_padding);
        // The cast needs the title's parent in the inflated layout to give it
        // RelativeLayout.LayoutParams, or it throws ClassCastException. The margins are written
        // straight into that existing params object.
        LayoutParams lpViewTitle = (LayoutParams) viewTextTitle.getLayoutParams();
        lpViewTitle.topMargin = lpViewTitle.bottomMargin = padding;
    }

    /**
     * Null until initUI has run.
     */
    public GBTextView getViewTextTitle() {
        return viewTextTitle;
    }
}
