package com.obvizo.v2.data;

/**
 * Enums of the app settings. A settings string maps to the constant of the same name; an unknown
 * or missing string gives the default chosen by the Settings getter.
 */
public class SettingsConstants {

    public enum ModuleType {
        ARTICLE, PHOTO, VIDEO, TWITTER, SOUND, EVENT, MAPS_DISTANT, MAP, USERLIST, BOOKMARK, CLICKTO, LOYALTY,
        PROFILE, LIVE, WIDGETS, UNKNOWN
    }

    public enum TemplateType {
        ARTICLE_LIST_CLASSIC, ARTICLE_LIST_CLASSIC_UNE, ARTICLE_LIST_GRID_CLASSIC, ARTICLE_LIST_VISUELS,
        ARTICLE_LIST_SLIDESHOW, ARTICLE_LIST_UNEGRID,
        VIDEO_LIST_CLASSIC, VIDEO_LIST_CLASSIC_UNE, VIDEO_LIST_GRID_CLASSIC, VIDEO_LIST_VISUELS,
        VIDEO_LIST_SLIDESHOW, VIDEO_LIST_UNEGRID,
        AGENDA_LIST_EXPANDABLE, AGENDA_LIST_MAP_EXPANDABLE, MAP_LIST_CLASSIC, MAP_LIST_GRID, SOUND_LIST_CLASSIC,
        USER_LIST_GRID,
        ARTICLE_DETAIL_TOOLBARUP, ARTICLE_DETAIL_TOOLBAR_SWIPE, ARTICLE_DETAIL_TOOLBAR_ANDROID,
        SOUND_DETAIL_TOOLBAR_SWIPE, SOUND_DETAIL_TOOLBAR_ANDROID,
        PHOTO_LIST_CLASSIC, PHOTO_LIST_EDGE_TO_EDGE, PHOTO_LIST_GRID, PHOTO_LIST_INSTAGRAM, PHOTO_LIST_PINTEREST,
        UNKNOWN
    }

    public enum Service { PODCAST, SOUNDCLOUD }

    public enum HorizontalAlign { LEFT, CENTER, RIGHT }

    public enum VerticalAlign { TOP, CENTER, BOTTOM }

    public enum ThumbFormat { SQUARE, WIDE }

    public enum ThumbPosition { LEFT, RIGHT }

    public enum SeparatorType { PLAIN }

    public enum BulletDisplayType { START_DATE, HOUR, CURRENT_DATE, NOW_MENTION }

    public enum ToolbarButtonType { COMMENT, FAVORITE, SHARE, ADD, UNKNOWN }

    public enum VideoItem { CAMERA, DURATION, PLAY }

    public enum ScheduleFrequency { SINGLE, DAILY, WEEKLY, MONTHLY }
}
