package com.obvizo.v2.core.roots;

/**
 * Values of the root browsing settings that are read as enums.
 */
public class BrowsingSettingsConstants {

    /**
     * Width of the little swipe menu ("width"): icons only, or icons with their titles.
     */
    public enum MenuWidth { SMALL, LARGE }
}
