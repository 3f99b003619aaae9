// Stand-in for support-v7 RecyclerView: one view per adapter item (no recycling) laid out as a list or grid, scrolled by touch or call (the real library cannot be had here).
package android.support.v7.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int SCROLL_STATE_IDLE = 0, SCROLL_STATE_DRAGGING = 1, SCROLL_STATE_SETTLING = 2;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private final List<OnScrollListener> mScrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> mItemTouchListeners = new ArrayList<>();
    private OnItemTouchListener mActiveItemTouch;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // A change notice rebuilds every child at once in this stub. The real RecyclerView
            // only marks its data changed and lays out again later.
            rebuild();
        }
    };
    private int[] mMainPos = new int[0], mCrossPos = new int[0];
    private int mContentMain, mScrollState, mPendingPosition = NO_POSITION;
    private boolean mLaidOut;
    private float mDownMain, mLastMain;
    private final int mTouchSlop;
    private ValueAnimator mScroller;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) layout.mRecyclerView = this;
        scrollTo(0, 0);
        rebuild();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        mScrollListeners.remove(listener);
    }

    public void addOnItemTouchListener(OnItemTouchListener listener) {
        mItemTouchListeners.add(listener);
    }

    public View findChildViewUnder(float x, float y) {
        float cx = x + getScrollX(), cy = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View c = getChildAt(i);
            float tx = c.getTranslationX(), ty = c.getTranslationY();
            if (cx >= c.getLeft() + tx && cx <= c.getRight() + tx && cy >= c.getTop() + ty && cy <= c.getBottom() + ty) return c;
        }
        return null;
    }

    public ViewHolder getChildViewHolder(View child) {
        int i = indexOfChild(child);
        // In this stub a view that is not a child gives null. The real RecyclerView throws
        // IllegalArgumentException for a view whose parent is another view.
        return i < 0 ? null : mHolders.get(i);
    }

    public void scrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) return;
        stopScroll();
        if (mLaidOut) {
            scrollMainTo(clampScroll(mMainPos[position]));
        } else {
            mPendingPosition = position;
            requestLayout();
        }
    }

    public void smoothScrollToPosition(int position) {
        if (position < 0 || position >= getChildCount()) return;
        if (!mLaidOut) {
            scrollToPosition(position);
        } else {
            int d = mMainPos[position] - scrollMain();
            smoothScrollBy(isVertical() ? 0 : d, isVertical() ? d : 0);
        }
    }

    public void smoothScrollBy(int dx, int dy) {
        stopScroll();
        int from = scrollMain(), to = clampScroll(from + (isVertical() ? dy : dx));
        if (to == from) return;
        // The smooth scroll lasts a fixed 250 ms in this stub. The real RecyclerView works out the
        // duration from the distance.
        final ValueAnimator scroller = ValueAnimator.ofInt(from, to).setDuration(250);
        scroller.addUpdateListener(a -> scrollMainTo((Integer) a.getAnimatedValue()));
        scroller.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mScroller == scroller) {
                    mScroller = null;
                    setScrollState(SCROLL_STATE_IDLE);
                }
            }
        });
        mScroller = scroller;
        setScrollState(SCROLL_STATE_SETTLING);
        scroller.start();
    }

    public void onScrollStateChanged(int state) {
    }

    @Override
    public int computeHorizontalScrollOffset() {
        return super.computeHorizontalScrollOffset();
    }

    @Override
    public int computeHorizontalScrollExtent() {
        return super.computeHorizontalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return isVertical() ? super.computeHorizontalScrollRange() : mContentMain + getPaddingLeft() + getPaddingRight();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return isVertical() ? mContentMain + getPaddingTop() + getPaddingBottom() : super.computeVerticalScrollRange();
    }

    /** Rebuilds every child from the adapter; with stable ids a holder of the same id and type is rebound. */
    @SuppressWarnings("unchecked")
    private void rebuild() {
        mLaidOut = false;
        List<ViewHolder> old = new ArrayList<>(mHolders);
        for (ViewHolder h : old) h.mPosition = NO_POSITION;
        mHolders.clear();
        removeAllViews();
        if (mAdapter == null || mLayout == null) return;
        for (int i = 0, n = mAdapter.getItemCount(); i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            long id = mAdapter.getItemId(i);
            ViewHolder h = null;
            for (int j = 0; mAdapter.hasStableIds() && h == null && j < old.size(); j++) {
                if (old.get(j).mItemId == id && old.get(j).mItemViewType == type) h = old.remove(j);
            }
            // Every adapter item gets a bound child here, so getChildCount and getChildAt cover
            // the whole data set. The real RecyclerView only builds views for what is on screen
            // and recycles them as it scrolls.
            if (h == null) h = mAdapter.onCreateViewHolder(this, type);
            h.mItemViewType = type;
            h.mItemId = id;
            h.mPosition = i;
            mAdapter.onBindViewHolder(h, i);
            mHolders.add(h);
            addView(h.itemView);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean v = isVertical();
        int crossSpec = v ? widthSpec : heightSpec, mainSpec = v ? heightSpec : widthSpec;
        int crossPad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPad = v ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = Math.max(0, MeasureSpec.getSize(crossSpec) - crossPad), crossMode = MeasureSpec.getMode(crossSpec);
        int mainSize = Math.max(0, MeasureSpec.getSize(mainSpec) - mainPad), mainMode = MeasureSpec.getMode(mainSpec);
        int n = getChildCount(), spans = mLayout == null ? 1 : mLayout.getSpanCount();
        mMainPos = new int[n];
        mCrossPos = new int[n];
        int main = 0, row = 0, span = 0, crossUsed = 0;
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int size = Math.max(1, Math.min(spans, mLayout.getSpanSize(i)));
            if (span + size > spans) {
                main += row;
                row = 0;
                span = 0;
            }
            int cellStart = cross * span / spans, cell = cross * (span + size) / spans - cellStart;
            int crossMargins = v ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int mainMargins = v ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int cs = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cell, spans > 1 ? MeasureSpec.EXACTLY : crossMode), crossMargins, v ? lp.width : lp.height);
            int ms = scrollAxisSpec(mainSize - mainMargins, mainMode, v ? lp.height : lp.width);
            c.measure(v ? cs : ms, v ? ms : cs);
            mMainPos[i] = main;
            mCrossPos[i] = cellStart;
            row = Math.max(row, (v ? c.getMeasuredHeight() : c.getMeasuredWidth()) + mainMargins);
            crossUsed = Math.max(crossUsed, cellStart + (v ? c.getMeasuredWidth() : c.getMeasuredHeight()) + crossMargins);
            span += size;
        }
        mContentMain = main + row;
        int crossResult = resolveSize(crossUsed + crossPad, crossSpec), mainResult = resolveSize(mContentMain + mainPad, mainSpec);
        setMeasuredDimension(v ? crossResult : mainResult, v ? mainResult : crossResult);
    }

    private static int scrollAxisSpec(int size, int mode, int dimension) {
        if (dimension >= 0) return MeasureSpec.makeMeasureSpec(dimension, MeasureSpec.EXACTLY);
        if (dimension == LayoutParams.MATCH_PARENT && mode != MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(Math.max(0, size), mode);
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean v = isVertical();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int x = getPaddingLeft() + lp.leftMargin + (v ? mCrossPos[i] : mMainPos[i]);
            int y = getPaddingTop() + lp.topMargin + (v ? mMainPos[i] : mCrossPos[i]);
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        mLaidOut = true;
        int target = mPendingPosition >= 0 && mPendingPosition < getChildCount() ? mMainPos[mPendingPosition] : scrollMain();
        mPendingPosition = NO_POSITION;
        scrollMainTo(clampScroll(target));
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e)) return true;
        float m = isVertical() ? e.getY() : e.getX();
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownMain = mLastMain = m;
            stopScroll();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(m - mDownMain) > mTouchSlop && maxScroll() > 0) {
            startDrag(m);
        }
        return mScrollState == SCROLL_STATE_DRAGGING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (dispatchItemTouch(e)) return true;
        float m = isVertical() ? e.getY() : e.getX();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownMain = mLastMain = m;
                stopScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mScrollState != SCROLL_STATE_DRAGGING && Math.abs(m - mDownMain) > mTouchSlop && maxScroll() > 0) startDrag(m);
                if (mScrollState == SCROLL_STATE_DRAGGING) {
                    int d = (int) (mLastMain - m);
                    scrollMainTo(clampScroll(scrollMain() + d));
                    mLastMain -= d;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger ends the drag at once here, with no fling. The real
                // RecyclerView flings on with the release velocity.
                if (mScrollState == SCROLL_STATE_DRAGGING) setScrollState(SCROLL_STATE_IDLE);
                break;
        }
        return true;
    }

    private boolean dispatchItemTouch(MotionEvent e) {
        if (mActiveItemTouch != null) {
            mActiveItemTouch.onTouchEvent(this, e);
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) mActiveItemTouch = null;
            return true;
        }
        for (OnItemTouchListener l : mItemTouchListeners) {
            if (l.onInterceptTouchEvent(this, e)) {
                mActiveItemTouch = l;
                return true;
            }
        }
        return false;
    }

    private void startDrag(float m) {
        mLastMain = m;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        setScrollState(SCROLL_STATE_DRAGGING);
    }

    private void stopScroll() {
        if (mScroller != null) {
            ValueAnimator s = mScroller;
            mScroller = null;
            s.cancel();
            setScrollState(SCROLL_STATE_IDLE);
        }
    }

    private void setScrollState(int state) {
        if (state == mScrollState) return;
        mScrollState = state;
        onScrollStateChanged(state);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrollStateChanged(this, state);
    }

    private void scrollMainTo(int to) {
        boolean v = isVertical();
        int d = to - scrollMain();
        if (d == 0) return;
        scrollTo(v ? 0 : to, v ? to : 0);
        for (OnScrollListener l : new ArrayList<>(mScrollListeners)) l.onScrolled(this, v ? 0 : d, v ? d : 0);
    }

    private boolean isVertical() {
        return mLayout == null || mLayout.isVertical();
    }

    private int scrollMain() {
        return isVertical() ? getScrollY() : getScrollX();
    }

    private int maxScroll() {
        int size = isVertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, mContentMain - size);
    }

    private int clampScroll(int offset) {
        return Math.max(0, Math.min(offset, maxScroll()));
    }

    /** Adapter position of the first child (fully) inside the padded viewport, or NO_POSITION. */
    int findFirstVisible(boolean completely) {
        if (!mLaidOut) return NO_POSITION;
        boolean v = isVertical();
        int start = scrollMain() + (v ? getPaddingTop() : getPaddingLeft());
        int end = scrollMain() + (v ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight());
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int s = v ? c.getTop() : c.getLeft(), e = v ? c.getBottom() : c.getRight();
            if (completely ? s >= start && e <= end : e > start && s < end) return i;
        }
        return NO_POSITION;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();
        private boolean mHasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // There is no check here. The real Adapter throws IllegalStateException if this is
            // called while observers are registered.
            mHasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return mHasStableIds;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(mObservers)) o.onChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION, mItemViewType;
        long mItemId = NO_ID;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return mPosition;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        abstract boolean isVertical();

        int getSpanCount() {
            return 1;
        }

        int getSpanSize(int position) {
            return 1;
        }
    }

    public abstract static class AdapterDataObserver {
        /**
         * Only whole-set changes reach observers in this stub. The real observer also gets item
         * range changes, inserts, removals and moves.
         */
        public void onChanged() {
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);
    }
}
