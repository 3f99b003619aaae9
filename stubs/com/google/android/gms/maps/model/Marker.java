// Stand-in for Google Maps' Marker: a placed marker whose info window the placeholder map shows as its snippet (the real play-services-maps library cannot be had here).
package com.google.android.gms.maps.model;

public final class Marker {

    private final MarkerOptions mOptions;
    private final Runnable mOnChange;
    private boolean mInfoWindowShown;

    public Marker(MarkerOptions options, Runnable onChange) {
        mOptions = options;
        mOnChange = onChange;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public String getTitle() {
        return mOptions.getTitle();
    }

    public String getSnippet() {
        return mOptions.getSnippet();
    }

    public boolean isInfoWindowShown() {
        return mInfoWindowShown;
    }

    public void showInfoWindow() {
        mInfoWindowShown = true;
        mOnChange.run();
    }
}
