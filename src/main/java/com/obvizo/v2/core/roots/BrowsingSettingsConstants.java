package com.obvizo.v2.core.roots;

public class BrowsingSettingsConstants {

    /**
     * Width of the little swipe menu.
     */
    public enum MenuWidth {
        /**
         * The default when "width" is unset.
         */
        SMALL,
        LARGE
    }
}
