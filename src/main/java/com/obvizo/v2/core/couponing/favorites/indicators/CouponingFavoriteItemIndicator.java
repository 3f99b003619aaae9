/*
 * Coupon item indicator for the saved list. It reuses the classic list item and only swaps in the
 * section's saved-list styling. getUIParameters takes the parameter object built by the superclass
 * and overwrites ten fields covering fonts, thumbnail format, position and visibility, info
 * display, and cell background. Every other field keeps the classic list's value.
 */
package com.obvizo.v2.core.couponing.favorites.indicators;

import com.obvizo.v2.core.couponing.list.indicators.CouponingListClassicItemIndicator;
import com.obvizo.v2.core.couponing.list.views.CouponingListClassicItemView;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

public class CouponingFavoriteItemIndicator extends CouponingListClassicItemIndicator {

    public CouponingFavoriteItemIndicator(GBCoupon dataObject) {
        super(dataObject);
    }

    /**
     * Override UI parameters, return favorite list settings parameters
     *
     * @param sectionId to retrieved ui parameters
     * @return favorite  ui parameters settings
     */
    @Override
    public CouponingListClassicItemView.CouponingListClassicItemUIParameters getUIParameters(String sectionId) {
        // The object returned by the superclass is modified in place, so any field not assigned
        // below keeps the classic-list value for this section.
        CouponingListClassicItemView.CouponingListClassicItemUIParameters parameters = super.getUIParameters(sectionId);

        parameters.mTitleFont = Settings.getGbsettingsSectionsSavedTitleFont(sectionId);
        parameters.mSubtitleFont = Settings.getGbsettingsSectionsSavedSubtitleFont(sectionId);
        parameters.mInfosFont = Settings.getGbsettingsSectionsSavedInfosFont(sectionId);
        parameters.mThumbFormat = Settings.getGbsettingsSectionsSavedThumbFormat(sectionId);
        parameters.mThumbPosition = Settings.getGbsettingsSectionsSavedThumbPosition(sectionId);
        parameters.mShowThumb = Settings.getGbsettingsSectionsSavedShowThumb(sectionId);
        parameters.mShowInfos = Settings.getGbsettingsSectionsSavedShowInfos(sectionId);
        parameters.mInfosContenttype = Settings.getGbsettingsSectionsSavedInfosContentType(sectionId);
        // Background opacity and color both come from the saved-list settings; the fragment's
        // empty view reads the same color setting.
        parameters.mCellBackgroundOpacity = Settings.getGbsettingsSectionsSavedListbackgroundOpacity(sectionId);
        parameters.mCellBackgroundColor = Settings.getGbsettingsSectionsSavedListbackgroundColor(sectionId);

        return parameters;
    }

}
