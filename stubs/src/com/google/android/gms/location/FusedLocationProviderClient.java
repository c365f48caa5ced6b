// Stand-in for Play services' FusedLocationProviderClient (play-services-location), which needs
// the Play services app on a device: the last position from Android's LocationManager, as a Task.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The task's result is null while no provider has a position. */
    public Task<Location> getLastLocation() {
        // The task is already complete here, while the library's task completes after an
        // asynchronous call.
        return Tasks.forResult(FusedLocationProviderApi.lastLocation(context));
    }
}
