/*
 * Shows the tab bar's fullscreen menu view inside a screen with a collapsed navbar and no right
 * buttons. The menu view can be attached before or after the layout exists.
 * attachTabbarFullscreenMenuView stores it and places it at once if the container is built.
 * onCreateView places any stored view when it first builds the layout. The layout is built once
 * and returned again on later onCreateView calls.
 */
package com.obvizo.v2.core.roots.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.fragments.SimpleNavbarFragment;
import com.obvizo.v2.core.roots.views.tabbar.TabBarFullscreenRootMenuView;

public class TabbarRootOtherMenuFragment extends SimpleNavbarFragment
{

    private ViewGroup layoutContainer;
    private FrameLayout layoutMenuContainer;
    private TabBarFullscreenRootMenuView attachedTabbarFullscreenMenuView;

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // Set on every call, before the parent builds its layout.
        mSectionId = "other";

        if (layoutContainer == null)
        {
            // We retrieve the base layout of the parent
            layoutContainer = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

            // and we inflate and add our custom layout into the "content" FrameLayout
            inflater.inflate(R.layout.tabbar_root_other_menu_layout, getContentView(), true);

            layoutMenuContainer = (FrameLayout) layoutContainer.findViewById(
                    R.id.layout_root_other_menu_container);
            // The menu starts below the navbar, which lies over the content.
            layoutMenuContainer.setPadding(0, mUnderNavbarHeight, 0, 0);

            // Covers a menu view attached before this layout existed.
            if (attachedTabbarFullscreenMenuView != null) {
                layoutMenuContainer.removeAllViews();
                layoutMenuContainer.addView(attachedTabbarFullscreenMenuView);

                setupMenuLayoutParams();
            }
        }

        // Runs on every call, including when the cached layout is reused.
        mNavbar.removeRightButtons();

        return layoutContainer;
    }

    /**
     * Runs only after addView. FrameLayout gives a child without params default ones, so this cast
     * has params to read. The menu is then stretched to fill the container and asked to refresh.
     */
    private void setupMenuLayoutParams() {
        FrameLayout.LayoutParams lpMenu = (FrameLayout.LayoutParams) attachedTabbarFullscreenMenuView.getLayoutParams();

        lpMenu.width = FrameLayout.LayoutParams.MATCH_PARENT;
        lpMenu.height = FrameLayout.LayoutParams.MATCH_PARENT;

        attachedTabbarFullscreenMenuView.refreshUIElements();
    }

    @Override
    protected boolean isNavbarCollapsed() {
        return true;
    }

    public void attachTabbarFullscreenMenuView(TabBarFullscreenRootMenuView attachView) {
        // A null view is ignored. A view still inside another parent is detached first, because
        // Android refuses to add a view that already has a parent.
        if (attachView != null) {
            if (attachView.getParent() != null
                    && attachView.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) attachView.getParent();
                parentView.removeView(attachView);
            }

            attachedTabbarFullscreenMenuView = attachView;

            if (layoutMenuContainer != null) {
                layoutMenuContainer.removeAllViews();
                layoutMenuContainer.addView(attachedTabbarFullscreenMenuView);

                setupMenuLayoutParams();
            }
        }
    }

    public boolean isAlreadyViewAttached() {
        return attachedTabbarFullscreenMenuView != null;
    }
}
