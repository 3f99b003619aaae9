package com.obvizo.v2.core.common.utils;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * A location listener that gives up after a timeout: its GeolocationListener is called exactly once,
 * with the first fix or with a failure, and the updates and the timer are then removed.
 */
public class TimeoutableLocationListener implements LocationListener {

    public interface GeolocationListener {
        void onLocationFailed(String errorMsg);

        void onLocationChanged(Location location);
    }

    private final LocationManager mLocationManager;
    private final GeolocationListener mListener;
    /**
     * The timeout runs on the main thread. mDone is not synchronized, so the once-only rule holds
     * when location updates are also delivered on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            finish(null);
        }
    };
    private boolean mDone;

    /**
     * The timer starts here, not when updates are requested, so register this listener right after
     * building it.
     */
    public TimeoutableLocationListener(LocationManager locationManager, long timeoutMs, GeolocationListener listener) {
        mLocationManager = locationManager;
        mListener = listener;
        mHandler.postDelayed(mTimeout, timeoutMs);
    }

    @Override
    public void onLocationChanged(Location location) {
        finish(location);
    }

    private void finish(Location location) {
        // A second fix, or a fix that comes after the timeout, is dropped.
        if (mDone)
            return;
        mDone = true;
        // The timer and the updates are removed before the listener is called, so the callback may
        // start a new request without this one still firing.
        mHandler.removeCallbacks(mTimeout);
        mLocationManager.removeUpdates(this);
        if (location != null)
            mListener.onLocationChanged(location);
        else
            mListener.onLocationFailed("Timeout");
    }
}
