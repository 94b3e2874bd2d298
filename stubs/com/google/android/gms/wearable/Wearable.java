// Stand-in for Google Play services wearable: Wearable, the wear API a GoogleApiClient is built
// with and its node and message APIs (connected nodes and sent messages kept in memory).
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.Api;

public final class Wearable {
    public static final Api API = new Api();
    public static final NodeApi NodeApi = new NodeApi();
    public static final MessageApi MessageApi = new MessageApi();

    private Wearable() {
    }
}
