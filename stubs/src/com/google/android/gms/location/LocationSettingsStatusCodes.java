// Stand-in for Play services' LocationSettingsStatusCodes (play-services-location), which needs the
// Play services app on a device: SUCCESS and RESOLUTION_REQUIRED come from CommonStatusCodes.
package com.google.android.gms.location;

import com.google.android.gms.common.api.CommonStatusCodes;

/**
 * Lacks the library's SETTINGS_CHANGE_UNAVAILABLE.
 */
public final class LocationSettingsStatusCodes extends CommonStatusCodes {

    private LocationSettingsStatusCodes() {
    }
}
