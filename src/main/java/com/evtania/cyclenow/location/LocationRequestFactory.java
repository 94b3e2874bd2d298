/*
 * Builds fused location requests that differ only in priority, balanced power or high accuracy.
 * Each call returns a new request object.
 */
package com.evtania.cyclenow.location;

import com.google.android.gms.location.LocationRequest;

public class LocationRequestFactory {

    /**
     * One value used for expiry, interval and fastest interval in both requests, so updates arrive
     * at most every 5000 ms and the request lapses 5000 ms after it is set.
     */
    public static final int EXPIRATION_DURATION_MILLIS = 5000;

    public static final LocationRequest createNewBalancedPowerRequest() {
        return new LocationRequest()
                .setExpirationDuration(EXPIRATION_DURATION_MILLIS)
                .setFastestInterval(EXPIRATION_DURATION_MILLIS)
                .setInterval(EXPIRATION_DURATION_MILLIS)
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public static final LocationRequest createNewHighAccuracyRequest() {
        return new LocationRequest()
                .setExpirationDuration(EXPIRATION_DURATION_MILLIS)
                .setFastestInterval(EXPIRATION_DURATION_MILLIS)
                .setInterval(EXPIRATION_DURATION_MILLIS)
                .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

}
