/*
 * One clickable shortcut inside a slate shortcut row. initUI stores the link and listener, sets
 * the title and picks which icon view to show from the location and alignment. It then sets this
 * view's own margins in the parent LinearLayout and loads the icon bitmap, tinting it unless the
 * icon is marked colored. A click on the whole view reports the stored link to the listener.
 * SlateMenuEShortcutView adds this view to its container before calling initUI, which the margin
 * code needs.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem.BrowsingElementLocation;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementShortcuts.ElementShortcutLink;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator.OnElementIndicatorClickListener;
import com.obvizo.v2.core.roots.views.slate.SlateMenuEShortcutView.SlateShortcutUIParams;

public class SlateMenuEShortcutChildView extends RelativeLayout implements View.OnClickListener {

    private static final String TAG = SlateMenuEShortcutChildView.class.getSimpleName();

    /**
     * Set by initUI and passed back on click; null before then.
     */
    private ElementShortcutLink elementShortcutLink;
    private OnElementIndicatorClickListener onElementIndicatorClickListener;

    private ImageView viewImageIconTop;
    private ImageView viewImageIconLeft;
    private GBTextView viewTextTitle;

    public SlateMenuEShortcutChildView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_shortcut_child_layout, this, true);
    }

    public SlateMenuEShortcutChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_shortcut_child_layout, this, true);
    }

    public SlateMenuEShortcutChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.browsing_slate_shortcut_child_layout, this, true);
    }

    /**
     * Initialising the UI
     */
    public void initUI(     SlateShortcutUIParams uiParams,
                            ElementShortcutLink shortcutLink,
                            OnElementIndicatorClickListener clickListener,
                            BrowsingElementLocation elementLocation) {

        //Link and click listener
        this.elementShortcutLink = shortcutLink;
        // May be null, in which case onClick does nothing.
        this.onElementIndicatorClickListener = clickListener;

        //Basic Views
        viewImageIconTop = (ImageView) findViewById(R.id.iv_browsing_element_icon_top);
        viewImageIconLeft = (ImageView) findViewById(R.id.iv_browsing_element_icon_left);
        viewTextTitle = (GBTextView) findViewById(R.id.tv_browsing_element_title);

        //Applying UI Params
        viewTextTitle.setGBSettingsFont(uiParams.shortcutsTitleFont);
        // The title text is set even where the title view is hidden below.
        viewTextTitle.setText(shortcutLink.getTitle());

        ImageView viewImageIconDisplayed;
        // Footer shortcuts show their title, with the icon above it when the alignment is exactly
        // centre-horizontal and beside it otherwise. Elsewhere only the top icon shows and the
        // title is hidden.
        if (elementLocation == BrowsingElementLocation.FOOTER) {
            viewTextTitle.setVisibility(View.VISIBLE);

            // This is an equality test, so a gravity with any extra flag counts as not centred.
            if (uiParams.horizontalAlignGravity == Gravity.CENTER_HORIZONTAL) {
                viewImageIconTop.setVisibility(View.VISIBLE);
                viewImageIconLeft.setVisibility(View.GONE);
                viewImageIconDisplayed = viewImageIconTop;
            } else {
                viewImageIconTop.setVisibility(View.GONE);
                viewImageIconLeft.setVisibility(View.VISIBLE);
                viewImageIconDisplayed = viewImageIconLeft;
            }

        } else {
            viewImageIconTop.setVisibility(View.VISIBLE);
            viewImageIconLeft.setVisibility(View.GONE);
            viewTextTitle.setVisibility(View.GONE);
            viewImageIconDisplayed = viewImageIconTop;
        }

        int margin = getResources().getDimensionPixelSize(R.dimen.browsing_slate_shortcut_icon_margin);
        // The cast needs this view to already sit in a LinearLayout, as addShortcutChild arranges;
        // before addView getLayoutParams would give no params to change.
        LinearLayout.LayoutParams lpShortcut = (LinearLayout.LayoutParams) getLayoutParams();

        // Left-aligned rows space shortcuts only on the right: a full margin after titled ones and
        // a quarter otherwise. Other alignments put half a margin on each side. With a 16 px
        // margin that is 16 or 4 on the right when left-aligned, and 8 on each side otherwise.
        if (uiParams.horizontalAlignGravity == Gravity.LEFT) {
            if (Utils.isStringValid(shortcutLink.getTitle())) {
                lpShortcut.rightMargin = margin;
            } else {
                lpShortcut.rightMargin = margin / 4;
            }
            // Setting the params back makes the parent lay out again with the changed margins.
            setLayoutParams(lpShortcut);
        } else {
            lpShortcut.rightMargin = lpShortcut.leftMargin = margin / 2;
            setLayoutParams(lpShortcut);
        }

        Bitmap bitmapIcon;
        // Colored icons are shown as stored; others are recoloured with shortcutsIconColor from
        // the params.
        if (shortcutLink.getIcon().isColored()) {
            bitmapIcon = DataManager.instance().getSettingsBitmap(shortcutLink.getIcon().getImageUrl());
        } else {
            bitmapIcon = UiUtils.createColoredBitmap(DataManager.instance().getSettingsBitmap(shortcutLink.getIcon().getImageUrl()), uiParams.shortcutsIconColor);
        }
        viewImageIconDisplayed.setImageBitmap(bitmapIcon);

        // Registered last, so a click can only arrive once the link and listener are stored.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on this view itself report the link.
        if (v == this) {
            if (onElementIndicatorClickListener != null) {
                onElementIndicatorClickListener.onClick(elementShortcutLink);
            }
        }
    }

}
