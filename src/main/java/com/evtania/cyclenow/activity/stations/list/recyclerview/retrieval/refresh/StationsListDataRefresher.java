/*
 * Refreshes an existing station list in place with fresh data from the station service.
 * refreshStations downloads all stations and passes them to the nearby-stations finder. It indexes
 * them by id, swaps each list item's station for its fresh copy and stamps the update time. It
 * then updates the endpoints of the last route plan from the same index. The StationListData
 * passed in is changed and returned, not copied.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh;

import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.location.NearbyStationsFinder;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationsListDataRefresher {

    private final NearbyStationsFinder nearbyStationsFinder;

    private final StationService stationService;
    private final StationsActivityState stationsActivityState;

    public StationsListDataRefresher(StationService stationService, StationsActivityState stationsActivityState, NearbyStationsFinder nearbyStationsFinder) {
        this.stationService = stationService;
        this.stationsActivityState = stationsActivityState;
        this.nearbyStationsFinder = nearbyStationsFinder;
    }

    StationListData refreshStations(StationListData currentData) throws IOException {

        List<Station> stations = stationService.getStations();
        // On a null or empty download nothing is changed, not even the timestamp, and the same
        // data is returned.
        if(stations != null && !stations.isEmpty()) {
            nearbyStationsFinder.updateLastSearch(stations);

            // Sized to the download; if two stations share an id, the later one wins.
            Map<String, Station> stationsMap = new HashMap<>(stations.size());
            for (Station station : stations) {
                stationsMap.put(station.getId(), station);
            }

            // update stations with new data
            List<StationListItem> items = currentData.getAllStationListItems();
            for(StationListItem item : items) {
                Station station = item.getStation();
                // Items without a station are skipped, and items whose id is missing from the
                // download keep their old station.
                if(station == null) {
                    continue;
                }
                Station newStation = stationsMap.get(station.getId());
                if(newStation != null) {
                    item.setStation(newStation);
                }
            }

            currentData.setLastUpdatedTimestamp(System.currentTimeMillis());

            updateRoutePlan(stationsMap);
        }

        return currentData;
    }

    /**
     * Replaces both route endpoints only when both are found in the new data, so the plan never
     * mixes an old station with a fresh one; if either is missing, the plan is left as it is.
     */
    private void updateRoutePlan(final Map<String, Station> stationsMap) {
        RoutePlan lastPlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if(lastPlan != null && lastPlan.getDepartureStation() != null && lastPlan.getDestinationStation() != null) {
            Station departure = stationsMap.get(lastPlan.getDepartureStation().getId());
            Station destination = stationsMap.get(lastPlan.getDestinationStation().getId());
            if(departure != null && destination != null) {
                lastPlan.setDepartureStation(departure);
                lastPlan.setDestinationStation(destination);
            }
        }
    }
}
