package com.obvizo.v2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.fanstv.R;
import com.obvizo.v2.core.common.activities.HomeRootActivity;
import com.obvizo.v2.core.users.data.GBApiUserManager;
import com.obvizo.v2.core.users.data.GBAppApiUser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import contentserver.ContentServer;

/** What the job tests share: the app started from its launcher, a section opened by id, the texts on screen, taps. */
public final class AppScreens {

    /**
     * The content server stand-in, on during each test: {@code @Rule public final AppScreens.Server server = new AppScreens.Server();}.
     * After the test the app is logged out (the user singleton outlives the test), so a login does not reach later tests.
     */
    public static class Server extends ExternalResource {
        private ContentServer server;

        @Override
        protected void before() throws Exception {
            server = ContentServer.startDefault();
        }

        @Override
        protected void after() {
            server.stop();
            GBAppApiUser.instance().resetUser();
        }
    }

    /** Starts the launcher activity (it loads the settings); gives back the intent of the root it opens. */
    public static Intent splash() {
        return splash(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Starts the activity of the app that the intent resolves to (the launcher's MAIN or VIEW filter); gives back the intent of the root it opens. */
    public static Intent splash(Intent intent) {
        Context app = RuntimeEnvironment.getApplication();
        // The package limits the query to this app's activities, so get(0) is one of its own; it
        // throws when none match.
        intent.setPackage(app.getPackageName());
        Activity splash = start(intent.setClassName(app, app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5)); // the splash ad's time runs out
        return started(splash);
    }

    /** The next activity the activity starts, waiting a few seconds for it (null when none). */
    public static Intent started(Activity activity) {
        // An array cell, because the lambda can only capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so it is kept from the call that
        // finds it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The class an intent names, else its action and data (an intent for another app). */
    public static String target(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    /** From the launcher to the root activity of the settings' browsing mode. */
    public static Activity launch() {
        return start(splash());
    }

    /** After the launcher, the section host showing the section (as a section link opens it), laid out on 480x800. */
    public static FragmentActivity section(String sectionId) {
        // The launcher run loads the settings the section host needs; the root intent it gives
        // back is not used.
        splash();
        Activity host = start(new Intent(RuntimeEnvironment.getApplication(), HomeRootActivity.class).putExtra("sectionId", sectionId));
        // Lets posted work run before layout, so the fragments are in place.
        idle();
        layout(host, 800);
        return (FragmentActivity) host;
    }

    /** The module screen of the section host. */
    public static Fragment screen(Activity host) {
        // Throws when the host has no content fragment yet; null when the section has no module
        // screen.
        Fragment section = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.home_root_content);
        return section.getChildFragmentManager().findFragmentById(R.id.section_content);
    }

    /** The activity the intent names, created, started and shown. */
    public static Activity start(Intent intent) {
        try {
            // Throws when the intent names no component; a missing class becomes a test failure.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The short real sleep gives background threads, such as network answers, time to post to the
     * main looper before it is drained.
     */
    public static void idle() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app work (network answers, timers) until done holds, at most about five seconds; whether it holds. */
    public static boolean waitFor(BooleanSupplier done) {
        // 250 rounds of at least 20 ms sleep: about five seconds, plus the time the tasks take.
        for (int i = 0; i < 250; i++) {
            if (done.getAsBoolean())
                return true;
            idle();
        }
        return false;
    }

    /** Lays the activity out on a 480-wide screen of that height. */
    public static void layout(Activity activity, int height) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, height);
    }

    /** The texts shown in the view, in drawing order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // A hidden view's whole subtree is skipped; INVISIBLE and GONE both count.
        if (v.getVisibility() != View.VISIBLE)
            return out;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** Fills the open login form and sends it; true once the answer came (a login, or the refusal's toast). */
    public static boolean logIn(String login, String password) {
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        // Relies on the form's view holding the login field first and the password second.
        ViewGroup fields = (ViewGroup) shadowOf(form).getView();
        ((EditText) fields.getChildAt(0)).setText(login);
        ((EditText) fields.getChildAt(1)).setText(password);
        // Cleared first, so only a toast from this attempt counts as the refusal.
        ShadowToast.reset();
        form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return waitFor(() -> GBApiUserManager.instance().isLoggedIn() || ShadowToast.getLatestToast() != null);
    }

    /** The shown view of that text in the view, null when there is none. */
    public static View find(View v, String text) {
        // isShown also requires every ancestor to be visible, so text in a hidden branch is not
        // found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown())
            return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null)
                return found;
        }
        return null;
    }

    /** The shown view of that text on the activity's 480x800 screen, waiting a few seconds for it. */
    public static View waitFor(Activity activity, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            // Laid out on each round, so views added since the last round, such as list items
            // bound at layout, can be found.
            layout(activity, 800);
            return (found[0] = find(activity.getWindow().getDecorView(), text)) != null;
        });
        return found[0];
    }

    /** Taps the clickable view around the text (waiting for it); gives back the intent the tap starts, if any. */
    public static Intent tap(Activity activity, String text) {
        return tap(activity, waitFor(activity, text));
    }

    /** Taps the clickable view around the view; gives back the intent the tap starts, if any. */
    public static Intent tap(Activity activity, View view) {
        // Climbs to the nearest ancestor with a click listener; throws when none has one, or when
        // the text never showed and view is null.
        while (!view.hasOnClickListeners())
            view = (View) view.getParent();
        view.performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The item written to a parcel and read back, as Android keeps a Parcelable in an intent or a saved state. */
    public static <T extends Parcelable> T reparcel(T item, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        // Rewinds before reading; without it createFromParcel would start at the end of the
        // written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}
