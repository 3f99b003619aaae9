package com.obvizo.v2.core.data.geoloc;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.obvizo.v2.GBApplication;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.TimeoutableLocationListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to manage the localization of the device
 */
public class GBGeolocManager implements TimeoutableLocationListener.GeolocationListener
{
    private static final String TAG = GBGeolocManager.class.getSimpleName();

    private static GBGeolocManager mGeolocManagerInstance = null;

    /**
     * Shared by every caller and the instance; set in the constructor, kept by isBetterLocation in
     * onLocationChanged, and reused as the fallback in onLocationFailed.
     */
    private static Location mLastLocation = null;

    /**
     * Set only after requestSingleUpdate is issued and cleared in both callbacks; while true, new
     * calls only queue their listener and wait for the running request.
     */
    private static boolean isLocalizing =  false;

    /**
     * Each listener is called at most once: both callback paths clear the whole list after
     * notifying it.
     */
    private List<GBGeolocationUpdateListener> listPendingListeners = new ArrayList<>();

    private GBGeolocManager()
    {
        try
        {
            LocationManager locationManager = (LocationManager) GBApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
            // Tries GPS first and falls back to the network provider; without location permission
            // a SecurityException leaves mLastLocation null.
            mLastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

            if (mLastLocation == null)
            {
                GBLog.i(TAG, "trying last location by network");
                mLastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        }
        catch (SecurityException e)
        {
            GBLog.e(TAG, "Location permission not granted");
        }
    }

    /**
     * Synchronized so two threads calling at once cannot each construct an instance.
     */
    public static synchronized GBGeolocManager getInstance()
    {
        if (mGeolocManagerInstance == null)
        {
            mGeolocManagerInstance = new GBGeolocManager();
        }
        return mGeolocManagerInstance;
    }

    /**
     * add request to update the location of the phone and call listeners when succes
     */
    public void addPendingListener(GBGeolocationUpdateListener pGeolocListener)
    {
        getListPendingListeners().add(pGeolocListener);
    }

    /**
     * Loop on all pending listeners and fire the success method
     */
    private void callbackSuccess(Location location)
    {
        for(GBGeolocationUpdateListener listener : getListPendingListeners())
        {
            if (listener != null)
            {
                listener.onGeolocSuccess(location);
            }
        }
        getListPendingListeners().clear();
    }

    /**
     * Loop on all pending listeners and fire the fail callback
     */
    private void callbackFailed()
    {
        for(GBGeolocationUpdateListener listener : getListPendingListeners())
        {
            if (listener != null)
            {
                listener.onGeolocFailed();
            }
        }
        getListPendingListeners().clear();
    }

    public void updateSinglePosition(final long timeOut, final GBGeolocationUpdateListener pGeolocListener)
    {
        // The queueing, the check and the request run on the main looper, so the pending list and
        // isLocalizing are read and written from one thread whatever thread called this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());

        Runnable mainRunnable = new Runnable() {
            @Override
            public void run() {
                // Queued first so that a request already running (isLocalizing) will still notify
                // this listener when it ends.
                addPendingListener(pGeolocListener);

                if (!isLocalizing)
                {
                    /**
                     * If the last location is less than a minute old, we don't need to launch location update
                     */
                    if (mLastLocation != null
                            && (System.currentTimeMillis() - mLastLocation.getTime()) < 60000L )
                    {
                        // Only this caller is notified here, and it leaves the pending list.
                        getListPendingListeners().remove(pGeolocListener);
                        pGeolocListener.onGeolocSuccess(mLastLocation);
                    }
                    else
                    {
                        LocationManager locationManager = (LocationManager) GBApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);

                        // Passing true asks only for enabled providers; the result may be null,
                        // which getLastKnownLocation below may reject, handled by the catch around
                        // it.
                        String provider = locationManager.getBestProvider(getCriteria(), true);

                        GBLog.d(TAG, "best provider = "+provider);

                        try
                        {

                            List<String> providersList = locationManager.getProviders(true);

                            // search location only if we have a provider
                            if (providersList != null && !providersList.isEmpty())
                            {

                                if (ContextCompat.checkSelfPermission(GBApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                                        && ContextCompat.checkSelfPermission(GBApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                                {
                                    // Fails only when both fine and coarse permission are missing;
                                    // either one is enough to request an update.
                                    onLocationFailed("not located");
                                }
                                else
                                {
                                    try
                                    {
                                        if (mLastLocation == null) {
                                            mLastLocation = locationManager.getLastKnownLocation(provider);
                                        }
                                    }
                                    catch (Exception e)
                                    {
                                        GBLog.e(TAG, e.getMessage(), e);
                                    }


                                    // check if we found only passive provider : don't do update
                                    if (providersList.size() == 1 && providersList.get(0).contentEquals(LocationManager.PASSIVE_PROVIDER))
                                    {
                                        onLocationFailed("Passive Provider Only");
                                    }
                                    else
                                    {
                                        GBLog.d(TAG, "before single updtae call");
                                        // The timeout listener reports back through
                                        // onLocationChanged or onLocationFailed of this manager,
                                        // which notify every pending listener.
                                        TimeoutableLocationListener pTimeoutableLocationListener = new TimeoutableLocationListener(locationManager , timeOut, GBGeolocManager.this);
                                        locationManager.requestSingleUpdate(getCriteria(), pTimeoutableLocationListener, null);
                                        GBLog.d(TAG, "after single updtae call");
                                        // Set after the request call; if requestSingleUpdate
                                        // throws, the outer catch fails and isLocalizing stays
                                        // false.
                                        isLocalizing = true;
                                    }
                                }
                            }
                            else
                            {
                                onLocationFailed("No Provider");
                            }
                        }

                        // in case of permission denied or any other error
                        catch (Exception e)
                        {
                            GBLog.e(TAG, "problem on lauching geoloc update: "+e.getMessage(), e);
                            onLocationFailed("not located");
                        }
                    }
                }
            }
        };

        mainHandler.post(mainRunnable);
    }

    /**
     * get criteria for location manager
     */
    private Criteria getCriteria()
    {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setSpeedRequired(false);
        criteria.setCostAllowed(true);
        return criteria;
    }

    /** Determines whether one Location reading is better than the current Location fix
     * @param location  The new Location that you want to evaluate
     * @param currentBestLocation  The current Location fix, to which you want to compare the new one
     */
    protected boolean isBetterLocation(Location location, Location currentBestLocation)
    {
        boolean isBetter = false;
        if (currentBestLocation == null)
        {
            isBetter = true;
        }
        else
        {
            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            // Fixes more than 60000 ms (one minute) apart are judged by time alone; accuracy is
            // compared only inside that window.
            boolean isSignificantlyNewer = timeDelta > 60000L;
            boolean isSignificantlyOlder = timeDelta < -60000L;
            boolean isNewer = timeDelta > 0;

            // If it's been more than one minute since the current location, use the new location
            if (isSignificantlyNewer)
            {
                isBetter = true;
                // If the new location is more than one minute older, it must be worse
            }
            else if (isSignificantlyOlder)
            {
                isBetter = false;
            }
            else
            {

                // Check whether the new location fix is more or less accurate
                int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                // A newer fix from the same provider is still taken when up to 200 m less
                // accurate.
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = isSameProvider(location.getProvider(), currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy
                if (isMoreAccurate)
                {
                    isBetter = true;
                }
                else if (isNewer && !isLessAccurate)
                {
                    isBetter = true;
                }
                else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider)
                {
                    isBetter = true;
                }
            }

        }
        return isBetter;
    }

    /**
     * Get last location return by location manager
     */
    public Location getLastLocation()
    {
        return mLastLocation;
    }

    /** Checks whether two providers are the same */
    private boolean isSameProvider(String provider1, String provider2)
    {

        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }


    @Override
    public void onLocationFailed(String errorMsg)
    {
        GBLog.w(TAG, "onLocationFailed because: "+errorMsg);

        GBLog.d(TAG, "listener not null ");
        // as a fail back, check is last location is not too old, will uses it
        if (mLastLocation != null && (System.currentTimeMillis() - mLastLocation.getTime()) <= 600000L)
        {
            callbackSuccess(mLastLocation);
        }
        else
        {
            callbackFailed();
        }

        isLocalizing = false;
    }

    @Override
    public void onLocationChanged(Location location)
    {
        GBLog.d(TAG, "onLocationChanged");

        // A worse reading is dropped but listeners are still told success with the kept location,
        // which may be older than the fix just received.
        if (isBetterLocation(location, mLastLocation))
        {
            mLastLocation = location;
        }

        if (mLastLocation != null)
        {
            callbackSuccess(mLastLocation);
        }
        else
        {
            callbackFailed();
        }

        isLocalizing = false;
    }

    /**
     * Interface to call back when geolocalisation is updated
     */
    public interface GBGeolocationUpdateListener
    {
        public void onGeolocSuccess(Location location);
        public void onGeolocFailed();
    }

    public List<GBGeolocationUpdateListener> getListPendingListeners() {

        // Rebuilt if null so callers never receive null.
        if (listPendingListeners == null)
            listPendingListeners = new ArrayList<>();
        return listPendingListeners;
    }
}
