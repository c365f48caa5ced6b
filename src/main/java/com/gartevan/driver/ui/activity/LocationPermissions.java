/*
 * Handles the call and location runtime permissions for DropOffActivity through static helpers
 * that the activity calls. Each request method acts at once when the permissions are already held.
 * Otherwise it asks the system with its own request code. The activity must pass the system's
 * answer to onPermissionResult, which uses that code to resume the matching action.
 */
package com.gartevan.driver.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class LocationPermissions {

    /**
     * Codes 4 and 5 differ so the result handler can tell which request answered; any other code
     * falls through its switch with no effect.
     */
    private final static int REQUEST_ACCESS_LOCATION_PERMISSION = 4;
    private final static int REQUEST_CALL_PERMISSION = 5;

    /**
     * Fine and coarse location are asked for together, and a result counts as granted only when
     * every entry in it is granted.
     */
    private final static String[] locationPermissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private final static String[] callPermissions = new String[]{Manifest.permission.CALL_PHONE};

    static void requestLocationPermission(DropOffActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, locationPermissions)) {
            activity.requestLocationSettings();
        } else {
            ActivityCompat.requestPermissions(activity, locationPermissions, REQUEST_ACCESS_LOCATION_PERMISSION);
        }
    }

    static void onPermissionResult(DropOffActivity activity, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ACCESS_LOCATION_PERMISSION:
                // A refused location request ends here with nothing shown, unlike the call branch,
                // which reports an error.
                if (PermissionUtils.verifyPermissions(grantResults))
                    activity.requestLocationSettings();
                break;
            case REQUEST_CALL_PERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults))
                    activity.callPassenger();
                else
                    activity.showCallPermissionError();
                break;
        }
    }

    static void requestCallPermission(DropOffActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, callPermissions)) {
            activity.callPassenger();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, callPermissions)) {
            // rationale must be shown before asking again
            activity.showSettingsDialog(new DropOffRationaleListener(activity));
        } else {
            ActivityCompat.requestPermissions(activity, callPermissions, REQUEST_CALL_PERMISSION);
        }
    }

    /**
     * Holds the activity only through a weak reference, so a listener kept by the dialog does not
     * stop the activity from being collected.
     */
    private final static class DropOffRationaleListener implements PermissionRequest {

        private final WeakReference<DropOffActivity> activityRef;

        private DropOffRationaleListener(DropOffActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
    }
}
