/*
 * A content-backed widget loader. The content source is resolved from the widget id and the parent
 * section id. buildGBWidgetItems requests the source's URL through the WidgetsRequestManager
 * singleton, with this object as the listener. The result comes back in itemsRetrieved or
 * itemsNotRetrieved, and subclasses turn the retrieved items into widget items.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget whose items come from its content source, alone or through the section's aggregated
 * request.
 */
public abstract class WidgetLoaderContent extends WidgetLoader implements IDataManager.ItemsListener {

    protected GBContentSource mContentSource;

    public WidgetLoaderContent() {
        super();
    }

    public WidgetLoaderContent(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
        super(context, widgetId, listener);
        // Runs after super, which sets the mWidgetId and mParentSectionWidgetId that selfInit
        // reads. The no-arg constructor skips this call, so selfInit must be called before
        // buildGBWidgetItems uses mContentSource.
        selfInit();
    }

    public void selfInit() {
        mContentSource = WidgetsSettings.getGbsettingsWidgetsContentSourceObject(mWidgetId, mParentSectionWidgetId);
    }

    public GBContentSource getContentSource() {
        return mContentSource;
    }

    public abstract void createGBWidgetItemsFromDataList(List<GBItem> itemsList);

    @Override
    public void buildGBWidgetItems() {
        // The widget id goes with the request, along with a fixed false flag and the source's own
        // geoloc choice.
        WidgetsRequestManager.getInstance().retrieveContentDataFromUrl(mContentSource.getRequestString(), this, mWidgetId, false, mContentSource.useGeoloc());
    }

    @Override
    public void itemsRetrieved(IDataManager.ItemsContainer itemsContainer) {
        // A null container or a null items list becomes an empty list, so subclasses always
        // receive a non-null list.
        createGBWidgetItemsFromDataList(itemsContainer != null && itemsContainer.items != null ? itemsContainer.items : new ArrayList<GBItem>());
    }

    @Override
    public void itemsNotRetrieved() {
        mListener.onWidgetItemsNotRetrieved(mWidgetId);
    }
}
