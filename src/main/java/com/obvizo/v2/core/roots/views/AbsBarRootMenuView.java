package com.obvizo.v2.core.roots.views;

import android.content.Context;
import android.widget.LinearLayout;

import com.obvizo.v2.core.roots.BrowsingSettings;

/**
 * A menu always shown under the content: its elements in mBar (a row unless the subclass turns it), on the menu's
 * background colour.
 */
public abstract class AbsBarRootMenuView extends AbsRootMenuView {

    protected LinearLayout mBar;

    public AbsBarRootMenuView(Context context) {
        super(context);
    }

    @Override
    protected void initUI() {
        // A new LinearLayout is horizontal by default, so the elements form a row unless a
        // subclass changes the orientation.
        mBar = new LinearLayout(getContext());
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The bar itself carries the mode's menu background colour.
        setBackgroundColor(BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(getGBBrowsingModeType()));
    }

    /**
     * The bar is always shown, so refreshing, showing and hiding need nothing here.
     */
    @Override
    protected void onRefreshUIElements() {
    }

    @Override
    public void onShowMenu() {
    }

    @Override
    public void onHiddingMenu() {
    }
}
