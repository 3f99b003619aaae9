/*
 * A base view that widget cells build on. Each constructor inflates the shared layout and keeps
 * references to its parts. Subclasses then inflate their own layout into mContent and look up
 * their views in findViews, which initUI calls before applying colors, so a subclass's initUI can
 * call super first and then use its fields. Callers show or hide borders and dividers at each
 * binding through the show methods.
 */
package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.data.SettingsConstants;

/**
 * Base widget cell: a content container (mContent, where subclasses inflate their layout) inside
 * the widget content (padded), four borders and two dividers, all hidden until shown.
 */
public class WidgetCommonCell extends FrameLayout {

    /**
     * Subclasses inflate their layouts into this, and getContent exposes it to indicators that add
     * views directly.
     */
    protected ViewGroup mContent;
    protected View mLeftBorder, mTopBorder, mRightBorder, mBottomBorder;
    private View mWidgetContent, mBottomDivider, mRightDivider;

    public WidgetCommonCell(Context context) {
        super(context);
        init(context);
    }

    public WidgetCommonCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WidgetCommonCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors run this, so the fields are set however the view is created.
     */
    private void init(Context context) {
        // The cell fills the row's width and takes the height of its content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Attaching to this FrameLayout makes the layout's views its children, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_common_cell, this, true);
        mWidgetContent = findViewById(R.id.widget_cell_widget_content);
        mContent = (ViewGroup) findViewById(R.id.widget_cell_content);
        mLeftBorder = findViewById(R.id.widget_cell_border_left);
        mTopBorder = findViewById(R.id.widget_cell_border_top);
        mRightBorder = findViewById(R.id.widget_cell_border_right);
        mBottomBorder = findViewById(R.id.widget_cell_border_bottom);
        mBottomDivider = findViewById(R.id.widget_cell_divider_bottom);
        mRightDivider = findViewById(R.id.widget_cell_divider_right);
    }

    /** A separator type other than PLAIN leaves the dividers transparent. */
    public void initUI(WidgetCommonBaseUIParameters uiParameters) {
        // Called here rather than in init: a subclass inflates its layout only after the super
        // constructor returns, so its views do not exist yet while init runs.
        findViews();
        // The outer frame takes the widget color and mContent the cell color.
        setBackgroundColor(uiParameters.mWidgetBackgroundColor);
        mContent.setBackgroundColor(uiParameters.mCellBackgroundColor);
        // All four borders share one color, and showBorders sets each one's visibility separately.
        for (View border : new View[]{mLeftBorder, mTopBorder, mRightBorder, mBottomBorder}) {
            border.setBackgroundColor(uiParameters.mBorderColor);
        }
        // For example, PLAIN with divider color X makes both dividers X. Any other type makes them
        // transparent, but a shown divider still takes its space.
        int dividerColor = uiParameters.mDividerType == SettingsConstants.SeparatorType.PLAIN ? uiParameters.mDividerColor : Color.TRANSPARENT;
        mBottomDivider.setBackgroundColor(dividerColor);
        mRightDivider.setBackgroundColor(dividerColor);
    }

    /**
     * An empty hook; subclasses override it to bind their own views, and it runs on every initUI.
     */
    protected void findViews() {
    }

    /**
     * false means GONE, which removes the border from layout rather than only hiding it.
     */
    public void showBorders(boolean l, boolean t, boolean r, boolean b) {
        mLeftBorder.setVisibility(l ? VISIBLE : GONE);
        mTopBorder.setVisibility(t ? VISIBLE : GONE);
        mRightBorder.setVisibility(r ? VISIBLE : GONE);
        mBottomBorder.setVisibility(b ? VISIBLE : GONE);
    }

    public void showBottomDivider(boolean show) {
        mBottomDivider.setVisibility(show ? VISIBLE : GONE);
    }

    public void showRightDivider(boolean show) {
        mRightDivider.setVisibility(show ? VISIBLE : GONE);
    }

    /** (top, right, bottom, left), the order of the callers. */
    public void setWidgetPadding(int top, int right, int bottom, int left) {
        // View.setPadding takes left, top, right, bottom, hence the reordering.
        mWidgetContent.setPadding(left, top, right, bottom);
    }

    public View getContent() {
        return mContent;
    }

    public View getWidgetContent() {
        return mWidgetContent;
    }
}
