/*
 * Decides how the pickup screen places a call to the passenger. requestCallPermission calls at
 * once when CALL_PHONE is already held. When the system says a rationale is due, it shows the
 * activity's rationale dialog; otherwise it asks with request code 8. handlePermissionResult
 * dispatches the system's answer on its request code: 8 calls the passenger or shows a denial
 * message, 9 starts location updates, and other codes are ignored.
 */
package com.gartevan.driver.ui.activity.futureride;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FutureTripPermissions {
    private static final String[] locationPermissions = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final String[] callPermissions = new String[]{
            android.Manifest.permission.CALL_PHONE
    };

    static void requestCallPermission(FutureTripPickupActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, callPermissions)) {
            target.callPassenger();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, callPermissions)) {
            target.showPermissionRationale(new FutureTripPermissions.RationaleCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, callPermissions, 8);
        }
    }

    static void handlePermissionResult(FutureTripPickupActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 8:
                // The call starts only when every grant result is granted; any denial shows the
                // snackbar from showCallPermissionMessage instead.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPassenger();
                } else {
                    target.showCallPermissionMessage();
                }
                break;
            case 9:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationUpdates();
                }
                break;
            default:
                break;
        }
    }


    private static final class RationaleCallback implements PermissionRequest {
        private final WeakReference<FutureTripPickupActivity> activityRef;


        /**
         * The weak reference lets the activity be collected even while the rationale callback is
         * still alive.
         */
        private RationaleCallback(FutureTripPickupActivity target) {
            this.activityRef = new WeakReference<>(target);
        }
    }
}
