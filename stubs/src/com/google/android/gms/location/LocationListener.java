// Stand-in for Play services' location LocationListener (play-services-location), which needs the
// Play services app on a device: FusedLocationApi hands it each new position.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
