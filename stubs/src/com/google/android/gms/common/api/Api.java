// Stand-in for Play services' Api (play-services-base), which needs the Play services app on a
// device: the token of an API that GoogleApiClient.Builder.addApi takes.
package com.google.android.gms.common.api;

/**
 * Not generic here, unlike the library's Api<O>.
 */
public final class Api {
}
