/*
 * Turns the fetched content list of a widget into live items. createGBWidgetItemsFromDataList
 * keeps only GBLivePlus entries, up to mNbItems. Each one becomes an item with borders and a click
 * handler, and the listener is notified once the list is rebuilt.
 */
package com.obvizo.v2.core.widgets.content.live.loaders;

import android.content.Context;
import android.view.View;

import com.obvizo.v2.core.data.links.GBLinkNavigationController;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.data.models.content.GBLivePlus;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderContent;
import com.obvizo.v2.core.widgets.content.live.data.GBWidgetLive;

import java.util.List;

/**
 * One live card per live of the widget's content source (the live section's programme), up to
 * nbItems; a tap opens the live section.
 */
public class WidgetLoaderLiveBanner extends WidgetLoaderContent {

    /**
     * Stored on every built item as its item type.
     */
    private final int mItemType;

    public WidgetLoaderLiveBanner(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener, int itemType) {
        super(context, widgetId, listener);
        mItemType = itemType;
    }

    @Override
    public void createGBWidgetItemsFromDataList(List<GBItem> itemsList) {
        // Clearing makes each delivery replace the previous items.
        mWidgetItems.clear();
        for (GBItem item : itemsList) {
            // Non-live entries are skipped and not counted. For example, with nbItems 2 and the
            // list [live, news, live, live], the first and third entries become items, and later
            // entries are passed over once the cap is reached.
            if (item instanceof GBLivePlus && mWidgetItems.size() < mNbItems) {
                // The top border goes only on the first item, since the list is still empty when
                // it is built, and every item gets a bottom border.
                mWidgetItems.add(new GBWidgetLive.Builder(mWidgetId, mItemType)
                        .setLive((GBLivePlus) item)
                        .setId(item.getId())
                        .setParentWidgetSectionId(mParentSectionWidgetId)
                        .setShowBorderTop(mWidgetItems.isEmpty())
                        .setShowBorderBottom(true)
                        .setClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The link is built from the parent section id alone, so every
                                // card opens the same section, whichever live was tapped.
                                GBLinkNavigationController.openLinkNavigation(mContext, GBLinkNavigationController.generateSectionLinkNavigation(mParentSectionWidgetId, null));
                            }
                        })
                        .build());
            }
        }
        // Notifies even when no live was found, so the widget then shows nothing.
        notifyDataRefreshed();
    }
}
