package com.obvizo.v2.openpublic.routes;

import android.content.Intent;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.openpublic.data.settings.OpenPublicSettings;
import com.obvizo.v2.openpublic.data.settings.OpenPublicSettingsConstants;

public class OpenPublicNavigationFactory {

    private static final String TAG = OpenPublicNavigationFactory.class.getSimpleName();

	/**
	 * Return navigation Intent for user clicking on module's item
	 *
	 * @param sectionId Module's sectionId (to be sent to activity in intent option)
	 * @return Intent for the open public activity, or null when there is no redirection
	 */
    public static Intent getNavigationIntent(String sectionId) {
        // Nothing in this method sets isOverride to true, so the extra below is never added and
        // the result is always null.
        boolean isOverride = false;
        Intent intent = null;
        OpenPublicSettingsConstants.OpenPublicRootType rootType = OpenPublicSettings.getGbsettingsRootType();
        // The open public root type is checked before the regular browsing mode. The fallback
        // branch only logs.
        if (rootType != OpenPublicSettingsConstants.OpenPublicRootType.NONE) {
            switch (rootType) {
            }
            GBLog.d(TAG, "No new open public activity for root type ");

        } else {
            // Has no cases apart from default, so every browsing mode only reaches the log line.
            BrowsingSettings.GBBrowsingModeType browsingModeType = Settings.getGbsettingsRootType();
            switch (browsingModeType) {
                default:
                    break;
            }
            GBLog.d(TAG, "No activity redirection for root type " + browsingModeType);
        }

        // Both checks must pass before the intent is used, because it is only non-null when an
        // override is set.
        if (isOverride && sectionId != null) {
            intent.putExtra("sectionId", sectionId);
        }

        return intent;
    }
}
