// Stand-in for Google Maps' SupportMapFragment: a support-v4 Fragment whose map is a light green placeholder view showing the markers' titles (the real play-services-maps library cannot be had here).
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setBackgroundColor(0xFFCFEFC4);
        view.setGravity(Gravity.CENTER);
        mMap.attach(view);
        return view;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        // This posts from any thread. Google Maps' getMapAsync must be called on the main thread
        // and throws otherwise.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(mMap));
    }
}
