// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps), which needs the Play
// services app on a device.
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Ignores resourceId, unlike the Maps SDK.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor();
    }
}
