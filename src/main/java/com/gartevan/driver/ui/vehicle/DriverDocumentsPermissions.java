package com.gartevan.driver.ui.vehicle;

import android.Manifest;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Storage permission flow in front of the document camera. Request code 14 must be the same in the
 * request and the result, and it differs from the 13 used for the vehicle photo.
 */
final class DriverDocumentsPermissions {

    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void requestStoragePermission(DriverDocumentsFragment fragment) {
        if (c.a.b_2.a((Context) fragment.i(), STORAGE_PERMISSIONS)) {
            fragment.openCamera();
        } else if (c.a.b_2.a(fragment, STORAGE_PERMISSIONS)) {
            fragment.showSettingsRationale(new PermissionCallback(fragment));
        } else {
            fragment.requestPermissions(STORAGE_PERMISSIONS, 14);
        }
    }

    /**
     * Results with any other request code are ignored.
     */
    static void handlePermissionResult(DriverDocumentsFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 14:
                if (c.a.b_2.a(grantResults)) {
                    fragment.openCamera();
                } else if (!c.a.b_2.a(fragment, STORAGE_PERMISSIONS)) {
                    fragment.showGoToSettingsDialog();
                } else {
                    fragment.showStoragePermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the fragment weakly, so a pending callback does not keep it alive after it closes.
     */
    private static final class PermissionCallback implements c.a.a_2 {
        private final WeakReference<DriverDocumentsFragment> activityRef;

        private PermissionCallback(DriverDocumentsFragment fragment) {
            activityRef = new WeakReference<>(fragment);
        }
    }
}
