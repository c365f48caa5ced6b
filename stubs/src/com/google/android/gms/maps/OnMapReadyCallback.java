// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps), which needs the Play services
// app on a device: MapFragment.getMapAsync hands the map to it.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
