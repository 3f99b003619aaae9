/*
 * Turns an ad banner into at most one widget item. buildGBWidgetItems creates an AdsBannerManager
 * with this loader as its listener. The manager answers through onAdExists or onAdFailed, which
 * replace the item list with a single AdItem wrapping the ad view, or with nothing, and notify the
 * loader's listener either way. AdIndicator later moves that same view into the widget cell each
 * time the cell is bound.
 */
package com.obvizo.v2.core.widgets.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetsFactory;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;
import com.obvizo.v2.data.ads.AdsBannerManager;
import com.obvizo.v2.data.ads.AdsManagerListener;
import com.obvizo.v2.data.ads.GBNativeAd;

/**
 * An ads widget: the banner ("homeBanner", or "homeRectangle" for the rectangle format) that the network of its
 * section's ad settings (else the app's) gives for the home ids; no item when there is no network or no ad.
 */
public class WidgetLoaderAds extends WidgetLoader implements AdsManagerListener {

    public WidgetLoaderAds(Context context, String widgetId, WidgetLoaderListener listener) {
        super(context, widgetId, listener);
    }

    @Override
    public void buildGBWidgetItems() {
        // The manager is not stored; its result arrives only through the callbacks below. mContext
        // is cast to Activity, so this throws ClassCastException for any other context. A campaign
        // format of 2 selects the rectangle placement, and any other value selects the banner.
        new AdsBannerManager((Activity) mContext, this, mParentSectionWidgetId,
                WidgetsSettings.getGbsettingsWidgetsCampainAndroidFormat(mWidgetId) == 2 ? "homeRectangle" : "homeBanner");
    }

    @Override
    public void onAdExists(View adView) {
        // Clearing first means a repeated callback still leaves exactly one item.
        mWidgetItems.clear();
        // The item's id is the widget id itself, matching the single item this widget can hold.
        mWidgetItems.add(new GBWidgetItem.Builder(new AdItem(adView), mWidgetId, WidgetsFactory.TYPE_AD).setId(mWidgetId).setParentWidgetSectionId(mParentSectionWidgetId).build());
        notifyDataRefreshed();
    }

    /**
     * A native ad neither changes the items nor notifies, so the widget keeps whatever it last
     * showed.
     */
    @Override
    public void onAdExists(GBNativeAd nativeAd) {
    }

    @Override
    public void onAdFailed() {
        // Notifying with an empty list lets the screen drop a previously shown ad.
        mWidgetItems.clear();
        notifyDataRefreshed();
    }

    /**
     * Holds the ad View instance itself rather than data, so every cell bound to this item shows
     * that one view.
     */
    private static class AdItem extends GBWidgetItem {
        private final View mAdView;

        AdItem(View adView) {
            mAdView = adView;
        }
    }

    /** The ad view inside the widget's cell. */
    public static class AdIndicator extends WidgetBaseIndicator {

        public AdIndicator(GBWidgetItem widgetItem) {
            super(widgetItem);
        }

        @Override
        public View getViewCell(Context context, ViewGroup parent) {
            return new WidgetCommonCell(context);
        }

        @Override
        public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters uiParameters) {
            ((WidgetCommonCell) holder.itemView).initUI((WidgetCommonBaseUIParameters) uiParameters);
        }

        @Override
        public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
            // Common binding runs first, before the ad view is placed.
            super.refreshCell(holder, adapter, uiParameters, position, columnPosition);
            WidgetCommonCell cell = (WidgetCommonCell) holder.itemView;
            View adView = ((AdItem) widgetItem).mAdView;
            // A View can have only one parent, so the ad is detached from any earlier cell before
            // being added here, or addView would throw IllegalStateException; the cell's content
            // is emptied first, so the ad is its only child.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            ((ViewGroup) cell.getContent()).removeAllViews();
            ((ViewGroup) cell.getContent()).addView(adView);
            manageBordersAndViewMargins(cell, uiParameters);
        }

        @Override
        public boolean isViewAllowedReuse() {
            // Returns false, since the cell's content is the single ad view moved in at binding.
            return false;
        }

        @Override
        public WidgetCommonBaseUIParameters getUIParameters(String sectionId) {
            // Read from settings for the section and this widget's id.
            return new WidgetCommonBaseUIParameters().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
        }
    }
}
