// Stand-in for Google Maps' BitmapDescriptor (play-services-maps), which needs the Play services app
// on a device: the image of a marker, here the drawable resource it names.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
