/*
 * Starts the app end to end and captures the screen it ends on. The launcher activity is resolved
 * through the package manager and built. Each activity it starts is then built in turn, with the
 * main looper and real time advancing between polls. When nothing more is started, the last window
 * is laid out at 480x800, its texts are printed as an indented tree, and it is drawn to a PNG. The
 * server is stopped in finally, so it is released even when an activity fails to build.
 */
package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.List;

import contentserver.ContentServer;

/**
 * Starts the app as a person would (run alone: mvn -q test -Dtest=StartApp): the content server stand-in on loopback,
 * then the launcher activity, following each activity it starts; prints the texts of the screen it ends on and writes
 * a picture of it to target/StartApp.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.startDefault();
		try {
			Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// The query is limited to this app's package. get(0) takes the first match and throws
			// IndexOutOfBoundsException when no launcher activity is declared.
			List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
			Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
			// The launch intent is handed to the activity, so it sees the same action and category
			// as a launcher tap.
			Activity activity = Robolectric.buildActivity(cls, main).setup().visible().get();
			System.out.println("Started " + cls.getName());
			// Each round consumes one started intent. The chain ends once an activity starts
			// nothing within waitForNextActivity's rounds.
			for (Intent next; (next = waitForNextActivity(activity)) != null; ) {
				// The started intent must name its component explicitly, because only its class
				// name is used to pick the activity.
				activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
						.setup().visible().get();
				System.out.println("Then " + activity.getClass().getName());
			}
			settle();
			View decor = activity.getWindow().getDecorView();
			// The exact measure and layout give the decor a size. Without them, the texts and the
			// drawing would come from zero-sized views.
			decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, 480, 800);
			printTexts(decor, "");
			Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/StartApp.png")) {
				// PNG is lossless, so the quality value of 100 has no effect. The path is relative
				// to the working directory.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			server.stop();
		}
	}

	/** Lets the activity work (network replies, timers) for a few seconds, until it starts another one. */
	private static Intent waitForNextActivity(Activity activity) throws InterruptedException {
		// Up to 60 rounds, each sleeping 50 ms so background threads can reply, then running
		// main-looper tasks over 100 ms of looper time. That is about 3 s real time before giving
		// up with null.
		for (int i = 0; i < 60; i++) {
			// getNextStartedActivity removes the intent it returns, so the same start is never
			// reported twice.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null)
				return next;
			Thread.sleep(50);
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
		}
		return null;
	}

	private static void settle() throws InterruptedException {
		// 40 rounds of 50 ms, about 2 s, running only tasks already due, so late replies land
		// before the screen is read.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	private static void printTexts(View v, String indent) {
		// A view that is not VISIBLE hides its whole subtree, even children that are marked
		// visible.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(indent + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				printTexts(((ViewGroup) v).getChildAt(i), indent + " ");
	}
}
