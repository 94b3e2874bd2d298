// Stand-in for Google Play services common: Api, a Play services API a GoogleApiClient is built
// with (LocationServices.API, Wearable.API).
package com.google.android.gms.common.api;

public final class Api {
}
