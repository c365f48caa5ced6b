// Stand-in for Google Maps' CameraUpdate (play-services-maps), which needs the Play services app on
// a device: a camera move made by CameraUpdateFactory, to the point the camera is centred on.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
