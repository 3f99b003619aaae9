/*
 * Base class for widget loaders. The constructor stores the context, id and listener, and reads
 * the parent section id and the item limit from settings. Items placed in mWidgetItems reach the
 * listener through notifyDataRefreshed, which may first insert a header item. Failures are
 * reported through onWidgetItemsNotRetrieved. The first-widget and transparent-navbar flags are
 * set from outside and combine in isUnderNavbarEnabled.
 */
package com.obvizo.v2.core.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the items of one widget and hands them to its listener, after the widget's header when
 * the settings enable one.
 */
public abstract class WidgetLoader {

    public interface WidgetLoaderListener {
        void onWidgetItemsBuilt(List<GBWidgetItem> items, String widgetId);

        void onWidgetItemsNotRetrieved(String widgetId);
    }

    protected Context mContext;
    protected String mWidgetId;
    protected String mParentSectionWidgetId;
    /** The settings' nbItems; without one, every item is kept. */
    protected int mNbItems = Integer.MAX_VALUE;
    protected boolean mHeaderOnlyVerticalMargins;
    protected List<GBWidgetItem> mWidgetItems = new ArrayList<GBWidgetItem>();
    protected WidgetLoaderListener mListener;
    private boolean mIsFirstWidget, mIsNavbarTransparent;

    /**
     * Leaves the context, id and listener null. They must be set before notifyDataRefreshed or
     * startActivityWithAnim is used.
     */
    public WidgetLoader() {
    }

    public WidgetLoader(Context context, String widgetId, WidgetLoaderListener listener) {
        mContext = context;
        mWidgetId = widgetId;
        mListener = listener;
        mParentSectionWidgetId = WidgetsSettings.getGbsettingsWidgetsSectionid(widgetId);
        int nbItems = WidgetsSettings.getGbsettingsWidgetsNbitems(widgetId);
        // Zero or a negative setting keeps the Integer.MAX_VALUE default. Example: nbItems 6 sets
        // the limit to 6, while nbItems 0 leaves it unlimited.
        if (nbItems > 0) {
            mNbItems = nbItems;
        }
    }

    public abstract void buildGBWidgetItems();

    public void setIsFirstWidget(boolean isFirstWidget) {
        mIsFirstWidget = isFirstWidget;
    }

    public void setIsNavbarTransparent(boolean isNavbarTransparent) {
        mIsNavbarTransparent = isNavbarTransparent;
    }

    public boolean isStandalone() {
        return WidgetsSettings.getGbsettingsWidgetsNotaggregate(mWidgetId);
    }

    protected boolean isUnderNavbarEnabled(int position) {
        // True only for position 0 of the first widget while the navbar is transparent; every
        // other position, or any other widget, gives false.
        return mIsFirstWidget && mIsNavbarTransparent && position == 0;
    }

    protected void notifyDataRefreshed() {
        // An empty list gets no header, so an empty widget is passed on empty. The header is
        // inserted into mWidgetItems itself, at index 0, ahead of the built items.
        if (!mWidgetItems.isEmpty() && WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId)) {
            mWidgetItems.add(0, new GBWidgetHeader.Builder(mWidgetId, WidgetsFactory.TYPE_HEADER)
                    .setTitle(WidgetsSettings.getGbsettingsWidgetsHeaderTitle(mWidgetId))
                    .setOnlyVerticalMargins(mHeaderOnlyVerticalMargins)
                    .setId(mWidgetId + "_HEADER")
                    .setParentWidgetSectionId(mParentSectionWidgetId)
                    .build());
        }
        // A copy is passed, so later changes to mWidgetItems do not reach the list the listener
        // holds.
        mListener.onWidgetItemsBuilt(new ArrayList<GBWidgetItem>(mWidgetItems), mWidgetId);
    }

    protected void startActivityWithAnim(Intent intent, int enterAnimRes, int exitAnimRes) {
        mContext.startActivity(intent);
        // The transition override applies only when the context is an Activity; with any other
        // context the activity starts without it.
        if (mContext instanceof Activity) {
            ((Activity) mContext).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
    }
}
