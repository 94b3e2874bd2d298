// Stand-in for akexorcist's GoogleDirection library, whose Google Directions server can't be had.
// It computes the route itself: one route with one leg along the straight line from origin to
// destination, the leg taking the great-circle distance at the travel mode's speed (walking 5 km/h,
// bicycling 15 km/h, transit 20 km/h; another mode gets status INVALID_REQUEST). Like the library,
// it answers on the main thread after execute returns.
package com.akexorcist.googledirection;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Info;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.OverviewPolyline;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

public class GoogleDirection {
    private static final double EARTH_RADIUS_M = 6371008.8;

    private LatLng origin;
    private LatLng destination;
    private String transportMode;

    private GoogleDirection() {
    }

    /** The key is for Google's server, which this stand-in doesn't call. */
    public static GoogleDirection withServerKey(String serverKey) {
        return new GoogleDirection();
    }

    public GoogleDirection from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public GoogleDirection to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    public GoogleDirection transportMode(String transportMode) {
        this.transportMode = transportMode;
        return this;
    }

    public void execute(final DirectionCallback callback) {
        final Direction direction;
        final String rawBody;
        try {
            direction = computeDirection();
            rawBody = new Gson().toJson(direction);
        } catch (final RuntimeException e) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onDirectionFailure(e);
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onDirectionSuccess(direction, rawBody);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private Direction computeDirection() {
        if (origin == null || destination == null) {
            throw new IllegalStateException("Origin and destination are required.");
        }
        double speedKmh;
        if ("walking".equals(transportMode)) {
            speedKmh = 5;
        } else if ("bicycling".equals(transportMode)) {
            speedKmh = 15;
        } else if ("transit".equals(transportMode)) {
            speedKmh = 20;
        } else {
            return new Direction("INVALID_REQUEST", Collections.<Route>emptyList());
        }
        long seconds = Math.round(distanceMeters(origin, destination) / (speedKmh / 3.6));
        Leg leg = new Leg(new Info(String.valueOf(seconds)));
        Route route = new Route(Collections.singletonList(leg), new OverviewPolyline(Arrays.asList(origin, destination)));
        return new Direction("OK", Collections.singletonList(route));
    }

    /** Great-circle (haversine) distance. */
    private static double distanceMeters(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
