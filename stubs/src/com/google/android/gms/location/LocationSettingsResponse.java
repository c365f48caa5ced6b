// Stand-in for Play services' LocationSettingsResponse (play-services-location), which needs the
// Play services app on a device: a successful settings check, as SettingsClient's Task result.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Response;

public class LocationSettingsResponse extends Response<LocationSettingsResult> {

    public LocationSettingsResponse(LocationSettingsResult result) {
        super(result);
    }
}
