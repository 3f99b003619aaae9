/*
 * Requests banner and splash ads from the Swelen SDK and reports results to the
 * AdsHandlerListener; the handler is the listener of every view it builds. Views are created on
 * the activity's UI thread, and the SDK callbacks tell a splash from a banner by comparing the
 * reporting view with mSplashView.
 */
package com.obvizo.v2.data.ads.swelen;

import android.app.Activity;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.data.ads.AbstractAdHandler;
import com.obvizo.v2.data.ads.AdsHandlerListener;
import com.swelen.ads.SwelenAdListener;
import com.swelen.ads.SwelenAdView;

public class SwelenHandler extends AbstractAdHandler implements SwelenAdListener{
	
	private static final String TAG = SwelenHandler.class.getSimpleName();	
	private SwelenItem mItem = null;
	private SwelenAdView mAdView;
	private SwelenAdView mSplashView;
	private AdsHandlerListener mListener;
	
	public SwelenHandler(SwelenItem item, AdsHandlerListener pListener)
	{
		mItem = item;
		mListener = pListener;
		
	}

	@Override
	public void stop() {}

	@Override
	protected void refreshAdViewBanner(Activity c) {}

	@Override
	public void getWidgetAdContent(Activity c, String adType) {
		// The widget path ignores adType and always requests a banner for the home slot.
		getSwelenBanner(c, mItem.getHomeSlotId());
	}

	public void getBanner(Activity c) {
		getSwelenBanner(c, mItem.getListSlotId());
	}

	public void getSplash(final Activity c) {
		if(mItem.getSplashSlotId() != null){
			c.runOnUiThread(new Runnable() {				
				@Override
				public void run() {
					// mSplashView keeps the splash view even after a later banner request replaces
					// mAdView, so the callbacks still route correctly.
					mAdView = new SwelenAdView(c, mItem.getSplashSlotId());
					mSplashView = mAdView;
					mAdView.setAdListener(SwelenHandler.this);
				}
			});
		}else
			mListener.didFailGetSplash();
	}

	@Override
	public void onAdClick(SwelenAdView adView) {
		GBLog.v(TAG, "onAdClick");
	}

	@Override
	public void onAdClose(SwelenAdView adView) {
		GBLog.v(TAG, "onAdClose");
		mListener.didClosed();
	}

	@Override
	public void onAdError(SwelenAdView adView, int error) {
		GBLog.v(TAG, "onAdError :"+error);
		if (adView == mSplashView) mListener.didFailGetSplash(); else mListener.didFailGetBanner();
	}

	@Override
	public boolean onAdLoaded(SwelenAdView adView) {
		GBLog.v(TAG, "onAdLoaded");
		if (adView == mSplashView) mListener.didGetSplash(adView, false, false, this); else mListener.didGetBanner(adView);
		return true;
	}

	@Override
	public void onAdShow(SwelenAdView adView) {
		GBLog.v(TAG, "onAdShow");
	}
	
	private void getSwelenBanner(final Activity c, final String slotId){
		// The splash path checks its slot only for null, but here the slot must pass
		// Utils.isStringValid; a rejected slot fails at once on the caller's thread.
		if(Utils.isStringValid(slotId)){
			c.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					mAdView = new SwelenAdView(c, slotId);
					mAdView.setAdListener(SwelenHandler.this);
					// Auto refresh is turned on for banners only; getSplash never calls it.
					mAdView.setAutoRefresh(true);
				}
			});
		}else{
			mListener.didFailGetBanner();
		}
	}
}
