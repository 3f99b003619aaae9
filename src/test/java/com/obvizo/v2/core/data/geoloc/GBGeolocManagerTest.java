/*
 * Tests single-position requests on the GBGeolocManager singleton against Robolectric's shadowed
 * LocationManager and main looper. The test class is itself the listener: successes append the
 * location to mFixes and failures append null. The first test answers a request with a simulated
 * location, then lets a second request run past its 5000 ms timeout and expects the earlier
 * location back. The second test has a callback make two new requests, one on the main thread and
 * one from another thread, while a location is being delivered.
 */
package com.obvizo.v2.core.data.geoloc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GBGeolocManagerTest implements GBGeolocManager.GBGeolocationUpdateListener {

    /**
     * Every callback adds one entry in arrival order, null for a failure, so its size counts all
     * callbacks.
     */
    private final List<Location> mFixes = new ArrayList<>();

    @Test
    public void shadowedFixIsReturnedThenTimeoutFallsBackToRecentFix() {
        Application app = RuntimeEnvironment.getApplication();
        // Fine location permission is granted before any request is made.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(43.3);
        fix.setLongitude(5.4);
        // The location is stamped 300000 ms, five minutes, in the past; the timeout below still
        // hands it back.
        fix.setTime(System.currentTimeMillis() - 300000L);

        GBGeolocManager.getInstance().updateSinglePosition(5000, this);
        // Runs what the request posted, so it is registered before the location is simulated.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, mFixes.size());
        assertEquals(43.3, mFixes.get(0).getLatitude(), 1e-9);

        // No new location is simulated for this request, so only its timeout can answer it.
        GBGeolocManager.getInstance().updateSinglePosition(5000, this);
        shadowOf(Looper.getMainLooper()).idle();
        // Until the looper's clock moves, the second request stays unanswered.
        assertEquals(1, mFixes.size());
        // 5001 ms passes the 5000 ms timeout by one millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        assertEquals(2, mFixes.size());
        // The timeout answers with a success carrying the earlier location, not a null failure; a
        // null entry would throw here.
        assertEquals(fix.getTime(), mFixes.get(1).getTime());
    }

    /** A callback may ask again, on the main thread or from another one meanwhile: every listener is told, each request once. */
    @Test
    public void requestsMadeDuringTheCallbacksAreAnsweredOnceEach() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // Stamped 400000 ms in the past.
        fix.setTime(System.currentTimeMillis() - 400000L);
        // This listener asks again from inside its success callback, once directly and once from a
        // second thread it joins, so both requests are made before the callback returns.
        GBGeolocManager.getInstance().updateSinglePosition(5000, new GBGeolocManager.GBGeolocationUpdateListener() {
            public void onGeolocSuccess(Location location) {
                GBGeolocManager.getInstance().updateSinglePosition(5000, GBGeolocManagerTest.this);
                Thread other = new Thread(() -> GBGeolocManager.getInstance().updateSinglePosition(5000, GBGeolocManagerTest.this));
                other.start();
                try {
                    other.join();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }

            public void onGeolocFailed() { }
        });
        // The test's own listener is also waiting when the location arrives.
        GBGeolocManager.getInstance().updateSinglePosition(5000, this);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(lm).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the direct request is answered by the simulated location; the two made during the
        // callback are not answered by it.
        assertEquals(1, mFixes.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5001));
        // After the timeout each of the two later requests is answered once: 1 + 2 = 3.
        assertEquals(3, mFixes.size());
    }

    @Override
    public void onGeolocSuccess(Location location) {
        mFixes.add(location);
    }

    @Override
    public void onGeolocFailed() {
        // Failures are recorded as null so they still count in the list size.
        mFixes.add(null);
    }
}
