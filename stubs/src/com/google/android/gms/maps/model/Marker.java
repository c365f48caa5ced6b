// Stand-in for Google Maps' Marker (play-services-maps), which needs the Play services app on a
// device: a marker that GoogleMap.addMarker placed.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }
}
