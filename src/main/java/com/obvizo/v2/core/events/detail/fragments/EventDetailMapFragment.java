/*
 * Shows one event on a Google map. The event's title, address and coordinates travel through the
 * fragment arguments and are read back into fields in onCreate. Each onResume then asks for the
 * map asynchronously and redraws a single marker with its info window open, centred at zoom 14.
 * The map callback reads those fields, so it relies on onCreate having run before it.
 */
package com.obvizo.v2.core.events.detail.fragments;

import android.os.Bundle;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.PermissionsUtils;
import com.obvizo.v2.core.data.models.content.GBEvent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class EventDetailMapFragment extends SupportMapFragment
{

    private String mLocation;
    private String mAddress;
    private float mLongitude, mLatitude;

    public EventDetailMapFragment() {
        //Recover arguments
        recoverBundle(getArguments());
    }

    /**
     * Stores the event's title under the "location" key; every key written here must match the key
     * read back in recoverBundle.
     */
    public EventDetailMapFragment(GBEvent event)
    {
        //Load arguments
        Bundle args = new Bundle();
        args.putString("location", event.getTitle());
        args.putString("address", event.getAddress());
        args.putFloat("longitude", Float.valueOf(event.getLongitude()));
        args.putFloat("latitude", Float.valueOf(event.getLatitude()));
        setArguments(args);
    }

    /**
     * Recover data from bundle
     */
    protected void recoverBundle(Bundle b)
    {
        // A null bundle leaves both strings null and both coordinates at 0, so the marker then
        // lands at latitude 0, longitude 0.
        if (b != null)
        {
            mLocation = b.getString("location");
            mAddress = b.getString("address");
            mLongitude = b.getFloat("longitude");
            mLatitude = b.getFloat("latitude");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Recover arguments
        recoverBundle(getArguments());
    }


    @Override
    public void onResume() {
        getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                if (googleMap != null) {

                	// The my-location layer is turned on only when location permission is already
                	// held; this fragment never asks for it.
                	if (PermissionsUtils.isLocationPermissionGranted()) {
                    	googleMap.setMyLocationEnabled(true);
                    }

                    // Clearing first keeps a repeated resume from stacking a second marker on the
                    // same map.
                    googleMap.clear();
                    LatLng POI = new LatLng(mLatitude, mLongitude);
                    Marker marker = googleMap.addMarker(
                    			new MarkerOptions().position(POI)
                    							   .title(mLocation)
                    			.snippet(mAddress)
                    );
                    marker.showInfoWindow();
                    
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(POI, 14.0f));

                } else {
                    GBLog.w("SwelenMraidImplementation", "Map is null");
                }
            }
        });
        super.onResume();
    }
}
