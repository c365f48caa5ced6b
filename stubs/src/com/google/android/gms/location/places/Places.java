// Stand-in for Play services' Places (play-services-places), which needs the Play services app and
// Google's servers: the entry points to the places stand-ins.
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {

    public static final Api GEO_DATA_API = new Api();

    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
