// Stand-in for Google Play services location: FusedLocationProviderApi, handing on to the
// platform's LocationManager. The last location is the newest last known fix over the enabled
// providers; updates come from LocationManager listeners on the enabled providers (GPS only for
// high accuracy) that forward to the Play services LocationListener until removed or expired.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public final class FusedLocationProviderApi {
    private final Map<LocationListener, android.location.LocationListener> forwarders = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return lastKnownLocation(client.getContext());
    }

    /** The newest last known location over the enabled providers, or null; the maps stand-in uses it too. */
    public static Location lastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** Replaces an earlier request of the same listener. Updates arrive on the calling thread's looper (the main one if it has none). */
    public synchronized PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
                                                                     final LocationListener listener) {
        removeLocationUpdates(client, listener);
        final LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        final android.location.LocationListener forwarder = listener::onLocationChanged;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        for (String provider : manager.getProviders(true)) {
            if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY || !LocationManager.GPS_PROVIDER.equals(provider)) {
                manager.requestLocationUpdates(provider, request.getInterval(), 0f, forwarder, looper);
            }
        }
        forwarders.put(listener, forwarder);
        if (request.getExpirationDuration() != Long.MAX_VALUE) {
            new Handler(looper).postDelayed(new Runnable() {
                @Override
                public void run() {
                    synchronized (FusedLocationProviderApi.this) {
                        if (forwarders.get(listener) == forwarder) {
                            forwarders.remove(listener);
                            manager.removeUpdates(forwarder);
                        }
                    }
                }
            }, request.getExpirationDuration());
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }

    public synchronized PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener forwarder = forwarders.remove(listener);
        if (forwarder != null) {
            ((LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE)).removeUpdates(forwarder);
        }
        return new PendingResult<>(Status.RESULT_SUCCESS);
    }
}
