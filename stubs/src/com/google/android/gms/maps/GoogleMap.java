// Stand-in for Google Maps' GoogleMap (play-services-maps), which needs the Play services app on a
// device. Nothing is drawn: it keeps its camera and my-location flag so that they can be read back;
// markers, map type, traffic and UiSettings have nothing to show on.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0));
    private boolean myLocationEnabled;

    GoogleMap() {
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    /**
     * No permission check here; the library throws SecurityException when this is enabled without
     * location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * Returns nothing here, while the library returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void animateCamera(CameraUpdate update) {
        // Nothing is drawn, so the animation ends where moveCamera does.
        moveCamera(update);
    }

    public void moveCamera(CameraUpdate update) {
        camera = new CameraPosition(update.target);
    }
}
