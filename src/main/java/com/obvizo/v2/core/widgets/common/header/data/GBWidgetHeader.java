/*
 * A header item holding a title and a flag limiting it to vertical margins. Its constructor is
 * private, so instances are made through the nested Builder, which creates the header, hands it to
 * the parent builder and sets fields on it.
 */
package com.obvizo.v2.core.widgets.common.header.data;

import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * The GBWidgetHeader Item
 * Extends the GBWidgetItem class
 */
public class GBWidgetHeader extends GBWidgetItem {

    private String title;
    /**
     * False unless a builder or caller sets it.
     */
    private boolean onlyVerticalMargins = false;

    private GBWidgetHeader() {
        // necessary to respect the Builder pattern
    }

    // access to data

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOnlyVerticalMargins() {
        return onlyVerticalMargins;
    }

    public void setOnlyVerticalMargins(boolean onlyVerticalMargins) {
        this.onlyVerticalMargins = onlyVerticalMargins;
    }


    /**
     * Each setter casts the parent's itemBuilt back to GBWidgetHeader, which holds because the
     * constructor always supplies one, and returns the builder for chaining.
     */
    public static class Builder extends GBWidgetItem.Builder {

        public Builder(String widgetId, int type){
            super(new GBWidgetHeader(), widgetId, type);
        }

        public Builder setTitle(String title) {
            ((GBWidgetHeader) itemBuilt).setTitle(title);
            return this;
        }

        public Builder setOnlyVerticalMargins(boolean onlyVerticalMargins) {
            ((GBWidgetHeader) itemBuilt).setOnlyVerticalMargins(onlyVerticalMargins);
            return this;
        }
    }

}
