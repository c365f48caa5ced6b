/*
 * Asks for phone-call and location runtime permissions on behalf of TripPickupActivity. Both
 * request methods act at once when the permissions are already held. Otherwise the call path first
 * shows a rationale if the system says one is due, and both paths ask the system with distinct
 * request codes. The activity must forward the system callback to onPermissionResult, which runs
 * the matching action only when every permission was granted.
 */
package com.gartevan.driver.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TripPickupPermissions {

    /**
     * Codes 10 and 11 let onPermissionResult tell the two requests apart; an unknown code falls
     * through the switch with no effect.
     */
    private final static int REQUEST_CALL_PERMISSION = 10;
    private final static int REQUEST_ACCESS_LOCATION_PERMISSION = 11;

    private final static String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE};
    private final static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static void requestCallPermission(TripPickupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, callPermissions)) {
            activity.callPassenger();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, callPermissions)) {
            // rationale must be shown before asking again
            activity.showPermissionRationale(new TripPickupRationaleListener(activity));
        } else {
            ActivityCompat.requestPermissions(activity, callPermissions, REQUEST_CALL_PERMISSION);
        }
    }

    static void onPermissionResult(TripPickupActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A refused call permission shows a message, while a refused location request ends
                // silently.
                if (PermissionUtils.verifyPermissions(grantResults))
                    activity.callPassenger();
                else
                    activity.showCallPermissionMessage();
                break;
            case REQUEST_ACCESS_LOCATION_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults))
                    activity.requestLocationSettings();
                break;

        }
    }

    static void requestLocationPermission(TripPickupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            activity.requestLocationSettings();
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, REQUEST_ACCESS_LOCATION_PERMISSION);
        }
    }

    /**
     * Keeps the activity only weakly, so the listener handed to the rationale does not hold the
     * activity in memory.
     */
    private final static class TripPickupRationaleListener implements PermissionRequest {

        private final WeakReference<TripPickupActivity> activityRef;

        private TripPickupRationaleListener(TripPickupActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
