/*
 * Loads the station list from the station service and keeps the latest list in memory, together
 * with the network id and the time it was stored. findAndSortStations reuses that list while it is
 * non-empty, belongs to the current network and is at most 50 seconds old, sorting it again in
 * place around the given location; otherwise it fetches again. findStation always fetches, leaves
 * the list unsorted and searches it by id. Every non-null fetched list replaces the cached one, so
 * a lookup by id also refreshes the cache.
 */
package com.evtania.cyclenow.location;

import android.location.Location;
import android.util.Log;
import android.util.TimingLogger;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.FlexZoneResponse;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;

import java.io.IOException;
import java.util.List;

public class NearbyStationsFinder {
    public static final String TAG = "NearbyStationsFinder";

    private final AppConfig appConfig;
    private final StationService stationService;
    private final StationsActivityState stationsActivityState;

    /**
     * Null until the first non-null fetch or updateLastSearch call; it is read and written without
     * synchronisation.
     */
    private LastSearch lastSearch;

    public NearbyStationsFinder(final AppConfig appConfig, final StationService stationService,
                                final StationsActivityState stationsActivityState) {
        this.appConfig = appConfig;
        this.stationService = stationService;
        this.stationsActivityState = stationsActivityState;
    }

    private TimingLogger getTimingLogger() {
        return new TimingLogger("TimeLogger", "NearbyStationsFinder Timer");
    }

    /**
     * Bypasses the cache; an IOException from the service propagates, and null means either no
     * list or no station with that id.
     */
    public Station findStation(final String stationId) throws IOException {
        List<Station> stations = findStations(null, false, false);
        return findStation(stations, stationId);
    }


    public List<Station> findAndSortStations(final Location myLocation) throws IOException {
        return findStations(myLocation, true, true);
    }


    /**
     * A cached list is returned by reference and sorted in place, so every caller shares and
     * reorders the same list object; a null location leaves the order unchanged.
     */
    private List<Station> findStations(final Location myLocation, final boolean allowCachingPreviousResult, final boolean sort) throws IOException {

        if (allowCachingPreviousResult) {
            if (lastSearch != null) {
                if (!lastSearch.isStale(appConfig.getNetworkId())) {
                    if (sort) {
                        // Sorted again on each cache hit because the user's location or route plan
                        // may have changed since the list was stored.
                        SortUtil.sortStationsByLocation(lastSearch.getStations(), myLocation, stationsActivityState.getLastRoutePlanOrNullIfInvalid());
                    }
                    return lastSearch.getStations();
                }
            }
        }

        TimingLogger timings = getTimingLogger();


        List<Station> stations = stationService.getStations();
        // A null list is reported and returned without touching the cache, so an earlier entry
        // remains usable until it goes stale.
        if (stations == null) {
            CrashReporter.log("Stations were null");

            return null;
        }
        // The logged time covers only sorting, not the network fetch above.
        long start = System.currentTimeMillis();
        if (sort) {
            SortUtil.sortStationsByLocation(stations, myLocation, stationsActivityState.getLastRoutePlanOrNullIfInvalid());
        }

        timings.dumpToLog();
        Log.i("TimeLogger", "Sorted stations in (ms) " + (System.currentTimeMillis() - start));
        updateLastSearch(stations);
        return stations;
    }

    /**
     * Stamps the list with the current network id and current time; a null or empty list is stored
     * but counts as stale at the next check.
     */
    public void updateLastSearch(List<Station> stations) {
        lastSearch = new LastSearch(appConfig.getNetworkId(), stations);
    }

    public FlexZoneResponse findFlexzones() {
        return stationService.getFlexzones();
    }

    /**
     * Linear scan that returns the first station whose id matches; a null stationId never matches,
     * so the result is null.
     */
    private Station findStation(final List<Station> stations,
                                final String stationId) {
        if (stations == null) {
            return null;
        }
        Station ret = null;
        for (Station station : stations) {
            if (station.getId().equals(stationId)) {
                ret = station;
                break;
            }
        }
        return ret;
    }

    private static class LastSearch {
        /**
         * A cached list older than 50000 ms is refetched.
         */
        private static final long MAX_CACHE_HOLD_MILLISECONDS = 50000; // 50 seconds;

        private final String lastNetworkId;
        private final long timestamp;
        private final List<Station> stations;

        LastSearch(final String lastNetworkId,
                   final List<Station> stations) {
            this.lastNetworkId = lastNetworkId;
            this.timestamp = System.currentTimeMillis();
            this.stations = stations;
        }

        public List<Station> getStations() {
            return stations;
        }

        /**
         * Checks run in order: empty list, then network change, then age. For example, a list
         * stored at time t is still fresh at t+50000 and stale at t+50001, since only a gap
         * strictly over the limit counts. A null stored network id is always stale.
         */
        boolean isStale(final String currentNetworkId) {
            if (stations == null || stations.isEmpty()) {
                Log.d(TAG, "Stale station list because is null or empty.");
                return true;
            }
            if (lastNetworkId == null || !lastNetworkId.equals(currentNetworkId)) {
                Log.d(TAG, "Stale station list because network is not the same as the current network id.");
                return true;
            }
            if ((System.currentTimeMillis() - timestamp) > MAX_CACHE_HOLD_MILLISECONDS) {
                Log.d(TAG, "Stale station list because too old.");
                return true;
            }
            return false;
        }
    }
}
