/*
 * Loads the widgets configured for one section and passes their built items on to registered
 * listeners. loadWidgets reads the section's widget ids, creates a loader for each valid id, and
 * then starts loading. Loading sends non-standalone content loaders into one aggregated request
 * when the section's content source has a URL, and every other loader builds its own items.
 * Aggregated results come back in itemsRetrieved, which gives each widget's list to its loader,
 * and built items arrive in onWidgetItemsBuilt for tagging and dispatch. refreshWidgets reuses the
 * loader map, so loadWidgets must run first.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.utils.NavbarUtils;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.data.Settings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The Manager that parses all the list of widgets for a given section The steps
 * are : - build the mWidgetLoaders list => map by widgetId - check if there are
 * some widget that need to be aggregated, put them in a separate list - launch
 * query to retrieve the data - once the data is retrieved,
 * itemsRetrieved() is called here - send back the data from child
 * WidgetLoaders to the registered listeners
 */
public class WidgetsManager implements IDataManager.ItemsAggregatListener, WidgetLoader.WidgetLoaderListener {

    /**
     * Implemented by the host of the widget list; each success call carries one batch plus whether
     * earlier items should be dropped first.
     */
    public interface WidgetManagerListener {

        void onDataRefreshedSuccess(List<GBWidgetItem> mWidgetItems, boolean cleanPreviousData);

        void onDataRefreshedError();
    }

    private final String                       mSectionId;
    private Context                            mContext;
    /**
     * Set true by a clean load and cleared after the next delivered batch, so only that batch asks
     * listeners to drop previous data.
     */
    private boolean                            mShouldCleanListFirst;

    /**
     * Listeners are held weakly so registration does not keep them alive; cleared references are
     * skipped when notifying.
     */
    private List<WeakReference<WidgetManagerListener>> mListenerRefList     = new ArrayList<WeakReference<WidgetManagerListener>>();

    /**
     * Configured widget order; an id's index here becomes the rank of its items, and it stays
     * empty if the section has no targets.
     */
    private List<String>                       mListWidgetIds;
    /**
     * Only ids whose loader was created and not flagged invalid are present; being a HashMap,
     * iteration does not follow configured order.
     */
    private Map<String, WidgetLoader>          mWidgetLoaders      = new HashMap<String, WidgetLoader>();
    private List<WidgetLoaderContent>          mAggregatedWidgetLoaders = new ArrayList<WidgetLoaderContent>();

    public WidgetsManager(Context context, String sectionId) {
        mSectionId = sectionId;
        mContext = context;
        mShouldCleanListFirst = true;
        mListWidgetIds = new ArrayList<String>();
    }

    public void loadWidgets() {
        String[] widgetTargets = Settings.getGbsettingsSectionsWidgettargets(mSectionId);
        if (widgetTargets != null && widgetTargets.length > 0) {
            // Arrays.asList returns a fixed-size list backed by the settings array.
            mListWidgetIds = Arrays.asList(widgetTargets);
        }

        boolean isNavbarTranslucent = NavbarUtils.isNavbarTransparent(mSectionId);

        if (widgetTargets != null && widgetTargets.length > 0) {
            // build map of widgetLoaders
            boolean isFirstWidget = true;
            for (String widgetId : widgetTargets) {
                WidgetLoader widgetLoader = WidgetsFactory.createWidgetLoader(mContext, widgetId, this);
                if (widgetLoader != null && !WidgetsSettings.getGbsettingsWidgetsNotvalid(widgetId)) {
                    // Only the first valid widget receives setIsFirstWidget, and it gets the
                    // translucency flag, so it is marked true only under a translucent navbar.
                    if (isFirstWidget) {
                        isFirstWidget = false;
                        widgetLoader.setIsFirstWidget(isNavbarTranslucent);
                    }
                    widgetLoader.setIsNavbarTransparent(isNavbarTranslucent);
                    mWidgetLoaders.put(widgetId, widgetLoader);
                }
            }

            // The initial load clears the list and accepts cached data.
            startLoadWidgets(true, true);
        }
    }

    public void refreshWidgets() {
        // A refresh keeps existing items and skips the cache; it leaves mShouldCleanListFirst
        // unchanged, so it stays false after the first batch.
        startLoadWidgets(false, false);
    }

    private void startLoadWidgets(boolean shouldCleanListFirst, boolean acceptCachedData) {
        mAggregatedWidgetLoaders.clear();
        if (shouldCleanListFirst) {
            mShouldCleanListFirst = shouldCleanListFirst;
        }
        if (mAggregatedWidgetLoaders.isEmpty()) {
            // Aggregation is possible only when the section's content source has a non-null URL.
            boolean aggregatorAvailable = Utils.isStringNonNull(Settings.getGbsettingsSectionsContentsourceObject(mSectionId).getUrl());
            for (WidgetLoader widgetLoader : mWidgetLoaders.values()) {
                // Example: with a URL set, a non-standalone WidgetLoaderContent joins the
                // aggregated list, while a standalone one or any other loader builds its items
                // immediately.
                if (aggregatorAvailable && widgetLoader instanceof WidgetLoaderContent && !widgetLoader.isStandalone()) {
                    mAggregatedWidgetLoaders.add((WidgetLoaderContent)widgetLoader);
                } else {
                    widgetLoader.buildGBWidgetItems();
                }
            }
        }
        // launch aggregation only if needed
        WidgetsRequestManager.getInstance().retrieveAggregatedContentData(mSectionId, mAggregatedWidgetLoaders, this, acceptCachedData);
    }

    @Override
    public synchronized void onWidgetItemsBuilt(List<GBWidgetItem> mWidgetItems, String widgetId) {
        // Empty input skips tagging but still notifies. Example: ids [a, b, c] and three items
        // from b give rank 1 and child positions 0, 1, 2; an unknown id gets rank -1 from indexOf.
        if (!mWidgetItems.isEmpty() && !mListWidgetIds.isEmpty()) {
            int widgetRankPosition = mListWidgetIds.indexOf(widgetId);
            for (int i = 0; i < mWidgetItems.size(); i++) {
                // flag each widgetItem coming from the same widget
                GBWidgetItem widgetItem = mWidgetItems.get(i);
                widgetItem.setWidgetRankPosition(widgetRankPosition);
                widgetItem.setWidgetGroupChildPosition(i);
            }
        }
        // The flag is cleared after the first batch so later widgets' batches are appended rather
        // than replacing earlier ones.
        notifyDataSetChanged(mWidgetItems, mShouldCleanListFirst);
        mShouldCleanListFirst = false;
    }

    /**
     * The widget id is not used; every live listener receives the error, including the null-id
     * call from itemsNotRetrieved.
     */
    @Override
    public void onWidgetItemsNotRetrieved(String widgetId) {
        // we got an error, the widget should display error message
        if (!mListenerRefList.isEmpty()) {
            for (WeakReference<WidgetManagerListener> listenerRef : mListenerRefList) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onDataRefreshedError();
                }
            }
        }
    }

    public void addListener(WidgetManagerListener listener) {
        if (listener != null) {
            // Duplicates are not checked, so a listener added twice is notified twice.
            mListenerRefList.add(new WeakReference<WidgetManagerListener>(listener));
        }
    }

    private void notifyDataSetChanged(List<GBWidgetItem> itemsList, boolean cleanPreviousData) {
        if (!mListenerRefList.isEmpty()) {
            for (WeakReference<WidgetManagerListener> listenerRef : mListenerRefList) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onDataRefreshedSuccess(itemsList, cleanPreviousData);
                }
            }
        }
    }

    /***
     * Retrieves the items from the Content Aggregator and dispatch them to each WidgetLoaderContent accordingly
     */
    @Override
    public void itemsRetrieved(IDataManager.ItemsAggregatedContainer result) {
        // Ids without a loader, loaders that are not content loaders, and null or empty lists are
        // skipped, so those widgets get no items from this path.
        Map<String, List<GBItem>> itemsByWidgetIdMap = result.itemsByIdMap;
        if (itemsByWidgetIdMap != null && !itemsByWidgetIdMap.isEmpty()) {
            Set<String> widgetIdsLst = itemsByWidgetIdMap.keySet();
            for (String widgetId : widgetIdsLst) {
                WidgetLoader widgetLoader = mWidgetLoaders.get(widgetId);
                if (widgetLoader != null && widgetLoader instanceof WidgetLoaderContent) {
                    List<GBItem> itemsList = itemsByWidgetIdMap.get(widgetId);
                    // create the Widget Items from this data
                    if (itemsList != null && !itemsList.isEmpty()) {
                        ((WidgetLoaderContent)widgetLoader).createGBWidgetItemsFromDataList(itemsList);
                    }
                }
            }
        }
    }

    @Override
    public void itemsNotRetrieved() {
        // we got an error, the widget should display error message
        onWidgetItemsNotRetrieved(null);
    }
}
