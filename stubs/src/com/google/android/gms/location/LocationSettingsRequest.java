// Stand-in for Play services' LocationSettingsRequest (play-services-location), which needs the
// Play services app on a device. The check here only asks whether a provider is on, so the
// requests and flags given to the Builder are not kept.
package com.google.android.gms.location;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {

        public Builder addLocationRequest(LocationRequest request) {
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
