// Stand-in for Google Maps' MarkerOptions (play-services-maps), which needs the Play services app on
// a device: the position and icon of a marker to add to a GoogleMap, which draws nothing, so they
// are not kept.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
