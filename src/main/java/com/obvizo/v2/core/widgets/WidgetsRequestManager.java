package com.obvizo.v2.core.widgets;

import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.data.Settings;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Wrapper over the DataManager for handling the requests for the widgets
 */
public class WidgetsRequestManager {

    private static WidgetsRequestManager instance;

    private WidgetsRequestManager() {
        // no - op
    }

    /**
     * Lazily created, synchronized so concurrent first calls share one instance.
     */
    public static synchronized WidgetsRequestManager getInstance() {
        if (instance == null) {
            instance = new WidgetsRequestManager();
        }
        return instance;
    }

    /***
     * Use the specific requestString to retrieve data from the DataManager
     * @param requestUrl the WS URL to retrieve the data
     * @param listener the listener for being notified of the results
     * @param widgetId the id of the widget requesting the data
     * @param acceptCache whether to use cache or not
     * @param useGeoloc whether to send parameters about user location or not
     */
    public void retrieveContentDataFromUrl(String requestUrl, IDataManager.ItemsListener listener, String widgetId, boolean acceptCache, boolean useGeoloc) {
        // Passes -1 and an empty string as fixed values for this request; only the URL, widget id,
        // cache and geolocation flags vary.
        DataManager.instance().getItems(listener, requestUrl, widgetId, -1, "", acceptCache, false, true, false, useGeoloc);
    }

    /***
     * Use the Content Aggregator to retrieve the data for each WidgetLoaderContent
     * @param sectionId the section whose content source is used for the aggregated request
     * @param widgetLoaderContentList the widget loaders to retrieve data for; nothing is requested if empty
     * @param listener the listener for being notified of the results
     * @param acceptCache whether to use cache or not
     */
    public void retrieveAggregatedContentData(String sectionId, List<WidgetLoaderContent> widgetLoaderContentList, IDataManager.ItemsAggregatListener listener, boolean acceptCache) {
        // An empty list means every loader builds on its own, so no aggregated call is made.
        if (!widgetLoaderContentList.isEmpty()) {
            GBContentSource contentSourceContainer = Settings.getGbsettingsSectionsContentsourceObject(sectionId);
            DataManager.instance().getAggregatedItems(listener, contentSourceContainer.getRequestString(), getMapParamsForAggregateRequest(widgetLoaderContentList), acceptCache, true, true);
        }
    }

    /**
     * Maps widget id to that widget's content request string; loaders with an invalid request
     * string are left out, so the map may be smaller than the list, and a duplicate widget id
     * keeps the last one.
     */
    private Map<String, String> getMapParamsForAggregateRequest(List<WidgetLoaderContent> widgetLoaderContentList) {
        Map<String, String> requestUrlsByWidgetId = new HashMap<String, String>();
        for (WidgetLoaderContent widgetLoaderContent : widgetLoaderContentList) {
            String contentUrl = widgetLoaderContent.getContentSource().getRequestString();
            if (Utils.isStringValid(contentUrl)) {
                requestUrlsByWidgetId.put(widgetLoaderContent.mWidgetId, contentUrl);
            }
        }
        return requestUrlsByWidgetId;
    }

}
