/*
 * Decides how to place a passenger call on the drop-off screen. If the call-phone permission is
 * already held, it calls at once. If a rationale is needed, it hands the activity a callback to
 * show one. Otherwise it asks the system using request code 1. handlePermissionResult matches the
 * activity's result codes: 0 starts location updates, and 1 either calls or shows a message.
 */
package com.gartevan.driver.ui.activity.dispatcher;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class DropOffPermissionHelper {
    private static final String[] LOCATION_PERMISSIONS = {"android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};
    private static final String[] CALL_PHONE_PERMISSIONS = {"android.permission.CALL_PHONE"};

    /**
     * The three branches are exclusive, so exactly one of these happens: the call, the rationale,
     * or the system prompt.
     */
    static void requestCallPermission(DispatcherDropOffActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CALL_PHONE_PERMISSIONS)) {
            activity.callPassenger();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, CALL_PHONE_PERMISSIONS)) {
            activity.showPermissionRationale(new DropOffPermissionCallback(activity));
        } else {
            // Request code 1 must stay equal to case 1 in handlePermissionResult, or a grant here
            // would never reach callPassenger.
            ActivityCompat.requestPermissions(activity, CALL_PHONE_PERMISSIONS, 1);
        }
    }

    static void handlePermissionResult(DispatcherDropOffActivity activity, int requestCode,
                                       int[] grantResults) {
        switch (requestCode) {
            // For code 0 only a grant has an effect; a denial leaves location updates off and
            // shows nothing.
            case 0:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.requestLocationUpdates();
                }
                break;
            case 1:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.callPassenger();
                } else {
                    activity.showCallPermissionMessage();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The activity is held only through a weak reference, so a pending rationale does not by
     * itself keep the activity from being collected.
     */
    private static final class DropOffPermissionCallback implements PermissionRequest {
        private final WeakReference<DispatcherDropOffActivity> activityRef;

        private DropOffPermissionCallback(DispatcherDropOffActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }
}
