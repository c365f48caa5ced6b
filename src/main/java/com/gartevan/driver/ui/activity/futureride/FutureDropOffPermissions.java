/*
 * Decides how the drop-off screen places a call to the passenger. requestCallPermission calls at
 * once when CALL_PHONE is already held. When the system says a rationale is due, it shows the
 * activity's rationale dialog; otherwise it asks the system with request code 7.
 * handlePermissionResult takes the system's answer and dispatches on the same codes: 7 calls the
 * passenger or shows a denial message, and 6 starts location updates.
 */
package com.gartevan.driver.ui.activity.futureride;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FutureDropOffPermissions {

    private static final String[] locationPermissions = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };

    private static final String[] callPermissions = new String[]{
            android.Manifest.permission.CALL_PHONE
    };


    static void requestCallPermission(FutureDropOffActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, callPermissions)) {
            target.callPassenger();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, callPermissions)) {
            target.showPermissionRationale(new FutureDropOffPermissions.RationaleCallback(target));
        } else {
            ActivityCompat.requestPermissions(target, callPermissions, 7);
        }
    }

    static void handlePermissionResult(FutureDropOffActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 6:
                // verifyPermissions requires every grant result to be granted; a denied location
                // request leads to nothing further.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestLocationUpdates();
                }
                break;
            case 7:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPassenger();
                } else {
                    target.showCallPermissionMessage();
                }
                break;
            default:
                break;
        }
    }


    private static final class RationaleCallback implements PermissionRequest {
        private final WeakReference<FutureDropOffActivity> activityRef;


        /**
         * The callback holds the activity only through a weak reference, so a pending rationale
         * does not keep a finished activity in memory.
         */
        private RationaleCallback(FutureDropOffActivity target) {
            this.activityRef = new WeakReference<>(target);
        }
    }

}
