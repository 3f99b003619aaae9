// Stand-in for support-v7 LinearLayoutManager: a single row or column of items for the RecyclerView stand-in (the real library cannot be had here).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    private final int mOrientation;

    /**
     * reverseLayout is ignored here, unlike the real class.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        mOrientation = orientation;
    }

    @Override
    boolean isVertical() {
        return mOrientation == VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findFirstVisible(false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return mRecyclerView == null ? RecyclerView.NO_POSITION : mRecyclerView.findFirstVisible(true);
    }
}
