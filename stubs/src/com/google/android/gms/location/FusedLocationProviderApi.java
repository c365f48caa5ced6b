// Stand-in for Play services' FusedLocationProviderApi (play-services-location), which needs the
// Play services app on a device. Positions come from Android's LocationManager: the newest last
// known one of the enabled providers, and updates from each enabled provider (GPS only for
// PRIORITY_HIGH_ACCURACY), delivered on the main thread. Without a location permission it throws
// SecurityException, as the library does.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {

    private final Map<LocationListener, Registration> registrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return lastLocation(client.getContext());
    }

    /** A listener already registered is registered again with the new request. */
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                        LocationListener listener) {
        Context context = client.getContext();
        checkPermission(context);
        removeLocationUpdates(client, listener);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Registration registration = new Registration(manager, listener, request.numUpdates);
        registrations.put(listener, registration);
        // Each enabled provider (not passive, and not GPS below high accuracy) calls the listener
        // on its own, so positions are not fused as the library fuses them. Each is asked for the
        // shorter interval and nothing throttles delivery: interval 10000 with fastest interval
        // 5000 asks each provider for 5000 ms.
        for (String provider : manager.getProviders(true)) {
            if (provider.equals(LocationManager.PASSIVE_PROVIDER)
                    || (provider.equals(LocationManager.GPS_PROVIDER) && request.priority != LocationRequest.PRIORITY_HIGH_ACCURACY)) {
                continue;
            }
            manager.requestLocationUpdates(provider, Math.min(request.interval, request.fastestInterval), 0,
                    registration, Looper.getMainLooper());
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration registration = registrations.remove(listener);
        if (registration != null) {
            registration.manager.removeUpdates(registration);
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    static Location lastLocation(Context context) {
        checkPermission(context);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private static void checkPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Location permission not granted");
        }
    }

    /** Hands positions on until the request's number of updates is used up. */
    private final class Registration implements android.location.LocationListener {

        final LocationManager manager;
        final LocationListener listener;
        int remaining;

        Registration(LocationManager manager, LocationListener listener, int remaining) {
            this.manager = manager;
            this.listener = listener;
            this.remaining = remaining;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (--remaining == 0) {
                registrations.remove(listener);
                manager.removeUpdates(this);
            }
            listener.onLocationChanged(location);
        }
    }
}
