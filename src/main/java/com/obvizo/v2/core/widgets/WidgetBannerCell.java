/*
 * The cell view for a banner widget. Each constructor inflates the banner layout into the base
 * cell's mContent, and findViews resolves the recycler and the pager-dot view. initUI makes the
 * content transparent, colors the four borders and stops child views from taking focus. The
 * indicator methods attach or detach the dots, and showBorders switches each border between
 * VISIBLE and GONE.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.common.views.PagerBaseIndicatorDots;
import com.obvizo.v2.core.common.views.RecyclerPagerIndicatorDots;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

public class WidgetBannerCell extends WidgetCommonCell {

    public GBRecyclerView mRecyclerView;
    private RecyclerPagerIndicatorDots mRecyclerPagerIndicatorDots;

    public WidgetBannerCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final LayoutInflater inflater = LayoutInflater.from(context);
        // mContent must already be set by the superclass constructor, because the banner layout is
        // inflated into it.
        inflater.inflate(R.layout.widget_banner_cell, mContent, true);
    }

    public WidgetBannerCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_banner_cell, mContent, true);
    }

    public WidgetBannerCell(Context context) {
        super(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_banner_cell, mContent, true);
    }

    public void enablePagerIndicator(int pagerOnColor, int pagerOffColor) {
        // The dots are bound to the recycler, with their design type and colors, before they are
        // shown, so they follow the scroll position.
        mRecyclerPagerIndicatorDots.setRecyclerView(mRecyclerView, PagerBaseIndicatorDots.IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT, pagerOnColor, pagerOffColor);
        mRecyclerPagerIndicatorDots.setVisibility(View.VISIBLE);
    }

    @Override
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        super.initUI(uiParameters);
        // The content background is cleared, so only the inner recycler's items give the cell its
        // color.
        mContent.setBackgroundColor(Color.TRANSPARENT);

        mLeftBorder.setBackgroundColor(uiParameters.mBorderColor);
        mTopBorder.setBackgroundColor(uiParameters.mBorderColor);
        mRightBorder.setBackgroundColor(uiParameters.mBorderColor);
        mBottomBorder.setBackgroundColor(uiParameters.mBorderColor);

        // FOCUS_BLOCK_DESCENDANTS stops children such as the recycler items from taking focus.
        this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public void disablePagerIndicator() {
        mRecyclerPagerIndicatorDots.setVisibility(View.GONE);
        // The dots are hidden first and then detached from the recycler.
        mRecyclerPagerIndicatorDots.removeRecyclerView();
    }

    @Override
    public void showBorders(boolean l, boolean t, boolean r, boolean b) {
        // GONE is used instead of INVISIBLE, so a hidden border takes up no layout space.
        mLeftBorder.setVisibility(l ? View.VISIBLE : View.GONE);
        mTopBorder.setVisibility(t ? View.VISIBLE : View.GONE);
        mRightBorder.setVisibility(r ? View.VISIBLE : View.GONE);
        mBottomBorder.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void findViews() {

        // Until this runs, mRecyclerView and the dots view are null, and the indicator methods and
        // getRecyclerView depend on them.
        mRecyclerView = (GBRecyclerView) findViewById(R.id.cell_recyclerview);
        mRecyclerPagerIndicatorDots = (RecyclerPagerIndicatorDots) findViewById(R.id.layoutPagerIndicatorDotsContainer);
    }


    public GBRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public static class WidgetBannerCellUIParameters extends WidgetCommonBaseUIParameters {
        public int pagerOnColor;
        public int pagerOffColor;

        @Override
        public WidgetBannerCellUIParameters generateWidgetParameters(String sectionId, String widgetId) {
            super.generateWidgetParameters(sectionId, widgetId);

            // The pager colors are read by widget id, while the base class reads its settings by
            // section and widget.
            pagerOnColor = WidgetsSettings.getGbsettingsWidgetsPagerOnColor(widgetId);
            pagerOffColor = WidgetsSettings.getGbsettingsWidgetsPagerOffColor(widgetId);

            return this;
        }
    }
}
