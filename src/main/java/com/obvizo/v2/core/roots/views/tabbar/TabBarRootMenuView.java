package com.obvizo.v2.core.roots.views.tabbar;

import android.content.Context;
import android.widget.LinearLayout;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.tabbar.ITabBarElementValidation;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.core.roots.views.AbsBarRootMenuView;

import java.util.List;

/**
 * The tab bar: one tab per root element kept on the bar (the first four, then "other" when there
 * are more than five), always shown under the content.
 */
public class TabBarRootMenuView extends AbsBarRootMenuView {

    public TabBarRootMenuView(Context context) {
        super(context);
    }

    @Override
    protected void onAddingIndicators(List<GBBaseBrowsingElementIndicator> headerIndicators, List<GBBaseBrowsingElementIndicator> bodyIndicators, List<GBBaseBrowsingElementIndicator> footerIndicators, List<GBBaseBrowsingElementIndicator> rootIndicators) {
        // Every root element not flagged for the fullscreen menu gets a tab, so the two menus
        // split the root elements between them.
        for (GBBaseBrowsingElementIndicator indicator : rootIndicators) {
            if (!((ITabBarElementValidation) indicator.getObjectData()).isOnFullscreenMenu()) {
                // Width 0 with weight 1 shares the bar equally among the tabs kept: five tabs get
                // a fifth each.
                mBar.addView(indicator.getStaticView(getContext()), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        refreshUIElements();
    }

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR;
    }
}
