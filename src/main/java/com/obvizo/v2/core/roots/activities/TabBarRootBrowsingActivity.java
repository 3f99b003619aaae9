/*
 * Adds a second, full-screen view to the tab bar mode, listing the elements of the "other" tab.
 * That view is created alongside the bar in createMenuView, so a menu rebuild replaces both
 * together. Clicking the "other" tab shows a fragment holding that view in the content area. Every
 * other click goes to the base handling. Each selection is applied to both the bar and the
 * full-screen view.
 */
package com.obvizo.v2.core.roots.activities;

import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.fragments.TabbarRootOtherMenuFragment;
import com.obvizo.v2.core.roots.views.AbsRootMenuView;
import com.obvizo.v2.core.roots.views.tabbar.TabBarFullscreenRootMenuView;
import com.obvizo.v2.core.roots.views.tabbar.TabBarRootMenuView;

/**
 * Root screen of the tab bar mode: the bar stays under the content; its "other" tab shows the
 * elements that do not fit on the bar in the content area.
 */
public class TabBarRootBrowsingActivity extends AbsRootBrowsingActivity {

    /**
     * Set in createMenuView, which the base onCreate runs before opening the first section. The
     * field is therefore set before selectElement first uses it.
     */
    private TabBarFullscreenRootMenuView mOtherMenuView;

    @Override
    protected BrowsingSettings.GBBrowsingModeType getGBBrowsingModeType() {
        return BrowsingSettings.GBBrowsingModeType.BROWSING_MODE_TABBAR;
    }

    @Override
    protected AbsRootMenuView createMenuView() {
        // The full-screen view is initialised here but not added to any layout. The "other"
        // fragment receives it later, on click.
        mOtherMenuView = new TabBarFullscreenRootMenuView(this);
        mOtherMenuView.initMenuUI(this);
        return new TabBarRootMenuView(this);
    }

    @Override
    protected boolean isMenuOverContent() {
        // False puts the bar in the bottom bar container at wrap-content height, with no menu
        // button. It also makes the base hideMenu do nothing.
        return false;
    }

    @Override
    public void onClick(GBBaseBrowsingElementItem item) {
        // Only the "other" tab is handled here. Its element is selected so the bar marks that tab.
        if (item.getElementItemType() == GBBaseBrowsingElementItem.ElementItemType.GBELEMENT_TABBAROTHERMENU) {
            TabbarRootOtherMenuFragment otherMenu = new TabbarRootOtherMenuFragment();
            otherMenu.attachTabbarFullscreenMenuView(mOtherMenuView);
            showContent(otherMenu);
            selectElement(item.getElementId());
        } else {
            super.onClick(item);
        }
    }

    @Override
    protected void selectElement(String elementId) {
        super.selectElement(elementId);
        // Mirrors the selection so that an element shown in the full-screen list is marked there
        // too.
        mOtherMenuView.selectElementIndicator(elementId);
    }
}
