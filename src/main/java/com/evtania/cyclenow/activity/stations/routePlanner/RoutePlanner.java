/*
 * Chooses a departure station that has free bikes near the user and a destination station with
 * room near the destination. calculateRoute fetches nearby stations for both points, moves the
 * best-scoring candidate to the front of each list with sortStationsOptimally, and then takes the
 * first eligible station with findClosestStation. Any missing input, empty station list, missing
 * eligible station or IOException leads to null. When both picks are the same station, the result
 * is a too-close RoutePlan.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.location.LocationHelperSyncImpl;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.SortUtil;
import com.evtania.cyclenow.util.MapUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RoutePlanner {

    private static final String TAG = "RoutePlanner";

    private final LocationHelperSyncImpl locationHelperSync;
    private final NearbyStationsFinder nearbyStationsFinder;

    private final AppConfig appConfig;

    public RoutePlanner(LocationHelperSyncImpl locationHelperSync, NearbyStationsFinder nearbyStationsFinder, AppConfig appConfig) {
        this.locationHelperSync = locationHelperSync;
        this.nearbyStationsFinder = nearbyStationsFinder;
        this.appConfig = appConfig;
    }

    RoutePlan calculateRoute(Place destinationPlace, Location departureLocation) {

        if (destinationPlace == null) {
            Log.e(TAG, "Destination location was null.");
            return null;
        }

        // The last location is fetched even when an explicit departure is given.
        final Location lastLocation = locationHelperSync.getLastLocationSyncSafe();
        // An explicit departure overrides the device's last known location.
        final Location userLocation = departureLocation != null ? departureLocation : lastLocation;

        if (userLocation == null) {
            Log.e(TAG, "User location was null.");
            return null;
        }

        final LatLng destinationLatLng = destinationPlace.getLatLng();
        final Location destinationLocation = MapUtil.fromLatLng(destinationLatLng);

        List<Station> userStations;
        List<Station> destinationStations;

        try {
            userStations = findAndSortStations(userLocation);
            if (userStations == null) return null;

            destinationStations = findAndSortStations(destinationLocation);
            if (destinationStations == null) return null;

            // Departure candidates are scored against the destination, so a slightly farther
            // station can win if it is better placed for the trip.
            sortStationsOptimally(userLocation, destinationLocation, userStations);

            final Station userStation = findClosestStation(userStations, true);

            if (userStation == null) {
                Log.e(TAG, "Unable to find station near departure");
                return null;
            }

            // Here the destination place takes the "user" role and the chosen departure station
            // the "destination" role, so the cost is 2.3 times the distance from the place to a
            // candidate plus the distance from that candidate to the departure station.
            sortStationsOptimally(destinationLocation, MapUtil.fromStation(userStation), destinationStations);

            final Station destinationStation = findClosestStation(destinationStations, false);

            if (destinationStation == null) {
                Log.e(TAG, "Unable to find station near destination");
                return null;
            }

            // The check uses reference equality (==), not equals.
            if (destinationStation == userStation) {
                Log.w(TAG, "Destination station and departure station are the same.");
                return new RoutePlan(true);
            }

            return new RoutePlan(userStation, destinationStation, userLocation, destinationLocation, destinationPlace);
        } catch (IOException e) {
            CrashReporter.report(e);
        }

        return null;
    }

    /**
     * Changes at most the element at index 0. The method returns early for fewer than two
     * stations, or when the nearest station is under 175 in the units SortUtil returns. Otherwise
     * it scores the first 10 stations at most. For example, station A at 200 from the start and
     * 1000 to the end scores 2.3*200+1000=1460, while B at 400 and 500 scores 920+500=1420, so B
     * is swapped to the front.
     */
    private void sortStationsOptimally(Location userLocation, Location destinationLocation, List<Station> stations) {
        if (stations == null || stations.size() < 2) {
            return;
        }

        // Among the nearest stations, pick the one minimizing the weighted distance to the station
        // plus the distance from the station to the destination, and move it to the front.

        Station userStation = stations.get(0);
        final int MAX_DIST_TO_DETERMINE_OPTIMAL_ORDER = 175;

        float distanceBetween = SortUtil.calculateDistanceBetween(userLocation.getLatitude(), userLocation.getLongitude(), userStation.getLatitude(), userStation.getLongitude());

        if (distanceBetween < MAX_DIST_TO_DETERMINE_OPTIMAL_ORDER) {
            return;
        }

        final int MAX_STATIONS_OPTIMIZE_ORDER = 10;
        final float MIN_DIST_TO_STATION_MULTIPLIER = 2.3f;

        int numStationsToOptimize = Math.min(stations.size(), MAX_STATIONS_OPTIMIZE_ORDER);

        float[] distances = new float[numStationsToOptimize];

        for (int i = 0; i < numStationsToOptimize; i++) {
            Station currentStation = stations.get(i);
            float currentDist = SortUtil.calculateDistanceBetween(userLocation.getLatitude(), userLocation.getLongitude(), currentStation.getLatitude(), currentStation.getLongitude());
            float currentDist2 = SortUtil.calculateDistanceBetween(currentStation.getLatitude(), currentStation.getLongitude(), destinationLocation.getLatitude(), destinationLocation.getLongitude());
            distances[i] = (MIN_DIST_TO_STATION_MULTIPLIER * currentDist) + currentDist2;
        }

        int shortestDistIdx = 0;
        float minDist = Float.MAX_VALUE;

        for (int i = 0; i < numStationsToOptimize; i++) {
            float currentDist = distances[i];
            // Because the comparison is strict, a tie keeps the earlier, nearer station.
            if (currentDist < minDist) {
                minDist = currentDist;
                shortestDistIdx = i;
            }
        }

        // This is a swap, not a move, so the old first station takes the winner's slot; when the
        // winner is already at index 0, nothing changes.
        Collections.swap(stations, 0, shortestDistIdx);
    }

    private List<Station> findAndSortStations(Location location) throws IOException {
        List<Station> stationsRaw = nearbyStationsFinder.findAndSortStations(location);

        if (stationsRaw != null && !stationsRaw.isEmpty()) {
            // Copied so that the later swap changes only this list, never the one the finder
            // returned.
            return new ArrayList<>(stationsRaw);
        } else {
            Log.e(TAG, "Unable to find stations.");
            return null;
        }
    }

    /**
     * Returns the first eligible station in list order, so "closest" depends on the sorting done
     * before the call. At departure, a station needs more than zero free bikes. At the
     * destination, floating bikes are skipped, and a null empty-slot count is treated as having
     * room.
     */
    private Station findClosestStation(List<Station> stations, boolean checkFreeBikes) {
        for (Station station : stations) {
            if (checkFreeBikes) {
                if (station.getFreeBikes() <= 0) {
                    continue;
                }
            } else {

                // Skip floating bikes and stations without empty slots.
                if (station.isFloatingBike()
                        || station.getEmptySlots() != null && station.getEmptySlots() <= 0) {
                    continue;
                }
            }

            return station;
        }

        return null;
    }

}
