/*
 * Plays the URL from the "player_url" extra full screen in a VideoView built in code, with a
 * MediaController for the controls, and starts playback as soon as the view is set.
 */
package com.obvizo.v2.core.common.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.obvizo.fanstv.R;

/** Plays the video of a web page's HTML5 player (extra "player_url") full screen. */
public class HTML5VideoFullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        video.setVideoURI(Uri.parse(getIntent().getStringExtra("player_url")));
        setContentView(video);
        video.start();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish() so that the lateral back animation replaces the default
        // exit transition.
        overridePendingTransition(R.anim.activity_back_enter_lateral_animation, R.anim.activity_back_exit_lateral_animation);
    }
}
