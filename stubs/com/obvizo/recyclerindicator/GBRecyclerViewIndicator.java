// Stand-in for the maker's recyclerindicator library (GBRecyclerViewIndicator): one list row, which builds its cell view and binds its data to it (the real library cannot be had here).
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class GBRecyclerViewIndicator<V extends View, D, P> {
    private D mObjectData;

    public GBRecyclerViewIndicator() {
    }

    public GBRecyclerViewIndicator(D objectData) {
        mObjectData = objectData;
    }

    public D getObjectData() {
        return mObjectData;
    }

    public abstract V getViewCell(Context context, ViewGroup parent);

    /** Called once per created cell. */
    public abstract void initCell(GBRecyclerViewHolder<V> holder, P uiParameters);

    /** Called on every bind; columnPosition is the cell's column in its grid row (0 in a list). */
    public abstract void refreshCell(GBRecyclerViewHolder<V> holder, GBBaseRecyclerAdapter adapter, P uiParameters, int position, int columnPosition);

    public abstract P getUIParameters(String sectionId);

    /** Share of a grid row the cell takes: 1 is the whole row, 0.5 half of it. */
    public float getViewWidth() {
        return 1f;
    }

    /** False gives the indicator a cell of its own, never shared with another indicator of its kind. */
    public boolean isViewAllowedReuse() {
        return true;
    }

    /** Key under which an adapter shares cells and UI parameters between indicators. */
    public String getUIParamsId() {
        return getClass().getName();
    }

    protected GBRecyclerViewHolder<V> getRecycleViewHolder(V view) {
        return new GBRecyclerViewHolder<>(view);
    }
}
