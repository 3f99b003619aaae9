package com.obvizo.v2.core.roots.views.little_swipe;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsImage;
import com.obvizo.v2.core.roots.BrowsingSettings;
import com.obvizo.v2.core.roots.BrowsingSettingsConstants;
import com.obvizo.v2.core.roots.elements.GBBaseBrowsingElementItem;
import com.obvizo.v2.core.roots.indicators.GBBaseBrowsingElementIndicator;

public class LittleSwipeBaseElementUIParams extends GBBaseBrowsingElementIndicator.AbsBrowsingIndicatorUIParameters{

    /**
     * Colours are kept as the int values BrowsingSettings returns and are passed unchanged to
     * setBackgroundColor by the views.
     */
    public int mBackgroundcolor;
    /**
     * Image settings stay as GBSettingsImage objects; they are not loaded or resolved here.
     */
    public GBSettingsImage mBackgroundimage;
    public int mOverridableSelectedBackgroundcolor;
    public GBSettingsImage mSelectedBackgroundimage;
    public GBSettingsFont mOverridableTitleFont;
    public int mOverridableIconNormalcolor;
    public int mOverridableIconSelectedcolor;
    public GBSettingsImage mOverridableIconNormaltexture;
    public GBSettingsImage mOverridableIconSelectedtexture;
    public int mBodySeparatorColor;
    /**
     * Flags are copied as read for the mode; nothing in this class acts on them.
     */
    public boolean mHeaderEnabled;
    public int mHeaderBackgroundcolor;
    public boolean mFooterEnabled;
    public int mFooterBackgroundcolor;
    public boolean mAlwaysOpen;
    public boolean mShowShadow;
    public boolean mContentOpacity;
    /**
     * Width is kept as a BrowsingSettingsConstants.MenuWidth value, not as pixels.
     */
    public BrowsingSettingsConstants.MenuWidth mWidth;


    /**
     * Every field is reassigned on each call, so reusing one instance for another mode replaces
     * all earlier values. The covariant return type lets callers use the result without a cast.
     */
    @Override
    public LittleSwipeBaseElementUIParams generateParameters(BrowsingSettings.GBBrowsingModeType modeType, GBBaseBrowsingElementItem.BrowsingElementLocation location){
        mBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingBackgroundcolor(modeType);
        mBackgroundimage = BrowsingSettings.getGBSettingsRootBrowsingBackgroundimage(modeType);
        mOverridableSelectedBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableSelectedbackgroundcolor(modeType);
        // This value comes from the body-level selected background image setting, while the fields
        // around it use root-level getters.
        mSelectedBackgroundimage = BrowsingSettings.getGBSettingsRootBrowsingBodySelectedbackgroundimage(modeType);
        mOverridableTitleFont = BrowsingSettings.getGBSettingsRootBrowsingOverridableTitlefont(modeType);
        mOverridableIconSelectedcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedcolor(modeType);
        mOverridableIconNormalcolor = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormalcolor(modeType);
        mOverridableIconSelectedtexture = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconSelectedtexture(modeType);
        mOverridableIconNormaltexture = BrowsingSettings.getGBSettingsRootBrowsingOverridableIconNormaltexture(modeType);
        mBodySeparatorColor = BrowsingSettings.getGBSettingsRootBrowsingBodySeparatorColor(modeType);
        mHeaderEnabled = BrowsingSettings.getGBSettingsRootBrowsingHeaderEnabled(modeType);
        mHeaderBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingHeaderBackgroundColor(modeType);
        mFooterEnabled = BrowsingSettings.getGBSettingsRootBrowsingFooterEnabled(modeType);
        mFooterBackgroundcolor = BrowsingSettings.getGBSettingsRootBrowsingFooterBackgroundcolor(modeType);
        mAlwaysOpen = BrowsingSettings.getGBSettingsRootBrowsingAlwaysopen(modeType);
        mShowShadow  = BrowsingSettings.getGBSettingsRootBrowsingShowshadow(modeType);
        mContentOpacity = BrowsingSettings.getGBSettingsRootBrowsingContentopacity(modeType);
        mWidth = BrowsingSettings.getGBSettingsRootBrowsingWidth(modeType);
        return this;
    }

}
