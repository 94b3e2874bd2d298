/*
 * Builds Google API clients with the Wearable API, added only when it is available on the device.
 * The second overload also registers the caller's connection and failure callbacks before
 * building.
 */
package com.evtania.cyclenow.wearcommunication;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Wearable;

public class GoogleApiClientWearFactory {

    private final Context context;

    public GoogleApiClientWearFactory(Context context) {
        this.context = context;
    }

    public GoogleApiClient createWearClient() {
        return builder().build();
    }

    public GoogleApiClient createWearClient(GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                                            GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        GoogleApiClient.Builder builder = builder();
        builder.addConnectionCallbacks(connectionCallbacks);
        builder.addOnConnectionFailedListener(onConnectionFailedListener);
        return builder.build();
    }

    /**
     * Each call starts a new builder, so the two creation methods never share builder state.
     */
    private GoogleApiClient.Builder builder() {
        return new GoogleApiClient.Builder(context)
                .addApiIfAvailable(Wearable.API);
    }

}
