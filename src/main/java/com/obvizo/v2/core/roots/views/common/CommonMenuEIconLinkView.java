package com.obvizo.v2.core.roots.views.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.views.GBTextView;

/**
 * A link cell of the tab bar and old grid menus: an icon with its title.
 */
public class CommonMenuEIconLinkView extends LinearLayout {

    private ImageView viewImageIcon;
    private GBTextView viewTextTitle;

    public CommonMenuEIconLinkView(Context context) {
        super(context);
        int padding = getResources().getDimensionPixelSize(R.dimen.browsing_default_element_padding);
        int iconSize = getResources().getDimensionPixelSize(R.dimen.browsing_icon_size);
        setPadding(padding, padding, padding, padding);
        viewImageIcon = new ImageView(context);
        // The icon is added before the title, so it comes first in either orientation: above the
        // title when vertical, left of it when horizontal.
        addView(viewImageIcon, new LayoutParams(iconSize, iconSize));
        viewTextTitle = new GBTextView(context);
        // One line, cut with an ellipsis at the end, so a long title never makes the cell taller.
        viewTextTitle.setMaxLines(1);
        viewTextTitle.setEllipsize(TextUtils.TruncateAt.END);
        addView(viewTextTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * VERTICAL puts the icon above the title (a tab, a grid cell), HORIZONTAL at its left (a row).
     */
    public void initUI(int orientation) {
        setOrientation(orientation);
        // A vertical cell is centred on both axes; a row is centred only vertically, so it starts
        // at the left. The title's left margin, equal to the cell's padding, separates it from the
        // icon only in a row.
        setGravity(orientation == VERTICAL ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        ((LayoutParams) viewTextTitle.getLayoutParams()).leftMargin = orientation == VERTICAL ? 0 : getPaddingLeft();
    }

    public ImageView getViewImageIcon() {
        return viewImageIcon;
    }

    public GBTextView getViewTextTitle() {
        return viewTextTitle;
    }
}
