/*
 * A WebView that forwards each vertical scroll change to its registered callbacks, clamping
 * negative positions to 0. After a scroll to a position above zero, a check runs 500 ms later. If
 * no newer scroll arrived and the view is back at the top, the callbacks are notified again, so
 * listeners also learn about settling at 0.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class ObservableWebView extends WebView {

	protected int mLastScrollY;

	public interface OnScrollChangedCallback {
		void onScroll(int previousY, int currentY);
	}

	/**
	 * Callbacks are called in the order they were added and are never removed; null entries are
	 * skipped.
	 */
	private List<OnScrollChangedCallback> mOnScrollChangedCallbackList = new ArrayList<OnScrollChangedCallback>();


	public ObservableWebView(final Context context) {
		super(context);
	}

	public ObservableWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ObservableWebView(final Context context, final AttributeSet attrs,
	                          final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(final int newX, final int newY,
	                               final int oldX, final int oldY) {
		super.onScrollChanged(newX, newY, oldX, oldY);

		if(!mOnScrollChangedCallbackList.isEmpty())
		{
			// Negative positions, such as those from overscroll, are reported as 0.
			int y = newY < 0 ? 0 : newY;
			for (OnScrollChangedCallback onScrollChangedCallback:mOnScrollChangedCallbackList)
				if (onScrollChangedCallback != null)
					onScrollChangedCallback.onScroll(oldY, y);

			mLastScrollY = y;

			// mLastScrollY records the latest position so the delayed check only fires if no newer scroll
			// happened within 500 ms.
			if(y > 0){
				// The Handler posts to the looper of the calling thread, so the check runs on the
				// thread that delivered the scroll.
				Handler mHandler = new Handler();
				// Notify again if the view has meanwhile settled back at the top
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// The repeat notification passes the raw newY as the previous position and
						// the current scroll as the new one.
						if(y == mLastScrollY && getScrollY() == 0 && y > 0) {
							for (OnScrollChangedCallback onScrollChangedCallback : mOnScrollChangedCallbackList)
								if (onScrollChangedCallback != null)
									onScrollChangedCallback.onScroll(newY, getScrollY());
						}
					}
				}, 500);
			}
		}
	}

	public void addOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback){
		mOnScrollChangedCallbackList.add(onScrollChangedCallback);
	}

	/**
	 * Content height minus view height; this is negative when the content is shorter than the
	 * view.
	 */
	public int getScrollMax(){
		return computeVerticalScrollRange() - getHeight();
	}
}
