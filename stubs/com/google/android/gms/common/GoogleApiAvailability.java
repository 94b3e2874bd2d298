// Stand-in for Google Play services common: GoogleApiAvailability. The stand-ins are built in,
// so Play services are always present and up to date (SUCCESS) and there is no error to resolve.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Context;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /** No error of the built-in stand-ins can be fixed by the user. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** There is no resolution dialog to show. */
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode) {
        return false;
    }

    public String getErrorString(int errorCode) {
        return errorCode == ConnectionResult.SUCCESS ? "SUCCESS" : new ConnectionResult(errorCode).getErrorMessage();
    }
}
