// Stand-in for Play services' LocationSettingsStates (play-services-location), which needs the
// Play services app on a device: the providers' states that come with a settings check.
package com.google.android.gms.location;

/**
 * No getters here, unlike the library's isGpsUsable and the like.
 */
public final class LocationSettingsStates {

    LocationSettingsStates() {
    }
}
