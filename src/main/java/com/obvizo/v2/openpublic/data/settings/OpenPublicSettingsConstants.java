package com.obvizo.v2.openpublic.data.settings;

/**
 * Holds enums of the open public build's settings, alongside SettingsConstants.
 */
public class OpenPublicSettingsConstants {

    /** Root types an open public build may add; none is handled yet. */
    public enum OpenPublicRootType { NONE }
}
