/*
 * Decides how to place a passenger call on the trip-pickup screen. If the call-phone permission is
 * already held, it calls directly. If a rationale is needed, it opens the activity's settings
 * dialog with a callback. Otherwise it asks the system using request code 2.
 * handlePermissionResult routes code 2 to a call or a denial message, and code 3 to location
 * updates on a grant.
 */
package com.gartevan.driver.ui.activity.dispatcher;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class TripPickupPermissionHelper {
    private static final String[] CALL_PHONE_PERMISSIONS = {"android.permission.CALL_PHONE"};
    private static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Exactly one branch runs, so each press leads to an immediate call, a dialog, or a system
     * prompt.
     */
    static void requestCallPermission(DispatcherTripPickupActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CALL_PHONE_PERMISSIONS)) {
            activity.callPassenger();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CALL_PHONE_PERMISSIONS)) {
            // Unlike the drop-off helper, the rationale case here opens the activity's settings
            // dialog.
            activity.showSettingsDialog(new TripPickupPermissionCallback(activity));
        } else {
            // Request code 2 pairs with case 2 in handlePermissionResult; changing one without the
            // other drops the result.
            ActivityCompat.requestPermissions(activity, CALL_PHONE_PERMISSIONS, 2);
        }
    }

    static void handlePermissionResult(DispatcherTripPickupActivity activity, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            case 2:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.callPassenger();
                } else {
                    activity.showCallPermissionMessage();
                }
                break;
            // Code 3 only acts on a grant; a denied location request is silently ignored.
            case 3:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestLocationUpdates();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The weak reference keeps this callback from holding the activity alive while the dialog
     * waits.
     */
    private static final class TripPickupPermissionCallback implements PermissionRequest {
        private final WeakReference<DispatcherTripPickupActivity> activityRef;

        private TripPickupPermissionCallback(DispatcherTripPickupActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
