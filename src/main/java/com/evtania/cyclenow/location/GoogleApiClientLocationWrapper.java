/*
 * Holds one replaceable location client created through the factory and guards connection calls
 * against that client not existing yet. newClient must run first; until then isConnected and
 * connect return false, disconnect does nothing and getClient returns null. A static helper
 * separately checks that Google Play services can be used from a given Activity.
 */
package com.evtania.cyclenow.location;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

public class GoogleApiClientLocationWrapper {
    /**
     * Request code passed to the error dialog, so the activity can recognise the result of the
     * resolution flow the dialog starts.
     */
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 1972;

    private final static String TAG = "GoogleApiClientLocationWrapper";
    private final GoogleApiClientLocationFactory googleApiClientLocationFactory;
    private GoogleApiClient googleApiClient;

    public GoogleApiClientLocationWrapper(final GoogleApiClientLocationFactory googleApiClientLocationFactory) {
        this.googleApiClientLocationFactory = googleApiClientLocationFactory;
    }

    public void newClient(final GoogleApiClient.ConnectionCallbacks connectionCallbacks,
                          final GoogleApiClient.OnConnectionFailedListener connectionFailedListener) {
        googleApiClient = googleApiClientLocationFactory.createLocationClient(connectionCallbacks, connectionFailedListener);
    }

    GoogleApiClient getClient() {
        return googleApiClient;
    }

    public boolean isConnected() {
        return !(googleApiClient == null) && googleApiClient.isConnected();
    }

    /**
     * Returns the state from before the call, not after: connect is asynchronous, so true means
     * the client was already connected, while false covers both a missing client and a fresh
     * attempt.
     */
    public boolean connect() {
        if (googleApiClient == null) {
            return false;
        }

        boolean wasConnected = googleApiClient.isConnected();

        googleApiClient.connect();

        Log.i(TAG, "Google client connected. Prior connection state was: " + wasConnected);

        return wasConnected;
    }

    public void disconnect() {
        if (googleApiClient == null) {
            return;
        }

        googleApiClient.disconnect();
        Log.i(TAG, "Google client disconnected.");
    }

    /**
     * Checks whether Google Play services are available and, if not,
     * shows a resolution dialog or an error toast.
     */
    public static void checkGooglePlayServicesInstallation(final Activity activity) {
        // The toast is reached when the error is not user-resolvable or when no dialog could be
        // shown; a successful status shows nothing.
        final GoogleApiAvailability googlePlayServices = GoogleApiAvailability.getInstance();
        if (googlePlayServices != null) {
            final int status = googlePlayServices.isGooglePlayServicesAvailable(activity);
            if (status != ConnectionResult.SUCCESS) {

                if (googlePlayServices.isUserResolvableError(status)) {
                    // showErrorDialogFragment returns true once a dialog is on screen, and the
                    // early return keeps the toast from also appearing.
                    if (googlePlayServices.showErrorDialogFragment(activity, status,
                            REQUEST_GOOGLE_PLAY_SERVICES)) {

                        return;
                    }
                }

                // The error could not be resolved by a dialog, so show its description in a toast.
                Toast.makeText(activity, googlePlayServices.getErrorString(status), Toast.LENGTH_LONG).show();
            }
        }
    }
}
