// Stand-in for Google Maps' BitmapDescriptor (play-services-maps), which needs the Play services app
// on a device: the image of a marker.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
