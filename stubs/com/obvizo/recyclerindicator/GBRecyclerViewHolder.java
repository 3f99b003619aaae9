// Stand-in for the maker's recyclerindicator library (GBRecyclerViewHolder): a holder of one indicator's cell view (the real library cannot be had here).
package com.obvizo.recyclerindicator;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GBRecyclerViewHolder<V extends View> extends RecyclerView.ViewHolder {
    private GBRecyclerViewIndicator mCurrentRecyclerViewIndicator;

    public GBRecyclerViewHolder(V view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public V getView() {
        return (V) itemView;
    }

    /** The indicator last bound to this holder. */
    public GBRecyclerViewIndicator getCurrentRecyclerViewIndicator() {
        return mCurrentRecyclerViewIndicator;
    }

    void setCurrentRecyclerViewIndicator(GBRecyclerViewIndicator indicator) {
        mCurrentRecyclerViewIndicator = indicator;
    }
}
