// Stand-in for Google Play services common: Api, names a Play services API a GoogleApiClient is
// built with (LocationServices.API, Wearable.API).
package com.google.android.gms.common.api;

public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
