/*
 * Builds a paging slideshow inside the base cell's content area. init inflates the row layout and
 * finds the list and the dots. initUI must then run before addIndicators, because it creates the
 * adapter that addIndicators fills. A tap goes from the adapter's click callback to
 * OnSlideshowClickListener with the page's position.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.obvizo.fanstv.R;
import com.obvizo.recyclerindicator.GBBaseAdapterConfigs;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.views.cells.CommonCell2;

import java.util.List;

/**
 * List row holding a horizontal slideshow: one full-width page per indicator, snapped page by page,
 * with pager dots below. A tap on a page reports its index in the slideshow.
 */
public class CommonListSlideshowCell extends CommonCell2 {

	private GBRecyclerView mRecyclerView;
	private RecyclerPagerIndicatorDots mPagerDots;
	private SlideshowAdapter mAdapter;

	public CommonListSlideshowCell(Context context) {
		super(context);
		init(context);
	}

	public CommonListSlideshowCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CommonListSlideshowCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		// The base constructor has already set mContent, so the slideshow layout sits inside the
		// base cell's borders and above its divider.
		LayoutInflater.from(context).inflate(R.layout.common_list_slideshow_cell, mContent, true);
		mRecyclerView = (GBRecyclerView) findViewById(R.id.cell_recyclerview);
		mPagerDots = (RecyclerPagerIndicatorDots) findViewById(R.id.layoutPagerIndicatorDotsContainer);
	}

	public void initUI(final OnSlideshowClickListener listener, CommonSlideshowCellUIParameters uiParameters) {
		// The base initUI applies the border colour, divider and cell background from the same
		// parameters.
		super.initUI(uiParameters);
		// A new adapter is made on every call, so calling initUI again drops the current pages and
		// the previous click listener.
		mAdapter = new SlideshowAdapter(getContext(), uiParameters.mSectionId);
		mAdapter.setOnClickRecyclerAdapterViewListener(new GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener() {
			@Override
			public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition) {
				// With a null listener, taps are ignored.
				if (listener != null) {
					// The adapter's list position is passed on unchanged as the slideshow index,
					// e.g. a tap on the third page reports 2.
					listener.onSlideshowItemClick(listIndicatorPosition);
				}
			}
		});
		mRecyclerView.setGBAdapter(mAdapter);
		// The pager effect makes each swipe settle on a single page rather than scroll freely.
		mRecyclerView.setSwipeHorizontalEffect(GBRecyclerView.SwipeHorizontalEffect.PAGER_EFFECT);
		// The dots are bound only after the adapter is set, so they follow its pages; both colour
		// arguments are white.
		mPagerDots.setRecyclerView(mRecyclerView, PagerBaseIndicatorDots.DEFAULT_DESIGN_TYPE, Color.WHITE, Color.WHITE);
	}

	/** Replaces the pages. */
	public void addIndicators(List<GBRecyclerViewIndicator> listIndicators) {
		// Passing true clears the old pages first, so each call shows only the given list.
		mAdapter.addListData(listIndicators, true);
	}

	public interface OnSlideshowClickListener {
		void onSlideshowItemClick(int slideshowPosition);
	}

	public static class CommonSlideshowCellUIParameters extends CommonListCellBaseUIParameters {

		/**
		 * Only runs the base generation and returns this, so callers keep the subclass type when
		 * chaining.
		 */
		@Override
		public CommonSlideshowCellUIParameters generateParameters(String sectionId) {
			super.generateParameters(sectionId);
			return this;
		}
	}

	/**
	 * A one-column horizontal linear adapter, so each indicator takes a full page of the row.
	 */
	private static class SlideshowAdapter extends GBBaseRecyclerAdapter<GBRecyclerViewIndicator> {

		SlideshowAdapter(Context context, String sectionId) {
			super(context, new GBBaseAdapterConfigs.Builder().setLayoutManagerOrientation(LinearLayout.HORIZONTAL).build(), sectionId);
		}

		@Override
		public void addListData(List<GBRecyclerViewIndicator> listData, boolean cleanListBefore) {
			// The clean flag is passed straight through, so false appends pages and true replaces
			// them.
			addGBListIndicators(listData, cleanListBefore);
		}

		@Override
		public int getGBColumnsCount() {
			return 1;
		}

		@Override
		public GBRecyclerLayoutManagerType getLayoutManagerType() {
			return GBRecyclerLayoutManagerType.LINEAR_LAYOUT;
		}
	}
}
