/*
 * Snapshot of swipe-menu styling for one browsing mode. generateParameters reads it from
 * BrowsingSettings into public fields, and the swipe element views read those fields to style
 * themselves. Every field is filled in one pass and the method returns this; until it runs, fields
 * hold Java defaults (0, false, null). Alignment settings become Gravity flags through Settings,
 * and the body values serve as fallbacks for the header and footer. Only the left side of each
 * margin setting is kept.
 */
package com.obvizo.v2.core.roots.views.swipe;

import android.view.Gravity;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;
import com.obvizo.v2.data.Settings;

public class SwipeBaseElementUIParams extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters {

    //Cell background settings
    public int mBackgroundcolor;
    public GBSettingsImage mBackgroundimage;
    /**
     * Comes from the overridable selected-background setting, while the selected image below comes
     * from the body setting.
     */
    public int mOverridableSelectedBackgroundcolor;
    public GBSettingsImage mSelectedBackgroundimage;
    public boolean mAlwaysOpen;
    public boolean mShowShadow;
    public boolean mContentOpacity;

    public GBSettingsFont mOverridableTitleFont;

    //Overridable settings
    public boolean                  mOverridableShowIcon;
    public int                      mOverridableIconSelectedcolor;
    public int                      mOverridableIconNormalcolor;
    public GBSettingsImage mOverridableIconSelectedtexture;
    public GBSettingsImage mOverridableIconNormaltexture;

    //Body settings
    public int                      mBodyVerticalAlignGravity;
    /**
     * SwipeMenuECopyrightView uses this as the minimum height of body cells.
     */
    public int mBodyCellheight;
    public int                      mBodyHorizontalAlignGravity;
    public int                      mBodyMarginLeft;

    //Header settings
    public boolean                  mHeaderEnabled;
    public int                      mHeaderHorizontalAlignGravity;
    public int                      mHeaderMarginLeft;
    public int                      mHeaderBackgroundcolor;
    public boolean                  mHeaderFloating;

    //Footer settings
    public boolean                  mFooterEnabled;
    public int                      mFooterHorizontalAlignGravity;
    public int                      mFooterMarginLeft;
    public int                      mFooterBackgroundcolor;
    public boolean                  mFooterFloating;

    public SwipeBaseElementUIParams() {
    }

    public SwipeBaseElementUIParams generateParameters(BrowsingSettings.GBBrowsingModeType gbBrowsingModeType, GBBaseBrowsingElementItem.BrowsingElementLocation browsingElementLocation) {

        //Cell background settings
        mBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(gbBrowsingModeType);
        mBackgroundimage = BrowsingSettings.getGBSettingsRootBrowsingBackgroundimage(gbBrowsingModeType);
        mOverridableSelectedBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableSelectedbackgroundcolor(gbBrowsingModeType);
        mSelectedBackgroundimage = BrowsingSettings.getGBSettingsRootBrowsingBodySelectedbackgroundimage(gbBrowsingModeType);
        mOverridableTitleFont = BrowsingSettings.getGBSettingsRootBrowsingOverridableTitlefont(gbBrowsingModeType);

        //Overridable settings
        mOverridableShowIcon = BrowsingSettings.getGBSettingsRootBrowsingOverridableShowicon(gbBrowsingModeType);
        mOverridableIconSelectedcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedcolor(gbBrowsingModeType);
        mOverridableIconNormalcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormalcolor(gbBrowsingModeType);
        mOverridableIconSelectedtexture = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedtexture(gbBrowsingModeType);
        mOverridableIconNormaltexture = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormaltexture(gbBrowsingModeType);

        //Body settings
        mBodyVerticalAlignGravity = Settings.convertVerticalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingBodyVerticalalign(gbBrowsingModeType), Gravity.CENTER_VERTICAL);
        mBodyCellheight = BrowsingSettings.getGBSettingsRootBrowsingBodyCellheight(gbBrowsingModeType);
        // Computed before the header and footer lines because both pass this value as their
        // fallback; placed below them, they would receive 0 on a first call or the previous call's
        // value on later ones.
        mBodyHorizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingBodyHorizontalalign(gbBrowsingModeType), Gravity.CENTER_HORIZONTAL);
        // Only the left margin is kept; the other sides of the margin setting are not stored.
        mBodyMarginLeft = BrowsingSettings.getGBSettingsRootBrowsingBodyMargin(gbBrowsingModeType).getLeftMargin();

        //Header settings
        mHeaderEnabled = BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(gbBrowsingModeType);
        mHeaderBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingHeaderBackgroundColor(gbBrowsingModeType);
        mHeaderFloating = BrowsingSettings.getGBSettingsRootBrowsingHeaderFloating(gbBrowsingModeType);
        // Whenever the converter falls back to its default, the header gets the body's horizontal
        // gravity; for example, a body aligned CENTER_HORIZONTAL gives a centred header.
        mHeaderHorizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingHeaderHotizontalalign(gbBrowsingModeType), mBodyHorizontalAlignGravity);
        mHeaderMarginLeft = BrowsingSettings.getGBSettingsRootBrowsingHeaderMargin(gbBrowsingModeType).getLeftMargin();


        //Footer settings
        mFooterEnabled = BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(gbBrowsingModeType);
        mFooterBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingFooterBackgroundcolor(gbBrowsingModeType);
        mFooterFloating = BrowsingSettings.getGBSettingsRootBrowsingFooterFloating(gbBrowsingModeType);
        mFooterHorizontalAlignGravity = Settings.convertHorizontalSettingsAlignToGravity(BrowsingSettings.getGBSettingsRootBrowsingFooterHorizontalalign(gbBrowsingModeType), mBodyHorizontalAlignGravity);
        mFooterMarginLeft = BrowsingSettings.getGBSettingsRootBrowsingFooterMargin(gbBrowsingModeType).getLeftMargin();


        mAlwaysOpen = BrowsingSettings.getGBSettingsRootBrowsingAlwaysopen(gbBrowsingModeType);
        mShowShadow = BrowsingSettings.getGBSettingsRootBrowsingShowshadow(gbBrowsingModeType);
        mContentOpacity = BrowsingSettings.getGBSettingsRootBrowsingContentopacity(gbBrowsingModeType);

        // Returning this lets a caller create and fill an instance in one expression, such as new
        // SwipeBaseElementUIParams().generateParameters(mode, location).
        return this;
    }
}
