package com.obvizo.v2.core.roots.elements.tabbar;

/**
 * A tab bar element that may be moved from the bar to its fullscreen "other" menu.
 */
public interface ITabBarElementValidation {

    /**
     * True while the element is shown in the other menu instead of on the bar.
     */
    boolean isOnFullscreenMenu();

    void setOnFullscreenMenu(boolean isOnFullscreenMenu);
}
