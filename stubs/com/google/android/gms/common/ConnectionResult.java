// Stand-in for Google Play services common: ConnectionResult, the outcome of connecting a
// GoogleApiClient (or of the Play services check), SUCCESS or an error code.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    /** Null on success. */
    public String getErrorMessage() {
        return errorCode == SUCCESS ? null : "Play services error " + errorCode;
    }
}
