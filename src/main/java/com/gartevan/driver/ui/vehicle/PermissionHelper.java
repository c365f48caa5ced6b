/*
 * Routes the home fragment's location-permission flow: granted permissions go straight to the
 * settings check, a due rationale shows the settings dialog, and otherwise the system prompt is
 * raised under request code 12, whose answer handlePermissionResult turns into either the settings
 * check or a snackbar.
 */
package com.gartevan.driver.ui.vehicle;

import android.Manifest;
import android.support.annotation.NonNull;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class PermissionHelper {

    private static final String[] LOCATION_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    static void checkLocationPermission(@NonNull HomeFragment fragment) {
        // Both fine and coarse location have to be granted to skip the prompt.
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(),LOCATION_PERMISSIONS)){
            fragment.createLocationRequest();
        }else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment,
                LOCATION_PERMISSIONS)){
            fragment.showSettingsDialog(new RationaleCallback(fragment));
        }else {
            fragment.requestPermissions(LOCATION_PERMISSIONS, 12);
        }
    }

    static void handlePermissionResult(@NonNull HomeFragment fragment, int requestCode,
                                       @NonNull int[] grantResults) {
        switch (requestCode){
            case 12:
                // True only when every result is granted, so denying either permission ends at the
                // message.
                if (PermissionUtils.verifyPermissions(grantResults)){
                    fragment.createLocationRequest();
                }else {
                    fragment.showLocationMessage();
                }
                break;
        }
    }


    private static final class RationaleCallback implements PermissionRequest {
        private final WeakReference<HomeFragment> fragmentRef;

        private RationaleCallback(HomeFragment fragment) {
            // The weak reference keeps the pending callback from holding the fragment alive.
            this.fragmentRef = new WeakReference<>(fragment);
        }

    }
}
