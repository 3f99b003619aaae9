/*
 * A widget item carrying one GBLivePlus, made only through its Builder. The private constructor
 * lets the Builder create the instance and hand it to GBWidgetItem.Builder, and setLive writes the
 * field before build.
 */
package com.obvizo.v2.core.widgets.content.live.data;

import com.obvizo.v2.core.data.models.content.GBLivePlus;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A widget item showing one live.
 */
public class GBWidgetLive extends GBWidgetItem {

    /**
     * Null until the Builder's setLive runs.
     */
    private GBLivePlus live;

    private GBWidgetLive() {
    }

    public GBLivePlus getLive() {
        return live;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetLive(), widgetId, itemType);
        }

        public Builder setLive(GBLivePlus live) {
            ((GBWidgetLive) itemBuilt).live = live;
            return this;
        }
    }
}
