package com.obvizo.v2.core.widgets.navigation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical layout as tall as it is wide when its square size is enabled.
 */
public class SquareLayout extends LinearLayout {

    private boolean mSquareSizeEnabled;

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSquareSizeEnabled(boolean squareSizeEnabled) {
        mSquareSizeEnabled = squareSizeEnabled;
        // This remeasures so the change shows at once.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec also serves as the height spec, so under the same constraints the height
        // equals the width.
        super.onMeasure(widthMeasureSpec, mSquareSizeEnabled ? widthMeasureSpec : heightMeasureSpec);
    }
}
