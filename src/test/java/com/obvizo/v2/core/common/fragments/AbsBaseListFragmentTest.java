package com.obvizo.v2.core.common.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.obvizo.v2.data.Settings;
import com.obvizo.v2.core.videos.list.fragments.VideosListClassicFragment;
import com.obvizo.v2.core.videos.list.views.VideoListClassicCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class AbsBaseListFragmentTest {

	/** The video section's feed shows one bound row per item; a tap opens the detail of that item. */
	@Test
	public void listShowsFeedRowsAndOpensTappedOne() throws Exception {
		Settings.loadSettings(RuntimeEnvironment.getApplication());
		ContentServer server = ContentServer.startDefault();
		try {
			FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
			VideosListClassicFragment fragment = new VideosListClassicFragment("videos", -1);
			activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
			activity.getSupportFragmentManager().executePendingTransactions();
			for (int i = 0; i < 250 && fragment.getmItemsList().isEmpty(); i++) {
				Thread.sleep(20);
				shadowOf(Looper.getMainLooper()).idle();
			}
			View decor = activity.getWindow().getDecorView();
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);

			int items = fragment.getmItemsList().size();
			assertEquals(3, items);
			assertEquals(items, fragment.mRecyclerView.getChildCount());
			for (int i = 0; i < items; i++) {
				VideoListClassicCell row = (VideoListClassicCell) fragment.mRecyclerView.getChildAt(i);
				assertEquals(fragment.getmItemsList().get(i).getTitle(), row.getTitle().getText().toString());
			}

			fragment.mRecyclerView.getChildAt(1).performClick();
			Intent detail = shadowOf(activity).getNextStartedActivity();
			assertEquals(1, detail.getIntExtra("selectedItem", -1));
			assertEquals(fragment.getmItemsList().get(1).getId(), detail.getStringArrayListExtra("items_ids").get(1));
		} finally {
			server.stop();
		}
	}
}
