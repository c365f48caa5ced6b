// Stand-in for Google Maps' MapFragment (play-services-maps), which needs the Play services app on
// a device. A platform Fragment whose view is a plain placeholder; getMapAsync hands its one
// GoogleMap to the callback on the main thread.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class MapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Shows a grey plain View and never draws a map, unlike the Maps SDK's MapFragment, whose
        // view is a MapView.
        View placeholder = new View(inflater.getContext());
        placeholder.setBackgroundColor(0xFFDDDDDD);
        return placeholder;
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
