/*
 * Base data for one widget entry in a page section: ids, item type, width fraction, click
 * listener, border and navbar flags, first and last flags, and rank and child positions. The ids,
 * span and listener have private setters and so are set only through the nested Builder, which
 * also checks the span range. The layout flags, item type and positions have public setters and
 * can change after the item is built. Subclasses pass their own instance to the Builder's
 * three-argument constructor so the shared setters fill in the subclass object.
 */
package com.obvizo.v2.core.widgets;

import android.view.View;

public class GBWidgetItem {
    private String parentWidgetSectionId;
    private String widgetId;
    private String id;
    /**
     * The share of the row this item takes, from 0 to 1. The default of 1 means full width.
     */
    private float spanWidth = 1F;
    private int widgetItemType;
    private View.OnClickListener clickListener;

    private boolean showBorderTop = false;
    private boolean showBorderBottom = false;
    private boolean shouldBeginUnderNavbar = false;

    /**
     * These flags stay false unless set from outside, for example by a banner item that has fewer
     * than three children.
     */
    private boolean isFirstItem = false;
    private boolean isLastItem = false;

    /**
     * the  number of this widget compared to other widget located in the same page section
     */
    private int widgetRankPosition = 0;

    /**
     * position of this item among the child items of its widget, for example : 0,1,2,3..
     */
    private int widgetGroupChildPosition = 0;

    public GBWidgetItem() {
        isFirstItem = false;
        isLastItem = false;
    }

    // =============================================================================================
    // --------------------------------- [V] Getter/Setter Methods ------------------------------ [V]
    // =============================================================================================

    public String getParentWidgetSectionId() {
        return parentWidgetSectionId;
    }

    /**
     * The private setters can be reached only by the nested Builder, through Java's access rules
     * for nested classes.
     */
    private void setParentWidgetSectionId(String widgetSectionId) {
        this.parentWidgetSectionId = widgetSectionId;
    }

    public String getWidgetId() {
        return widgetId;
    }

    private void setWidgetId(String widgetId) {
        this.widgetId = widgetId;
    }

    private void setId(String id) {
        this.id = id;
    }

    public float getSpanWidth() {
        return spanWidth;
    }

    private void setSpanWidth(float spanWidth) {
        this.spanWidth = spanWidth;
    }

    public int getWidgetItemType() {
        return widgetItemType;
    }

    public void setWidgetItemType(int widgetItemType) {
        this.widgetItemType = widgetItemType;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    private void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean showBorderTop() {
        return showBorderTop;
    }

    public void setShowBorderTop(boolean showBorderTop) {
        this.showBorderTop = showBorderTop;
    }

    public boolean showBorderBottom() {
        return showBorderBottom;
    }

    public void setShowBorderBottom(boolean showBorderBottom) {
        this.showBorderBottom = showBorderBottom;
    }

    public boolean shouldBeginUnderNavbar() {
        return shouldBeginUnderNavbar;
    }

    public void setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
        this.shouldBeginUnderNavbar = shouldBeginUnderNavbar;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public boolean isFirstItem() {
        return isFirstItem;
    }


    public void setFirstItem(boolean firstItem) {
        isFirstItem = firstItem;
    }

    public int getWidgetRankPosition() {
        return widgetRankPosition;
    }

    public void setWidgetRankPosition(int widgetRankPosition) {
        this.widgetRankPosition = widgetRankPosition;
    }

    public int getWidgetGroupChildPosition() {
        return widgetGroupChildPosition;
    }

    public void setWidgetGroupChildPosition(int widgetGroupChildPosition) {
        this.widgetGroupChildPosition = widgetGroupChildPosition;
    }

    // =============================================================================================
    // ----------------------------------- [V] Builder Pattern ---------------------------------- [V]
    // =============================================================================================

    public static class Builder<T extends Builder> {
        protected GBWidgetItem itemBuilt;

        public Builder(String widgetId, int itemType) {
            // Builds a plain GBWidgetItem. Subclasses use the other constructor instead.
            itemBuilt = new GBWidgetItem();
            itemBuilt.setWidgetItemType(itemType);
            itemBuilt.setWidgetId(widgetId);
        }

        public Builder(GBWidgetItem gbWidgetItem, String widgetId, int itemType) {
            // Fills the instance the caller supplies, so a subclass builder gets its own type back
            // from build().
            itemBuilt = gbWidgetItem;
            itemBuilt.setWidgetItemType(itemType);
            itemBuilt.setWidgetId(widgetId);
        }

        public Builder setParentWidgetSectionId(String widgetSectionId) {
            itemBuilt.setParentWidgetSectionId(widgetSectionId);
            return this;
        }

        public Builder setId(String id) {
            itemBuilt.setId(id);
            return this;
        }

        public Builder setSpanWidth(float spanWidth) {
            // Both ends are accepted, so 0 and 1 pass, while 1.5 or -0.1 throws an
            // IllegalArgumentException.
            if (spanWidth > 1 || spanWidth < 0) {
                throw new IllegalArgumentException("the span width should be a value between 0 and 1");
            }
            itemBuilt.setSpanWidth(spanWidth);
            return this;
        }

        public Builder setClickListener(View.OnClickListener clickListener) {
            itemBuilt.setClickListener(clickListener);
            return this;
        }

        public Builder setShowBorderTop(boolean showBorderTop) {
            itemBuilt.setShowBorderTop(showBorderTop);
            return this;
        }

        public Builder setShowBorderBottom(boolean showBorderBottom) {
            itemBuilt.setShowBorderBottom(showBorderBottom);
            return this;
        }

        public Builder setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
            itemBuilt.setShouldBeginUnderNavbar(shouldBeginUnderNavbar);
            return this;
        }

        /**
         * Returns the same instance each time, so any builder call made after build() still
         * changes the item that was returned.
         */
        public GBWidgetItem build() {
            return itemBuilt;
        }
    }
}
