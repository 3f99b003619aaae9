package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.obvizo.v2.core.common.utils.GBLog;

public class RecyclerPagerIndicatorDots extends PagerBaseIndicatorDots {
    private static final String TAG = RecyclerPagerIndicatorDots.class.getSimpleName();

    private RecyclerView.OnScrollListener mOnScrollListener;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.AdapterDataObserver mAdapterDataObserver;

    public RecyclerPagerIndicatorDots(Context context) {
        super(context);
    }

    public RecyclerPagerIndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerPagerIndicatorDots(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initUI(Context context) {
        super.initUI(context);

        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                updateUIDotsContainer();
            }
        };

        mOnScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scroll offset in pages: integer part is the page, fraction is the progress to the next one
                float totalScrollingPercentage = (float)recyclerView.computeHorizontalScrollOffset() / recyclerView.computeHorizontalScrollExtent();
                int currentPosition = (int)totalScrollingPercentage;
                float percentageScrolled = totalScrollingPercentage - currentPosition;
                selectOnDotPageSelected(currentPosition, currentPosition + 1, percentageScrolled);
            }
        };
    }

    @Override
    protected int getTotalItems() {
        int totalItems = 0;


        if(mRecyclerView!=null && mRecyclerView.getAdapter()!=null)
            totalItems = mRecyclerView.getAdapter().getItemCount();
        else
            GBLog.e(TAG, "Trying to get the total items but the RecyclerView is null!");


        return totalItems;
    }

    @Override
    protected int getFirstVisibleItemPosition() {
        int position = -1;


        if(mRecyclerView!=null &&
           mRecyclerView.getLayoutManager() !=null &&
           mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            // When no item is fully visible mid-scroll, the last known selection is kept instead
            // of the partly visible item.
            if(((LinearLayoutManager)mRecyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == -1 &&
               mCurrentDotSelectionPosition > -1){
                position = mCurrentDotSelectionPosition;
            } else {
                position = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            }
        }

        return position;
    }

    public void removeRecyclerView() {
        if(mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);

            try {
                // Unregistered from the adapter it was registered on, which the recycler view may
                // have replaced since; any failure is ignored.
                mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
            } catch (Exception ignored) {

            }

            mRecyclerView = null;
        }
    }

    /**
     * Sets a recycler view and using the scrolling position to update the dot selection
     *
     * @param recyclerView The recyclerView containing the adapter used as the pager
     * @param indicatorDotDesignType the design of the dots
     * @param onPagerColor color of the selected dot
     * @param offPagerColor color of the unselected dots
     */
    public void setRecyclerView(RecyclerView recyclerView, IndicatorDotDesignType indicatorDotDesignType, int onPagerColor, int offPagerColor) {

        // The scroll listener and the data observer leave the previous recycler view and adapter.
        if(mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mOnScrollListener);
            mAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        }

        // A RecyclerView without an adapter is treated like null, leaving no dots.
        if(recyclerView != null && recyclerView.getAdapter() != null) {
            mRecyclerView = recyclerView;
            mRecyclerView.addOnScrollListener(mOnScrollListener);
            mAdapter = mRecyclerView.getAdapter();
            mAdapter.registerAdapterDataObserver(mAdapterDataObserver);
        } else {
            mRecyclerView = null;
        }

        // Rebuilds the dots from the new adapter's item count.
        setupDotsColors(indicatorDotDesignType, onPagerColor, offPagerColor);
    }
}
