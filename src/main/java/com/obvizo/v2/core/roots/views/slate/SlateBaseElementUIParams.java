/*
 * Fills a slate element's shared display settings (title font, cell height, horizontal gravity and
 * footer flags) from BrowsingSettings for one browsing mode. It returns itself so a subclass can
 * cast the result to its own type. Views read the public fields only after generateParameters has
 * run.
 */
package com.obvizo.v2.core.roots.views.slate;

import android.view.Gravity;

import com.obvizo.fanstv.R;
import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingSettings.GBBrowsingModeType;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem.BrowsingElementLocation;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.data.Settings;

public class SlateBaseElementUIParams extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters {

    public GBSettingsFont mTitleFont;
    public int cellHeight;
    public int horizontalAlignGravity;

    public boolean footerIsFloating;
    public boolean footerIsEnabled;
    public int footerBackgroundColor;

    /**
     * Each call overwrites every field, so one instance can be regenerated for another mode or
     * location.
     */
    public SlateBaseElementUIParams generateParameters(GBBrowsingModeType modeType, BrowsingElementLocation elementLocation) {
        mTitleFont = BrowsingSettings.getGBSettingsRootBrowsingOverridableTitlefont(modeType);

        // Only BODY reads the configured cell height; any other location gets the fixed slate link
        // height dimension, in pixels.
        switch (elementLocation) {
            case BODY:
                cellHeight = BrowsingSettings.getGBSettingsRootBrowsingBodyCellheight(modeType);
                break;
            default:
                cellHeight = GBApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.browsing_slate_classic_link_default_height);
                break;
        }

        // The configured alignment for this mode is turned into a Gravity value, with
        // Gravity.CENTER passed as the second argument.
        horizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingHorizontalalign(modeType), Gravity.CENTER);

        footerIsFloating = BrowsingSettings.getGBSettingsRootBrowsingFooterFloating(modeType);
        footerIsEnabled = BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(modeType);
        footerBackgroundColor = BrowsingSettings.getGBSettingsRootBrowsingFooterBackgroundcolor(modeType);

        // Returning this lets subclasses override with a covariant return type and cast the super
        // call's result.
        return this;
    }


}
