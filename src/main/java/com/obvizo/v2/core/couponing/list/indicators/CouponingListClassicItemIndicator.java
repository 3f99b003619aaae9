/*
 * Links a GBCoupon to a CouponingListClassicItemView for the recycler library. getViewCell creates
 * the view, and getUIParameters reads the section's list settings into one parameters object.
 * initCell applies that object to a view, and refreshCell puts this indicator's coupon into the
 * view.
 */
package com.obvizo.v2.core.couponing.list.indicators;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.couponing.list.views.CouponingListClassicItemView;
import com.obvizo.v2.core.data.models.couponing.GBCoupon;
import com.obvizo.v2.data.Settings;

/** One coupon row of a coupon list, styled by the section's list settings. */
public class CouponingListClassicItemIndicator extends GBRecyclerViewIndicator<CouponingListClassicItemView, GBCoupon, CouponingListClassicItemView.CouponingListClassicItemUIParameters> {

    public CouponingListClassicItemIndicator(GBCoupon dataObject) {
        super(dataObject);
    }

    @Override
    public CouponingListClassicItemView getViewCell(Context context, ViewGroup parent) {
        // The view is built in code, so its layout params are set here: the full width of the
        // list, with height that wraps the content.
        CouponingListClassicItemView view = new CouponingListClassicItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public void initCell(GBRecyclerViewHolder<CouponingListClassicItemView> holder, CouponingListClassicItemView.CouponingListClassicItemUIParameters uiParameters) {
        // Must run before refreshCell on a view, because setCoupon reads the parameters that
        // initUI stores.
        holder.getView().initUI(uiParameters);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder<CouponingListClassicItemView> holder, GBBaseRecyclerAdapter adapter,
                            CouponingListClassicItemView.CouponingListClassicItemUIParameters uiParameters, int position, int columnPosition) {
        // Only the coupon changes here; the look stays as initCell set it.
        holder.getView().setCoupon(getObjectData());
    }

    @Override
    public CouponingListClassicItemView.CouponingListClassicItemUIParameters getUIParameters(String sectionId) {
        CouponingListClassicItemView.CouponingListClassicItemUIParameters parameters = new CouponingListClassicItemView.CouponingListClassicItemUIParameters();
        parameters.mTitleFont = Settings.getGbsettingsSectionsTitlefont(sectionId);
        parameters.mSubtitleFont = Settings.getGbsettingsSectionsSubtitlefont(sectionId);
        // The infos line reuses the subtitle font setting; no separate infos font is read.
        parameters.mInfosFont = Settings.getGbsettingsSectionsSubtitlefont(sectionId);
        parameters.mThumbFormat = Settings.getGbsettingsSectionsThumbformat(sectionId);
        parameters.mThumbPosition = Settings.getGbsettingsSectionsThumbposition(sectionId);
        parameters.mShowThumb = Settings.getGbsettingsSectionsShowthumb(sectionId);
        parameters.mShowInfos = Settings.getGbsettingsSectionsShowinfos(sectionId);
        // May be an invalid string, in which case the view passes null to getInfosText.
        parameters.mInfosContenttype = Settings.getGbsettingsSectionsInfosContentType(sectionId);
        parameters.mCellBackgroundOpacity = Settings.getGbsettingsSectionsListbackgroundopacity(sectionId);
        parameters.mCellBackgroundColor = Settings.getGbsettingsSectionsListbackgroundcolor(sectionId);
        // Each getUIParameters call creates one placeholder bitmap.
        parameters.mDefaultBitmap = CommonListCellBaseUIParameters.createDefaultBitmap(sectionId);
        return parameters;
    }
}
