// Stand-in for Google Maps' GoogleMap: keeps its markers and camera and lists the marker titles on a placeholder view, as there is no map renderer or service (the real play-services-maps library cannot be had here).
package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private boolean mMyLocationEnabled;
    private TextView mView;

    GoogleMap() {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::render);
        mMarkers.add(marker);
        render();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.mPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The flag is only stored. Google Maps throws a SecurityException here without location
        // permission.
        mMyLocationEnabled = enabled;
    }

    void attach(TextView view) {
        mView = view;
        render();
    }

    private void render() {
        if (mView == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        for (Marker marker : mMarkers) {
            if (marker.getTitle() != null) {
                text.append(marker.getTitle()).append('\n');
            }
            if (marker.isInfoWindowShown() && marker.getSnippet() != null) {
                text.append(marker.getSnippet()).append('\n');
            }
        }
        mView.setText(text.toString().trim());
    }

    public void clear() {
        mMarkers.clear();
        render();
    }
}
