/*
 * Fetches the last known location synchronously, using one callback-free client that the factory
 * builds for each instance. A read checks permissions first and throws LocationPermissionException
 * if either is missing, then connects with a blocking call, reads and disconnects, so the client
 * is connected only during a read. blockingConnect blocks the calling thread, so reads belong off
 * the main thread. getLastLocationSyncSafe turns the permission exception into a logged null.
 */
package com.evtania.cyclenow.location;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

public class LocationHelperSyncImpl {
    private final static String TAG = "LocationHelperSyncImpl";
    private final GoogleApiClient googleLocationAPIClient;
    private final Context context;

    public LocationHelperSyncImpl(final Context context, final GoogleApiClientLocationFactory googleApiClientLocationFactory) {
        this.context = context;
        this.googleLocationAPIClient = googleApiClientLocationFactory.createLocationClient();
    }

    /**
     * Skipped when already connected; otherwise waits until the connection succeeds or fails.
     */
    private void connectSync() {
        if (!googleLocationAPIClient.isConnected()) {
            googleLocationAPIClient.blockingConnect();
        }
    }

    private void disconnectSync() {
        if (googleLocationAPIClient.isConnected()) {
            googleLocationAPIClient.disconnect();
        }
    }

    /**
     * Null means a missing permission, a failed connection or no cached fix; the three are not
     * told apart.
     */
    public Location getLastLocationSyncSafe() {
        try {
            return getLastLocationSync();
        } catch (LocationPermissionException e) {
            Log.e(TAG, "User does not have permissions for location.");
        }
        return null;
    }

    Location getLastLocationSync() throws LocationPermissionException {
        long start = System.currentTimeMillis();

        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            Log.e(TAG, "Unable to get location due to lack of permissions.");
            throw new LocationPermissionException();
        }

        connectSync();

        // The result of blockingConnect is not read, so the connection state is checked again
        // here; a failed connect returns null without disconnecting.
        if (!googleLocationAPIClient.isConnected()) {
            Log.e(TAG, "Unable to get location because the client could not connect.");
            return null;
        }

        Location retval = LocationServices.FusedLocationApi.getLastLocation(googleLocationAPIClient);

        // Disconnecting after each read means the next call connects again from scratch.
        disconnectSync();

        Log.d(TAG, "time taken to get last location in ms: " + (System.currentTimeMillis() - start));

        return retval;
    }

}
