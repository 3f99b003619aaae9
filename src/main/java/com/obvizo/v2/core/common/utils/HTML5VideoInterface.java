package com.obvizo.v2.core.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HTML5VideoFullScreenActivity;

/**
 * public class HTML5VideoInterface - This class is used as an interface between HTML5 Video player & Video player in the app
 *                                     The class is used to start a new video in full screen activity
 * 
 */
public class HTML5VideoInterface {
	
	Activity mActivity;
	
	
	/**
	 * The activity is kept for the life of this object and is used to start the full-screen
	 * player.
	 */
	public HTML5VideoInterface(Activity _activity) {
		super();
		this.mActivity = _activity;
	}
	
	
	/**
	 * Start the video in full screen mode
	 * @param videoURL
	 */
	@JavascriptInterface
	public void viewVideo(final String videoURL){		
		// Starting an activity and setting its transition must run on the UI thread, so the work
		// is posted there.
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivity.startActivity(new Intent(mActivity, HTML5VideoFullScreenActivity.class).putExtra("player_url", videoURL));
				mActivity.overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);	
			}
		});
	}

	/** Called by a video item's [EMBEDHTML] player ("Android.openVideo(url, isM3u8)"). */
	@JavascriptInterface
	public void openVideo(final String videoURL, boolean isM3u8) {
		viewVideo(videoURL);
	}
}
