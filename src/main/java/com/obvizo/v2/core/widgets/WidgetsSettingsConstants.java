/*
 * Horizontal alignment choices read from widget settings, such as header alignment.
 */
package com.obvizo.v2.core.widgets;

public class WidgetsSettingsConstants {

    public enum HorizontalAlign {
        LEFT,
        CENTER,
        RIGHT
    }

}
