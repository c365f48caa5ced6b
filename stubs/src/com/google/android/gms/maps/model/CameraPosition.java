// Stand-in for Google Maps' CameraPosition (play-services-maps), which needs the Play services app
// on a device: the point GoogleMap's camera is centred on, read back with getCameraPosition().
package com.google.android.gms.maps.model;

public final class CameraPosition {

    /**
     * Only a target here, with no zoom, tilt or bearing as in the Maps SDK.
     */
    public final LatLng target;

    public CameraPosition(LatLng target) {
        this.target = target;
    }
}
