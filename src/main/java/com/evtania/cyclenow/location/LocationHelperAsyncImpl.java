/*
 * Reads the last known location and starts or stops fused location updates through the client held
 * by the shared wrapper, which the caller must create and connect beforehand. Reads and update
 * requests check fine and coarse permissions at call time; when either is missing they start the
 * runtime permission request and return null, so callers retry once the grant arrives. Requesting
 * and removing updates also return null when the client is missing or not connected, while
 * getLastLocation hands the client straight to the fused API.
 */
package com.evtania.cyclenow.location;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.evtania.cyclenow.util.permissions.PermissionConstants;

public class LocationHelperAsyncImpl {
    private final static String TAG = "LocationHelperAsyncImpl";

    private final GoogleApiClientLocationWrapper googleApiClientLocationWrapper;
    private final Activity activity;

    public LocationHelperAsyncImpl(final GoogleApiClientLocationWrapper googleApiClientLocationWrapper,
                                   final Activity activity) {
        this.googleApiClientLocationWrapper = googleApiClientLocationWrapper;
        this.activity = activity;
    }

    /**
     * Returns null in two cases: a missing permission, after the request has been started, or no
     * cached fix from the fused provider.
     */
    public Location getLastLocation() {
        long start = System.currentTimeMillis();

        // Both permissions must be granted; a user who allowed only coarse location fails this
        // test and is asked again for both.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            Location retval = LocationServices.FusedLocationApi.getLastLocation(googleApiClientLocationWrapper.getClient());

            Log.d(TAG, "time taken to get last location in ms: " + (System.currentTimeMillis() - start));

            return retval;

        } else {
            requestLocationPermissions();
        }

        //Activity#requestPermissions() is async and will not finish until the next onResume() cycle.
        return null;
    }

    /**
     * Yields the fused API's PendingResult, or null for a missing client, a disconnected client or
     * a missing permission; the listener receives updates only in the first case.
     */
    public PendingResult<Status> requestLocationUpdates(final LocationRequest locationRequest, final LocationListener locationListener) {
        if (isClientInBadState()) {
            return null;
        }

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClientLocationWrapper.getClient(),
                    locationRequest, locationListener);
        } else {
            requestLocationPermissions();
        }

        //Activity#requestPermissions() is async and will not finish until the next onResume() cycle.
        return null;
    }

    /**
     * The request code lets the activity's permission-result handler tell this request apart from
     * others; both permissions are asked for together.
     */
    private void requestLocationPermissions() {
        Log.w(TAG, "User has not granted location access permission. Requesting for permissions.");

        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION},
                PermissionConstants.PERMISSION_ACCESS_LOCATION_FETCH_NEARBY_STATIONS);
    }

    /**
     * Removal needs no permission check, only a usable client; otherwise null is returned and
     * nothing is removed.
     */
    public PendingResult<Status> stopLocationUpdates(final LocationListener locationListener) {
        if (isClientInBadState()) {
            return null;
        }
        return LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClientLocationWrapper.getClient(),
                locationListener);

    }

    /**
     * True when the wrapper has no client or its client is not connected; both update methods call
     * it before touching the fused API.
     */
    private boolean isClientInBadState() {
        if (googleApiClientLocationWrapper.getClient() == null) {
            Log.w(TAG, "Google api client is null, when stopping location updates.");
            return true;
        }

        if (!googleApiClientLocationWrapper.getClient().isConnected()) {
            Log.w(TAG, "Google api client is not connected, when stopping location updates.");
            return true;
        }
        return false;
    }
}
