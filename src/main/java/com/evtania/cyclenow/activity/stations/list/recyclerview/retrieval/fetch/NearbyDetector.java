/*
 * Decides whether a station lies inside a square box centred on the location last passed to
 * setLocation. isNearby uses whatever location is stored at call time, and with none stored every
 * station counts as nearby.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evtania.cyclenow.api.common.Station;

public class NearbyDetector {

    private Location location;

    /**
     * Degrees added to and subtracted from both latitude and longitude. For example, latitude 52.0
     * gives bounds from 51.992 to 52.008.
     */
    private static final double OFFSET_1_KM = 0.008d;

    boolean isNearby(Station station) {
        if (location == null) {
            return true;
        } else {
            LatLngBounds latLngBounds = getLatLngBoundsFromUserLocation(location.getLatitude(), location.getLongitude());
            return latLngBounds.contains(new LatLng(station.getLatitude(), station.getLongitude()));
        }
    }

    /**
     * Return geographical area around user's location
     */
    private LatLngBounds getLatLngBoundsFromUserLocation(double latitude, double longitude) {
        double southwestLatitude = latitude - OFFSET_1_KM;
        double southwestLongitude = longitude - OFFSET_1_KM;
        double northeastLatitude = latitude + OFFSET_1_KM;
        double northeastLongitude = longitude + OFFSET_1_KM;
        return new LatLngBounds(new LatLng(southwestLatitude, southwestLongitude), new LatLng(northeastLatitude, northeastLongitude));
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
