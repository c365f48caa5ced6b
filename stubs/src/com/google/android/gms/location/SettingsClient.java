// Stand-in for Play services' SettingsClient (play-services-location), which needs the Play
// services app on a device: SettingsApi's check as a Task, failing with a ResolvableApiException.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Context context;

    SettingsClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationSettingsResult result = SettingsApi.check(context);
        if (result.getStatus().isSuccess()) {
            return Tasks.forResult(new LocationSettingsResponse(result));
        }
        return Tasks.forException(new ResolvableApiException(result.getStatus()));
    }
}
