// Stand-in for Google Maps' GoogleMap (play-services-maps), which needs the Play services app on a
// device. Nothing is drawn: it keeps its camera and my-location flag so that they can be read back;
// markers, map type, traffic and UiSettings have nothing to show on.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private static final float MIN_ZOOM = 2f;
    private static final float MAX_ZOOM = 21f;
    /** The world is 256 dp wide at zoom 0. */
    private static final double TILE_DP = 256;

    private final MapFragment fragment;
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;

    GoogleMap(MapFragment fragment) {
        this.fragment = fragment;
    }

    public void setMapType(int type) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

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
        if (update.bounds == null) {
            camera = CameraPosition.fromLatLngZoom(update.target, clamp(update.zoom));
        } else {
            camera = CameraPosition.fromLatLngZoom(update.bounds.getCenter(), fitZoom(update.bounds, update.padding));
        }
    }

    /**
     * The largest zoom at which the bounds fit inside the map view less the padding (Web
     * Mercator). Before the view is laid out the zoom stays as it is.
     */
    private float fitZoom(LatLngBounds bounds, int padding) {
        View view = fragment.getView();
        if (view == null || view.getWidth() <= 2 * padding || view.getHeight() <= 2 * padding) {
            return camera.zoom;
        }
        float density = view.getResources().getDisplayMetrics().density;
        double widthDp = (view.getWidth() - 2 * padding) / density;
        double heightDp = (view.getHeight() - 2 * padding) / density;
        double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
        if (lngSpan < 0) {
            lngSpan += 360;
        }
        double latFraction = (mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude)) / (2 * Math.PI);
        double zoom = MAX_ZOOM;
        if (lngSpan > 0) {
            zoom = Math.min(zoom, log2(widthDp / TILE_DP / (lngSpan / 360)));
        }
        if (latFraction > 0) {
            zoom = Math.min(zoom, log2(heightDp / TILE_DP / latFraction));
        }
        return clamp((float) zoom);
    }

    private static double mercatorY(double latitude) {
        double radians = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return Math.log(Math.tan(Math.PI / 4 + radians / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
