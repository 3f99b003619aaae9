// Stand-in for the maker's recyclerindicator library (GBRecyclerView): a RecyclerView whose layout follows its GB adapter, with pager snapping (the real library cannot be had here).
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class GBRecyclerView extends RecyclerView {

    /** PAGER_EFFECT snaps an item's start to the list start, CAROUSEL_PAGER_EFFECT an item's centre to the centre. */
    public enum SwipeHorizontalEffect { NONE, PAGER_EFFECT, CAROUSEL_PAGER_EFFECT }

    private SwipeHorizontalEffect mSwipeHorizontalEffect = SwipeHorizontalEffect.NONE;
    private boolean mDragged;

    public GBRecyclerView(Context context) {
        super(context);
    }

    public GBRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets a linear or grid layout from the adapter's type, column count and orientation, then the adapter. */
    public void setGBAdapter(final GBBaseRecyclerAdapter adapter) {
        int orientation = adapter.getAdapterConfigs().mLayoutManagerOrientation;
        if (adapter.getLayoutManagerType() == GBBaseRecyclerAdapter.GBRecyclerLayoutManagerType.GRID_LAYOUT) {
            GridLayoutManager layout = new GridLayoutManager(getContext(), adapter.getGBColumnsCount(), orientation, false);
            layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return adapter.getSpanSize(position);
                }
            });
            setLayoutManager(layout);
        } else {
            setLayoutManager(new LinearLayoutManager(getContext(), orientation, false));
        }
        setAdapter(adapter);
    }

    public void setSwipeHorizontalEffect(SwipeHorizontalEffect swipeHorizontalEffect) {
        mSwipeHorizontalEffect = swipeHorizontalEffect;
    }

    /** Runs the view animation on every row; staggered rows each start a step after the one before. */
    public void showRecyclerChildsWithAnim(int animRes, boolean staggered) {
        for (int i = 0; i < getChildCount(); i++) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), animRes);
            if (staggered) animation.setStartOffset(i * animation.getDuration() / getChildCount());
            getChildAt(i).startAnimation(animation);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == SCROLL_STATE_DRAGGING) mDragged = true;
        if (state != SCROLL_STATE_IDLE || !mDragged || mSwipeHorizontalEffect == SwipeHorizontalEffect.NONE) return;
        mDragged = false;
        boolean centre = mSwipeHorizontalEffect == SwipeHorizontalEffect.CAROUSEL_PAGER_EFFECT;
        int anchor = getScrollX() + (centre ? getWidth() / 2 : getPaddingLeft());
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int d = (centre ? (c.getLeft() + c.getRight()) / 2 : c.getLeft()) - anchor;
            if (Math.abs(d) < Math.abs(best)) best = d;
        }
        if (best != Integer.MAX_VALUE) smoothScrollBy(best, 0);
    }
}
