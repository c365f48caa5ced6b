// Stand-in for Google Maps' UiSettings (play-services-maps), which needs the Play services app on a
// device. Nothing is drawn here, so the map's controls and gestures that these settings switch do
// not exist and the settings are not kept.
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    /**
     * These setters ignore their argument, whereas the Maps SDK's switch that control or gesture
     * on or off.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setIndoorLevelPickerEnabled(boolean enabled) {
    }

    public void setMapToolbarEnabled(boolean enabled) {
    }

    public void setTiltGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
