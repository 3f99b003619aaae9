/*
 * Binds a banner widget to a horizontally scrolling recycler cell. initCell sets up the cell's UI,
 * creates an inner horizontal adapter for this widget's id, attaches it, and sets the swipe effect
 * and pager dots. refreshCell loads the banner's items into that adapter only when the adapter's
 * current widget id differs from this widget's id, then sizes the recycler and scrolls to the
 * initial position. The two methods share the adapter field, so initCell must run before
 * refreshCell. View reuse is turned off, so each banner keeps its own cell.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;

public class GBWidgetBannerIndicator extends WidgetBaseIndicator {

    /**
     * Assigned in initCell and read in refreshCell. Each initCell call replaces it with a new
     * adapter.
     */
    private WidgetBannerRecyclerViewAdapter adapter;

    public GBWidgetBannerIndicator(GBWidgetItem widgetItem) {
        super(widgetItem);
    }

    @Override
    public void refreshCell(GBRecyclerViewHolder viewHolder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
        super.refreshCell(viewHolder, adapter, uiParameters, position, columnPosition);

        WidgetBannerCell cell = (WidgetBannerCell) viewHolder.itemView;

        // The ids are compared without regard to case. Recording the id before loading means a
        // later refresh for the same widget skips the reload and the scroll.
        if (!this.adapter.getCurrentWidgetId().equalsIgnoreCase(this.widgetItem.getWidgetId())) {
            this.adapter.setCurrentWidgetId(widgetItem.getWidgetId());
            initRecyclerViewChildHeight(cell.mRecyclerView);
            this.adapter.addListData(getObjectData().getWidgetItemsList(), true);
            // The list first jumps to one item before the initial position and then animates one
            // step onto it. For example, an initial position of 768 jumps to 767 and then scrolls
            // to 768.
            cell.mRecyclerView.scrollToPosition(getObjectData().getInitialItemPositionSelection() - 1);
            cell.mRecyclerView.smoothScrollToPosition(getObjectData().getInitialItemPositionSelection());
        }

        manageBordersAndViewMargins(cell, uiParameters, 0, 1, true);

        // This runs after the margin setup, so the cell ends with all four borders hidden.
        cell.showBorders(false, false, false, false);
    }

    @Override
    public View getViewCell(Context context, ViewGroup parent) {
        return new WidgetBannerCell(context);
    }

    @Override
    public void initCell(GBRecyclerViewHolder gbRecyclerViewHolder, CommonListCellBaseUIParameters uiParameters) {
        // Both casts assume the parameters came from getUIParameters below and the view from
        // getViewCell. Any other type throws a ClassCastException.
        WidgetBannerCell.WidgetBannerCellUIParameters bannerUIParameters = (WidgetBannerCell.WidgetBannerCellUIParameters) uiParameters;
        WidgetBannerCell cell = (WidgetBannerCell) gbRecyclerViewHolder.itemView;
        cell.initUI((WidgetCommonBaseUIParameters) uiParameters);

        GBBaseAdapterConfigs configs = new GBBaseAdapterConfigs.Builder()
                .setLayoutManagerOrientation(LinearLayout.HORIZONTAL)
                .build();

        adapter = new WidgetBannerRecyclerViewAdapter(cell.getContext(), configs, widgetItem.getWidgetId());

        cell.mRecyclerView.setGBAdapter(adapter);
        cell.getRecyclerView().setSwipeHorizontalEffect(this.getObjectData().getSwipeHorizontalEffect());

        // The dot colors come from the banner parameters, which read them for this widget's id.
        if (getObjectData().isDisplayPagerIndicator())
            cell.enablePagerIndicator(bannerUIParameters.pagerOnColor, bannerUIParameters.pagerOffColor);
        else
            cell.disablePagerIndicator();
    }

    @Override
    public boolean isViewAllowedReuse() {
        // Returning false keeps the banner cell from being reused, because initCell and
        // refreshCell tie its adapter and scroll state to one widget.
        return false;
    }

    @Override
    public WidgetBannerCell.WidgetBannerCellUIParameters getUIParameters(String sectionId) {
        return new WidgetBannerCell
                .WidgetBannerCellUIParameters()
                .generateWidgetParameters(sectionId, widgetItem.getWidgetId());
    }

    @Override
    public GBWidgetBannerItem getObjectData() {
        return (GBWidgetBannerItem) super.getObjectData();
    }

    // =============================================================================================
    // ---------------------------------- [*] Private Methods ---------------------------------- [*]
    // =============================================================================================

    private void initRecyclerViewChildHeight(View recycler) {

        ViewGroup.LayoutParams layoutParams = recycler.getLayoutParams();
        // The recycler's height is taken from the banner item's widgetHeight, which defaults to 0
        // if the builder never set it.
        layoutParams.height = getObjectData().getWidgetHeight();
        recycler.setLayoutParams(layoutParams);

    }
}
