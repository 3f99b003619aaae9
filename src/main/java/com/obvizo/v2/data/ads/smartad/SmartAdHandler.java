/*
 * Loads a banner and a splash interstitial through the smartadserver SDK and reports each outcome
 * to the AdsHandlerListener given at construction. getBanner and getSplash both move onto the
 * activity's UI thread and check that the item's three ids are present. They then build the SDK
 * view, keep it in a field and start loadAd. The result arrives either through the SDK's response
 * callback or, when an id does not parse as an integer, through the catch block.
 */
package com.obvizo.v2.data.ads.smartad;

import android.app.Activity;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.ads.AbstractAdHandler;
import com.obvizo.v2.data.ads.AdsHandlerListener;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.SASInterstitialView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView.AdResponseHandler;
import com.smartadserver.android.library.ui.SASAdView.OnStateChangeListener;
import com.smartadserver.android.library.ui.SASAdView.StateChangeEvent;

public class SmartAdHandler extends AbstractAdHandler {
	
	private static final String TAG = SmartAdHandler.class.getSimpleName();	
	private SmartAdItem mItem = null;
	private SASBannerView mBannerView;
	private SASInterstitialView mInterstitialView;
	private AdsHandlerListener mListener;
	
	public SmartAdHandler(SmartAdItem item, AdsHandlerListener pListener)
	{
		mItem = item;
		mListener = pListener;
		
	}

	/**
	 * stop, refreshAdViewBanner and getWidgetAdContent do nothing for this network; only getBanner
	 * and getSplash start requests.
	 */
	@Override
	public void stop() {}

	@Override
	protected void refreshAdViewBanner(Activity c) {}
	
	@Override
	public void getWidgetAdContent(Activity c, String adType){}

	public void getBanner(final Activity c) {
		c.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// All three list ids must be non-null; a missing one reports didFailGetBanner
				// without building a view.
				if((mItem.getListFormatId() != null)&&(mItem.getListPageId() != null)&&(mItem.getListSiteId() != null)){
					
					mBannerView = new SASBannerView(c);
					// Converts 50 dp to pixels for the current screen, e.g. 100 px at density 2.0;
					// the banner then spans the full parent width.
					int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, c.getResources().getDisplayMetrics());
					mBannerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
					try {
						// Site and format ids must parse as integers; a value such as "abc" throws
						// NumberFormatException, which the catch below reports as a failed banner.
						mBannerView.loadAd(Integer.parseInt(mItem.getListSiteId()), mItem.getListPageId(), Integer.parseInt(mItem.getListFormatId()), true, "", new AdResponseHandler() {							
							@Override
							public void adLoadingFailed(Exception e) {
								GBLog.e(TAG, "OnLoadindFailed: "+e.getMessage());
								mListener.didFailGetBanner();
							}
							@Override
							public void adLoadingCompleted(SASAdElement adElement) {
								GBLog.e(TAG, "adLoadingCompleted: ");
								// Hands over the field, which was set to the view built in this
								// run before loadAd started.
								mListener.didGetBanner(mBannerView);
							}
						});
					} catch (Exception e) {
						GBLog.w(TAG, "problem with Json data: "+e.getMessage());
						mListener.didFailGetBanner();
					}
				}else
					mListener.didFailGetBanner();
			}
		});
	}

	public void getSplash(final Activity c) {
		c.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if((mItem.getSplashscreenFormatId() != null)&&(mItem.getSplashscreenPageId() != null)&&(mItem.getSplashscreenSiteId() != null)){
					mInterstitialView = new SASInterstitialView(c);
					
					// Registered before loadAd so state changes during display are seen; only type
					// 2, logged as HIDDEN, is forwarded as didClosed, while types 1 and 0 are only
					// logged.
					mInterstitialView.addStateChangeListener(new OnStateChangeListener() {					
						@Override
						public void onStateChanged(StateChangeEvent stateChangeEvent) {
							switch (stateChangeEvent.getType()) {
							case 1:
								GBLog.i("Sample", "Interstitial MRAID state : DEFAULT");
								break;
							case 0:
								GBLog.i("Sample", "Interstitial MRAID state : EXPANDED");
								break;				
							case 2:
								GBLog.i("Sample", "Interstitial MRAID state : HIDDEN");
								mListener.didClosed();
								break;
							}				
						}
					});
					
					try {
						mInterstitialView.loadAd(Integer.parseInt(mItem.getSplashscreenSiteId()), mItem.getSplashscreenPageId(), Integer.parseInt(mItem.getSplashscreenFormatId()), true, "", new AdResponseHandler() {							
							@Override
							public void adLoadingFailed(Exception e) {
								GBLog.e(TAG, "OnLoadindFailed: "+e.getMessage());
								mListener.didFailGetSplash();
							}
							@Override
							public void adLoadingCompleted(SASAdElement adElement) {
								GBLog.e(TAG, "adLoadingCompleted: ");
								// No view is passed for this network; the handler itself goes
								// along with the two false flags.
								mListener.didGetSplash(null, false, false, SmartAdHandler.this);
							}
						});
					} catch (Exception e) {
						GBLog.w(TAG, "problem with Json data: "+e.getMessage());
						mListener.didFailGetSplash();
					}
				}else
					mListener.didFailGetSplash();
			}
		});
	}
	
	
}
