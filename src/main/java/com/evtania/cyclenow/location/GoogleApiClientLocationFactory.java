/*
 * Builds Google Play services API clients registered for the location services API, using the
 * Context supplied at construction. Both creation methods start from the same private builder; one
 * also attaches the caller's connection and failure callbacks.
 */
package com.evtania.cyclenow.location;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class GoogleApiClientLocationFactory {
    private final Context context;

    public GoogleApiClientLocationFactory(final Context context) {
        this.context = context;
    }

    GoogleApiClient createLocationClient(final GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                         final GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        return builder()
                .addConnectionCallbacks(connectionCallbacks)
                .addOnConnectionFailedListener(connectionFailedListener)
                .build();
    }

    /**
     * Builds a client with no callbacks attached, so callers learn its state by polling
     * isConnected or by a blocking connect.
     */
    GoogleApiClient createLocationClient() {
        return builder().build();
    }

    private GoogleApiClient.Builder builder() {
        return new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API);
    }
}
