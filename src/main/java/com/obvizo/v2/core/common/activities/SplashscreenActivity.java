package com.obvizo.v2.core.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.routes.NavigationAndDetailsFactory;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.ads.AbstractAdHandler;
import com.obvizo.v2.data.ads.AdsBannerManager;
import com.obvizo.v2.data.ads.AdsHandlerListener;

/**
 * @description SplashscreenActivity.java - The launcher: loads the settings document, builds the section path table,
 * shows the splash ad when one is configured, then hands on to the root browsing activity of the configured mode
 * (handing it the deep link it was opened with, which the root opens).
 */
public class SplashscreenActivity extends Activity implements AdsHandlerListener {

	private static final String TAG = SplashscreenActivity.class.getSimpleName();
	/** The longest wait for a splash ad that never reports its end. */
	private static final long SPLASH_AD_TIMEOUT = 5000;

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private AbstractAdHandler mSplashAdHandler;
	private boolean mRootOpened;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen_activity);
		// Nothing after this can work without settings, so the launcher closes instead of opening
		// the root.
		if (!Settings.loadSettings(this)) {
			GBLog.e(TAG, "The settings document could not be read");
			finish();
			return;
		}
		// The path table is built before openRoot asks the factory for the navigation intent.
		NavigationAndDetailsFactory.instance().createNavigationPathForEachSection();
		// The timeout is posted before the ad is requested, so an ad that never calls back still
		// leads on after 5000 ms.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				openRoot();
			}
		}, SPLASH_AD_TIMEOUT);
		mSplashAdHandler = AdsBannerManager.showSplash(this, this);
	}

	private void openRoot() {
		// The timeout, an ad failure and the ad closing can each call this method. Only the first
		// call opens the root, and none does once the splash is finishing.
		if (mRootOpened || isFinishing())
			return;
		mRootOpened = true;
		// This drops the pending timeout, which would otherwise call openRoot a second time.
		mHandler.removeCallbacksAndMessages(null);
		if (mSplashAdHandler != null)
			mSplashAdHandler.stop();
		Intent intent = NavigationAndDetailsFactory.getNavigationIntent(this, null);
		GBLog.i(TAG, "Opening " + intent.getComponent().getClassName());
		// The deep link the splash was opened with, possibly null, is handed on to the root.
		startActivity(intent.setData(getIntent().getData()));
		finish();
	}

	@Override
	public void didGetSplash(View splashView, boolean b1, boolean b2, AbstractAdHandler handler) {
		// addView throws for a view that already has a parent, so an ad view is added only while
		// it is detached.
		if (splashView != null && splashView.getParent() == null)
			((ViewGroup) findViewById(R.id.splash_ad_container)).addView(splashView);
	}

	@Override
	public void didFailGetSplash() {
		openRoot();
	}

	@Override
	public void didClosed() {
		openRoot();
	}

	@Override
	public void didGetBanner(View adView) {
	}

	@Override
	public void didFailGetBanner() {
	}
}
