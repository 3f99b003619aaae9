// Stand-in for the maker's recyclerindicator library (GBBaseRecyclerAdapter): a RecyclerView adapter over a list of indicators (the real library cannot be had here).
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class GBBaseRecyclerAdapter<T> extends RecyclerView.Adapter<GBRecyclerViewHolder> {

    public enum GBRecyclerLayoutManagerType { LINEAR_LAYOUT, GRID_LAYOUT }

    public interface OnClickRecyclerAdapterViewListener {
        void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition);
    }

    protected String mSectionId;
    private final Context mContext;
    private final GBBaseAdapterConfigs mAdapterConfigs;
    private final List<GBRecyclerViewIndicator> mListIndicators = new ArrayList<>();
    private final Map<String, Integer> mViewTypes = new HashMap<>();
    private final List<GBRecyclerViewIndicator> mTypeIndicators = new ArrayList<>();
    private final List<Object> mTypeUIParameters = new ArrayList<>();
    private OnClickRecyclerAdapterViewListener mOnClickListener;

    public GBBaseRecyclerAdapter(Context context, String sectionId) {
        this(context, new GBBaseAdapterConfigs.Builder().build(), sectionId);
    }

    public GBBaseRecyclerAdapter(Context context, GBBaseAdapterConfigs adapterConfigs, String sectionId) {
        mContext = context;
        mAdapterConfigs = adapterConfigs;
        mSectionId = sectionId;
    }

    public abstract void addListData(List<T> listData, boolean cleanListBefore);

    public abstract int getGBColumnsCount();

    public abstract GBRecyclerLayoutManagerType getLayoutManagerType();

    protected void addGBListIndicators(List<GBRecyclerViewIndicator> listIndicators, boolean cleanListBefore) {
        if (cleanListBefore) mListIndicators.clear();
        mListIndicators.addAll(listIndicators);
        notifyDataSetChanged();
    }

    public void removeListIndicatorsAtIndex(int index, boolean notify) {
        if (index < 0 || index >= mListIndicators.size()) return;
        mListIndicators.remove(index);
        if (notify) notifyDataSetChanged();
    }

    public int getGBItemsCount() {
        return mListIndicators.size();
    }

    /** Index in the indicator list of an adapter position, or -1 when it holds no indicator. */
    public int getGBListIndicatorPosition(int adapterPosition) {
        return adapterPosition >= 0 && adapterPosition < mListIndicators.size() ? adapterPosition : -1;
    }

    public void setOnClickRecyclerAdapterViewListener(OnClickRecyclerAdapterViewListener listener) {
        mOnClickListener = listener;
    }

    GBBaseAdapterConfigs getAdapterConfigs() {
        return mAdapterConfigs;
    }

    /** Grid spans of the row at this position: its view width times the column count. */
    int getSpanSize(int position) {
        int columns = Math.max(1, getGBColumnsCount());
        return Math.max(1, Math.min(columns, Math.round(mListIndicators.get(position).getViewWidth() * columns)));
    }

    private int getColumnPosition(int position) {
        if (getLayoutManagerType() != GBRecyclerLayoutManagerType.GRID_LAYOUT) return 0;
        int columns = Math.max(1, getGBColumnsCount()), span = 0;
        for (int i = 0; i < position; i++) {
            span += getSpanSize(i);
            if (span + getSpanSize(i + 1) > columns) span = 0;
        }
        return span;
    }

    @Override
    public int getItemCount() {
        return mListIndicators.size();
    }

    @Override
    public long getItemId(int position) {
        return System.identityHashCode(mListIndicators.get(position));
    }

    /** One view type per indicator kind (getUIParamsId), or per indicator when its view may not be reused. */
    @Override
    public int getItemViewType(int position) {
        GBRecyclerViewIndicator indicator = mListIndicators.get(position);
        String key = indicator.isViewAllowedReuse() ? indicator.getUIParamsId() : indicator.getUIParamsId() + '@' + System.identityHashCode(indicator);
        Integer type = mViewTypes.get(key);
        if (type == null) {
            type = mTypeIndicators.size();
            mViewTypes.put(key, type);
            mTypeIndicators.add(indicator);
            mTypeUIParameters.add(indicator.getUIParameters(mSectionId));
        }
        mTypeIndicators.set(type, indicator);
        return type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public GBRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GBRecyclerViewIndicator indicator = mTypeIndicators.get(viewType);
        GBRecyclerViewHolder holder = new GBRecyclerViewHolder(indicator.getViewCell(mContext, parent));
        indicator.initCell(holder, mTypeUIParameters.get(viewType));
        return holder;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final GBRecyclerViewHolder holder, int position) {
        GBRecyclerViewIndicator indicator = mListIndicators.get(position);
        holder.setCurrentRecyclerViewIndicator(indicator);
        if (mOnClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int p = holder.getAdapterPosition();
                if (mOnClickListener != null && p >= 0) mOnClickListener.onItemClick(v, mListIndicators.get(p), getGBListIndicatorPosition(p));
            });
        }
        indicator.refreshCell(holder, this, mTypeUIParameters.get(getItemViewType(position)), position, getColumnPosition(position));
    }
}
