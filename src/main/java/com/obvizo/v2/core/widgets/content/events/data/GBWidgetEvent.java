/*
 * A widget item carrying one GBEvent, made only through its Builder. The private constructor lets
 * the Builder create the instance and hand it to GBWidgetItem.Builder, and setGBEvent writes the
 * field on that instance before build.
 */
package com.obvizo.v2.core.widgets.content.events.data;

import com.obvizo.v2.core.data.models.content.GBEvent;
import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * A widget item showing one event.
 */
public class GBWidgetEvent extends GBWidgetItem {

    /**
     * Null until the Builder's setGBEvent runs.
     */
    private GBEvent gbEvent;

    private GBWidgetEvent() {
    }

    public GBEvent getGbEvent() {
        return gbEvent;
    }

    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int itemType) {
            super(new GBWidgetEvent(), widgetId, itemType);
        }

        public Builder setGBEvent(GBEvent gbEvent) {
            ((GBWidgetEvent) itemBuilt).gbEvent = gbEvent;
            return this;
        }
    }
}
