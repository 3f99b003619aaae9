// Stand-in for Google Maps' OnMapReadyCallback (the real play-services-maps library cannot be had here).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
