package com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch;

import android.content.Context;
import android.location.Location;
import android.os.Build;
import android.util.Log;
import android.util.TimingLogger;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.HeaderListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.LocationDisabledListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.ToggleExpandListItem;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.api.common.IdSource;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.FlexZoneResponse;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.favourites.FavouriteStation;
import com.evtania.cyclenow.favourites.FavouritesManager;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.location.NearbyStationsFinder;
import com.evtania.cyclenow.location.UserGeocoder;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.SystemInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the nearby stations finder to provide nearby and favourite stations for given location.
 * <p>
 * Every time when new nearby stations are fetched, all stations available
 * will be retrieved first and these ones will be sorted.
 */
public class StationsFetcher {

    /**
     * Stations past this index go to the "more" list instead of the nearby list.
     */
    private static final int MAX_NEARBY_STATIONS_DISPLAYED = 10;
    private static final String TAG = "StationsFetcher";

    private static final int MAX_DISTANT_STATIONS_DISPLAYED;
    private static final int MAX_TOTAL_STATIONS_DISPLAYED;

    static {
        // The total cap is 300 + 10 = 310 stations on API 28 or later, otherwise 150 + 10 = 160.
        int maxDistantStationsDisplayed;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            maxDistantStationsDisplayed = 300;
        } else {
            maxDistantStationsDisplayed = 150;
        }

        MAX_DISTANT_STATIONS_DISPLAYED = maxDistantStationsDisplayed;
        MAX_TOTAL_STATIONS_DISPLAYED = MAX_DISTANT_STATIONS_DISPLAYED + MAX_NEARBY_STATIONS_DISPLAYED;
    }

    private final AppConfig appConfig;
    private final FavouritesManager favouritesManager;
    private final StationsActivityState stationsActivityState;
    private final Context context;
    private final NearbyStationsFinder nearbyStationsFinder;
    private final UserGeocoder userGeocoder;
    private final NearbyDetector nearbyDetector;

    public StationsFetcher(NearbyStationsFinder nearbyStationsFinder,
                           AppConfig appConfig,
                           FavouritesManager favouritesManager,
                           StationsActivityState stationsActivityState,
                           Context context,
                           UserGeocoder userGeocoder,
                           NearbyDetector nearbyDetector) {
        this.nearbyStationsFinder = nearbyStationsFinder;
        this.appConfig = appConfig;
        this.favouritesManager = favouritesManager;
        this.stationsActivityState = stationsActivityState;
        this.context = context;
        this.userGeocoder = userGeocoder;
        this.nearbyDetector = nearbyDetector;
    }

    /**
     * Returns stations fetched from API and converts to list which can be used by UI classes
     *
     * @param location Location of user used to fetch stations
     * @return StationListData object
     */
    StationListData fetchNearbyAndFavouriteStations(Location location) {
        // A null preference means the list configuration from app config decides.
        return fetchNearbyAndFavouriteStations(location, null);
    }

    /**
     * @param preferFavouritesOverNearby if null,listConfiguration from app config is used.
     */
    public StationListData fetchNearbyAndFavouriteStations(Location location, Boolean preferFavouritesOverNearby) {
        // On IOException the error is reported and null is returned instead of throwing, so
        // callers must handle a null result.
        try {
            return getStationsListData(location, preferFavouritesOverNearby);
        } catch (IOException e) {
            CrashReporter.report(e);
            return null;
        }
    }

    private StationListData getStationsListData(Location location, Boolean preferFavouritesOverNearby) throws IOException {
        long startTime = System.currentTimeMillis();
        TimingLogger timings = getTimingLogger();

        List<Station> stations = nearbyStationsFinder.findAndSortStations(location);
        StationListData stationsListData = convertForUI(stations, location, preferFavouritesOverNearby);
        // The new list data is stored before the flexzone fetch, so it stays stored even if that
        // fetch throws and the caller gets null.
        stationsActivityState.setStationListData(stationsListData);

        //Cache flexzones from server
        if (!StationsActivityState.isAttemptedFlexzoneFetch() && StationsActivityState.getFlexzones() == null
                && appConfig.getActiveNetworkConfig() != null
                && appConfig.getActiveNetworkConfig().getIdSource() == IdSource.NEXTBIKE) {
            FlexZoneResponse flexZones = nearbyStationsFinder.findFlexzones();
            StationsActivityState.setFlexzones(flexZones);
        }
        // Set after the fetch attempt. findFlexzones gives null on failure, so a failed fetch is
        // not retried either. Once set, which also happens for networks other than NEXTBIKE, this
        // static flag stops any further flexzone fetch.
        StationsActivityState.setAttemptedFlexzoneFetch(true);

        timings.dumpToLog();
        Log.i("TimeLogger", "Fetched, sorted all stations and flexzones (ms) " + (System.currentTimeMillis() - startTime));
        return stationsListData;
    }

    private StationListData convertForUI(List<Station> stations, Location location, Boolean preferFavouritesOverNearby) {

        ListConfiguration listConfiguration = appConfig.getListConfiguration();
        // True forces FAVOURITES, false forces NEARBY, null keeps the configured value.
        ListConfiguration selectedListConfiguration = preferFavouritesOverNearby != null ?
                (preferFavouritesOverNearby ? ListConfiguration.FAVOURITES : ListConfiguration.NEARBY) : listConfiguration;

        // Boxed counter. Passing id++ gives the callee the current value and advances this counter
        // by one only; increments inside the callee never reach it.
        Long id = 0L;

        // Read before the null-stations case below forces expansion, so this keeps the state the
        // user had chosen.
        boolean userExpandedFavourites = stationsActivityState.areAllFavouritesShown();

        if (stations == null) {
            //Automatically expand lists if there are no stations to show
            stationsActivityState.setAllFavouritesShown(true);
            stationsActivityState.setFurtherStationsShown(true);
        }

        // Null when stations is null, in which case no favourites are added.
        Map<String, Station> allStationsById = getStationsMap(stations);

        // Trip
        HeaderListItem tripHeaderListItem = new HeaderListItem(id++, context.getString(R.string.txt_recent_stops_header), HeaderListItem.Type.TRIP);
        ArrayList<StationListItem> tripStationListItems = new ArrayList<>();
        // Departure and destination items take ids counting up from the value passed here.
        addRoutePlanStations(id, tripStationListItems, allStationsById);
        id += 2;

        // Favourites
        HeaderListItem favouritesHeaderListItem = new HeaderListItem(id++, getFavouritesHeaderTitle(), HeaderListItem.Type.FAVOURITE);
        List<StationListItem> favouriteListItems = new ArrayList<>();
        List<StationListItem> favouritesOverflowListItems = new ArrayList<>();

        // Visible only in the NEARBY configuration. Its expanded state is read after the
        // null-stations case, so it starts expanded when no stations were found.
        ToggleExpandListItem favouritesToggleListItem = new ToggleExpandListItem(id++, stationsActivityState.areAllFavouritesShown(), ToggleExpandListItem.CollapsibleType.FAVOURITE, selectedListConfiguration == ListConfiguration.NEARBY);
        // Also used as the displayed flag of the location-disabled item.
        boolean isLocationAccessEnabled = selectedListConfiguration == ListConfiguration.NEARBY;
        // Favourite item ids start at the current id; the counter then moves past them
        addFavouriteStations(location, id, allStationsById, favouriteListItems, favouritesOverflowListItems, selectedListConfiguration);
        id += favouriteListItems.size() + favouritesOverflowListItems.size();

        // Nearby stations
        LocationDisabledListItem locationDisabledListItem = new LocationDisabledListItem(id++, isLocationAccessEnabled);
        HeaderListItem nearbyHeaderListItem = new HeaderListItem(id++, context.getString(R.string.nearby_stops_header), HeaderListItem.Type.NEARBY);
        List<ListItem> activeStationListItems = new ArrayList<>();

        // More section
        HeaderListItem moreHeaderListItem = new HeaderListItem(id++, context.getString(R.string.txt_more_stations_header_collapsed), HeaderListItem.Type.MORE);
        List<ListItem> moreNearbyStationsListItems = new ArrayList<>();

        // Only the NEARBY configuration fills the nearby and "more" lists; otherwise both stay
        // empty.
        if (selectedListConfiguration == ListConfiguration.NEARBY) {
            addActiveStations(stations, id, activeStationListItems, moreNearbyStationsListItems);
            id += activeStationListItems.size() + moreNearbyStationsListItems.size();
        }

        /*
        Show helper message if no favourites are visible and favourites are not expanded
         */
        if (favouriteListItems.isEmpty() && !stationsActivityState.areAllFavouritesShown()) {
            favouritesToggleListItem.setHelperMsgDisplayed(true);
        } else {
            favouritesToggleListItem.setHelperMsgDisplayed(false);
        }

        /*
        More section is expanded if:
            - user wants to see further stations
           OR
            - there are no close nearby stations but there are further ones
         */
        boolean moreSectionExpanded = stationsActivityState.areFurtherStationsShown()
                || (activeStationListItems.isEmpty() && !moreNearbyStationsListItems.isEmpty());
        ToggleExpandListItem moreToggleListItem = new ToggleExpandListItem(id, moreSectionExpanded, ToggleExpandListItem.CollapsibleType.MORE);

        long lastRefreshTimeMills = System.currentTimeMillis();

        return new StationListData(nearbyHeaderListItem, tripHeaderListItem, tripStationListItems, userExpandedFavourites, moreSectionExpanded, favouritesHeaderListItem, favouriteListItems, favouritesOverflowListItems, favouritesToggleListItem,
                locationDisabledListItem, activeStationListItems, moreHeaderListItem, moreToggleListItem, moreNearbyStationsListItems, location, lastRefreshTimeMills);
    }

    private Map<String, Station> getStationsMap(List<Station> stations) {
        Map<String, Station> stationsMap = null;
        if (stations != null) {
            // A duplicate station id keeps the last station with that id in the list.
            stationsMap = new HashMap<>(stations.size());
            for (Station station : stations) {
                stationsMap.put(station.getId(), station);
            }
        }
        return stationsMap;
    }

    /**
     * Adds user's favourites to list
     *
     * @param stationListItemId id of the first favourites list item
     */
    private void addFavouriteStations(Location location, Long stationListItemId, Map<String, Station> stationsMap, List<StationListItem> favouriteListItems, List<StationListItem> favouritesOverflowListItems, ListConfiguration configuration) {

        // Without a station map no favourites are added and both lists stay empty.
        if (stationsMap != null) {
            // Set before the loop because isNearby reads it. A null location makes every station
            // count as nearby.
            nearbyDetector.setLocation(location);

            List<FavouriteStation> sortedFavouriteStations = favouritesManager.getFavouritesSorted(stationsMap, location);

            if (sortedFavouriteStations != null) {
                Station station;
                boolean favouriteVisibility;
                for (FavouriteStation favouriteStation : sortedFavouriteStations) {
                    station = favouriteStation.getStation();
                    // With any sort order other than LOCATION every favourite is visible. With
                    // LOCATION only those inside the nearby box are visible, and none unless the
                    // configuration is NEARBY.
                    favouriteVisibility = favouritesManager.getSortOrder() != FavouritesManager.SortOrder.LOCATION || (configuration == ListConfiguration.NEARBY && nearbyDetector.isNearby(station));

                    StationListItem favouriteStationListItem = new StationListItem(stationListItemId++, StationListItem.Category.FAVOURITE, favouriteVisibility, favouriteStation.getFavourite().getLabel(), station);
                    if (favouriteVisibility) {
                        favouriteListItems.add(favouriteStationListItem);
                    } else {
                        // Hidden favourites keep their id and go to the overflow list.
                        favouritesOverflowListItems.add(favouriteStationListItem);
                    }
                }

                // Counts overflow favourites too, so two favourites enable the tip even if one is
                // hidden.
                if (sortedFavouriteStations.size() > 1) {
                    TutorialCoachManager.CoachMessage.STATION_LIST_BACKUP_FAVOURITES.enable();
                }
            }
        }
    }

    /**
     * Adds active stations to list; the first ones go to the nearby list, the rest to the "more" list
     */
    private void addActiveStations(List<Station> stations, Long stationListItemId, List<ListItem> activeStationListItems, List<ListItem> moreActiveStationListItems) {
        if (stations != null) {
            int numStationsAdded;
            Station station;

            // Example: 400 stations on API 28 give 10 nearby items and 300 "more" items; the
            // remaining stations are dropped.
            for (numStationsAdded = 0; ; numStationsAdded++) {
                if (numStationsAdded < stations.size()) {
                    station = stations.get(numStationsAdded);
                    if (numStationsAdded < MAX_NEARBY_STATIONS_DISPLAYED) {
                        activeStationListItems.add(new StationListItem(stationListItemId++, StationListItem.Category.NEARBY, true, null, station));
                    } else {
                        // Items past the first ten are created with visible set to false.
                        moreActiveStationListItems.add(new StationListItem(stationListItemId++, StationListItem.Category.NEARBY, false, null, station));
                    }

                    // Index MAX_TOTAL_STATIONS_DISPLAYED - 1 is the last one added, so at most
                    // MAX_TOTAL_STATIONS_DISPLAYED items are created.
                    if (numStationsAdded >= (MAX_TOTAL_STATIONS_DISPLAYED - 1))
                        break;
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Put departure and destination stations into given list
     */
    private void addRoutePlanStations(Long stationListItemId, List<StationListItem> tripStationListItems, Map<String, Station> stationsMap) {
        // Nothing is added when there is no valid last route plan.
        RoutePlan lastRoutePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (lastRoutePlan == null)
            return;

        Station departureStation = lastRoutePlan.getDepartureStation();
        Station destinationStation = lastRoutePlan.getDestinationStation();

        // Looks up the station objects from this fetch by id and writes them back into the route
        // plan, so the plan and the trip items share the same current data. Without station data
        // from this fetch the plan keeps its stations.
        Station departureStationFinal = stationsMap != null ? stationsMap.get(departureStation.getId()) : departureStation;
        Station destinationStationFinal = stationsMap != null ? stationsMap.get(destinationStation.getId()) : destinationStation;

        lastRoutePlan.setDepartureStation(departureStationFinal);
        lastRoutePlan.setDestinationStation(destinationStationFinal);

        tripStationListItems.add(new StationListItem(stationListItemId++, StationListItem.Category.DEPARTURE, true, null, departureStationFinal));
        tripStationListItems.add(new StationListItem(stationListItemId++, StationListItem.Category.DESTINATION, true, null, destinationStationFinal));
    }

    /**
     * Reads the expanded state after convertForUI may have forced it. Returns null if the
     * description was never set on the enum.
     */
    private String getFavouritesHeaderTitle() {
        if (stationsActivityState.areAllFavouritesShown()) {
            return ToggleExpandListItem.CollapsibleType.FAVOURITE.getExpandedDescription();
        } else {
            return ToggleExpandListItem.CollapsibleType.FAVOURITE.getCollapsedDescription();
        }
    }

    private TimingLogger getTimingLogger() {
        return new TimingLogger("TimeLogger", "StationsCollector");
    }

    /**
     * Attempts to convert location coordinates to street address and stores as metadata
     *
     * @param userLocation      user location at the time of request to server
     */
    @Deprecated
    private void stampAddressOfCustomLocation(Location userLocation, TimingLogger timings, StationListData stationsListData) {
        String addressOfCustomLocation = null;

        if (userLocation != null) {
            // if location is set as custom, attempt to convert to street address and put as metadata
            if (userLocation.getProvider().equals("CUSTOM_LOCATION_PROVIDER") && SystemInfo.isOnline(context)) {
                addressOfCustomLocation = userGeocoder.getStreetAddress(stationsListData.getRelatedLocation().getLatitude(), stationsListData.getRelatedLocation().getLongitude());
            }

            timings.addSplit("Geocode location");
        }
        stationsListData.setAddressOfLocation(addressOfCustomLocation);
    }
}
