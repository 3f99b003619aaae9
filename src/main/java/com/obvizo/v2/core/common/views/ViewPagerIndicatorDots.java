/*
 * Drives a row of page-indicator dots from a ViewPager. setViewPager registers this view as
 * page-change listener and puts an observer on the adapter that rebuilds the dots whenever adapter
 * data changes. If the pager has no adapter yet, binding waits for a layout change that finds one.
 * getTotalItems and getFirstVisibleItemPosition give the base class the pager's count and current
 * page. onPageScrolled keeps the swipe direction across callbacks, so the dots move from one page
 * to the next with a progress fraction, and onPageSelected snaps them to the final page.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.obvizo.v2.core.common.utils.GBLog;

public class ViewPagerIndicatorDots extends PagerBaseIndicatorDots implements ViewPager.OnPageChangeListener
{
	private static final String TAG = ViewPagerIndicatorDots.class.getSimpleName();
	
	private ViewPager mViewPager;
	private PagerAdapter mAdapter;
	/**
	 * Direction from the previous onPageScrolled call, so a drag keeps its direction once started.
	 */
	private ScrollSwipeDirection lastScrollSwipeDirection = ScrollSwipeDirection.NONE;
	/**
	 * Offset from the previous callback, compared to the new one to tell a growing drag from a
	 * shrinking one.
	 */
	private float lastPositiongOffset = 0f;
	
	private DataSetObserver mAdapterDataObserver;
	
	public ViewPagerIndicatorDots(Context context) {
		super(context);
	}

	public ViewPagerIndicatorDots(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ViewPagerIndicatorDots(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void initUI(Context context)
	{
		super.initUI(context);
		// setViewPager registers this observer with the adapter, so any data change rebuilds the
		// dots.
		mAdapterDataObserver = new DataSetObserver()
		{
			@Override
			public void onChanged()
			{
				super.onChanged();
				updateUIDotsContainer();
			}
		};
	}
	
	@Override
	protected int getTotalItems()
	{
		// With no pager or no adapter this returns 0 and logs an error.
		int totalItems = 0;
		
		if(mViewPager != null && mViewPager.getAdapter() != null)
		{
			totalItems = mViewPager.getAdapter().getCount();
		}
		else
		{
			GBLog.e(TAG, "Trying to get the total items but the RecyclerView is null!");
		}
		
		return totalItems;
	}
	
	@Override
	protected int getFirstVisibleItemPosition()
	{
		// Returns -1 when no pager is bound.
		int position = -1;
		
		if(mViewPager != null)
		{
			position = mViewPager.getCurrentItem();
		}
		
		return position;
	}
	
	public void setViewPager(final ViewPager viewPager, final IndicatorDotDesignType indicatorDotDesignType, final int onPageColor, final int offPageColor)
	{
		// mAdapter is always set together with mViewPager, so both are detached here and the old
		// pager no longer moves these dots.
		if(mViewPager != null)
		{
			mViewPager.removeOnPageChangeListener(this);
			mAdapter.unregisterDataSetObserver(mAdapterDataObserver);
			mViewPager = null;
		}

		if(viewPager != null)
		{
			if(viewPager.getAdapter() != null)
			{
				mViewPager = viewPager;
				mAdapter = viewPager.getAdapter();
				viewPager.addOnPageChangeListener(this);
				mAdapter.registerDataSetObserver(mAdapterDataObserver);
			}
			else
			{
				// We received a ViewPager without adapter, in that case we keep the data that we will need later and we
				// add a listener to get notified as soon as the adapter is available.
				viewPager.addOnLayoutChangeListener(new OnLayoutChangeListener()
				{
					@Override
					public void onLayoutChange(View pager, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB)
					{
						// While the adapter is still missing, the listener stays and waits. Once
						// it exists, the recursive call takes the adapter branch and the listener
						// removes itself, so it fires only once.
						if(viewPager.getAdapter() == null) return;
						setViewPager(viewPager, indicatorDotDesignType, onPageColor, offPageColor);
						pager.removeOnLayoutChangeListener(this);
					}
				});
			}
		}
		else
		{
			mViewPager = null;
		}
		
		// Colours are applied in every branch, even when the pager is null or still waiting for
		// its adapter.
		setupDotsColors(indicatorDotDesignType, onPageColor, offPageColor);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// An offset of 0 means the pager rests exactly on a page, so the direction is left as it
		// was.
		if(positionOffset > 0)
		{
			// ViewPager reports the left page of the visible pair. When current is 2, position 2
			// and offset 0.3, the dots go from 2 to 3 with progress 0.3.
			if((position == mViewPager.getCurrentItem() && lastScrollSwipeDirection != ScrollSwipeDirection.SWIPE_TO_LEFT) ||
			   (lastPositiongOffset < positionOffset && lastScrollSwipeDirection == ScrollSwipeDirection.SWIPE_TO_RIGHT))
			{
				selectOnDotPageSelected(position, position + 1, positionOffset);
				lastScrollSwipeDirection = ScrollSwipeDirection.SWIPE_TO_RIGHT;
			}
			else if((position < mViewPager.getCurrentItem() && lastScrollSwipeDirection != ScrollSwipeDirection.SWIPE_TO_RIGHT) ||
					(lastPositiongOffset > positionOffset && lastScrollSwipeDirection == ScrollSwipeDirection.SWIPE_TO_LEFT))
			{
				selectOnDotPageSelected(position+1, position, 1 - positionOffset);
				lastScrollSwipeDirection = ScrollSwipeDirection.SWIPE_TO_LEFT;
			}
			else
			{
				// Neither case matched, so the next callback is judged by position alone.
				lastScrollSwipeDirection = ScrollSwipeDirection.NONE;
			}
		}
		// This is stored even at offset 0, so the next comparison starts from rest.
		lastPositiongOffset = positionOffset; 
	}
	
	@Override
	public void onPageSelected(int position)
	{
		selectOnDotPageSelected(position);
	}
	
	@Override
	public void onPageScrollStateChanged(int state)
	{
		// Not needed.
	}
	
	private enum ScrollSwipeDirection
	{
		SWIPE_TO_RIGHT,
		SWIPE_TO_LEFT,
		NONE;
	}
}
