/*
 * Decides what happens when the driver picks the camera on the document screen. If
 * WRITE_EXTERNAL_STORAGE is already held, the camera opens. If the system asks for a rationale, a
 * settings dialog is shown. Otherwise the permission is requested under code 14. The fragment's
 * onRequestPermissionsResult forwards the answer to handlePermissionResult, which opens the camera
 * when the permission is granted. When it is refused, it shows either the settings dialog or a
 * snackbar.
 */
package com.gartevan.driver.ui.vehicle;

import android.Manifest;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

import java.lang.ref.WeakReference;

final class DriverDocumentsPermissions {

    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(DriverDocumentsFragment fragment) {
        if (PermissionUtils.hasSelfPermissions(fragment.getActivity(), STORAGE_PERMISSIONS)) {
            fragment.openCamera();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
            fragment.showSettingsRationale(new PermissionCallback(fragment));
        } else {
            // Code 14 has to match the case in handlePermissionResult, or the answer is ignored.
            fragment.requestPermissions(STORAGE_PERMISSIONS, 14);
        }
    }

    static void handlePermissionResult(DriverDocumentsFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 14:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.openCamera();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(fragment, STORAGE_PERMISSIONS)) {
                    fragment.showGoToSettingsDialog();
                } else {
                    fragment.showStoragePermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static final class PermissionCallback implements PermissionRequest {
        /**
         * A WeakReference does not keep the fragment from being garbage collected.
         */
        private final WeakReference<DriverDocumentsFragment> activityRef;

        private PermissionCallback(DriverDocumentsFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }
    }
}
