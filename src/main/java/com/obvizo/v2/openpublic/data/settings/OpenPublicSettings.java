package com.obvizo.v2.openpublic.data.settings;

import com.obvizo.v2.data.Settings;

public class OpenPublicSettings {

	@SuppressWarnings("unused")
    private static final String TAG = OpenPublicSettings.class.getSimpleName();

    // No open public root types are currently handled, so every root name maps to NONE
    private static OpenPublicSettingsConstants.OpenPublicRootType getOpenPublicRootType(String rootName) {
        return OpenPublicSettingsConstants.OpenPublicRootType.NONE;
    }

    /**
     * Reads the root type string from the app settings. It currently always yields NONE, so
     * callers never take an open public branch.
     */
    public static OpenPublicSettingsConstants.OpenPublicRootType getGbsettingsRootType() {
        return getOpenPublicRootType(Settings.getGbsettingsRootTypeString());
    }
}
