/*
 * Holds the changeable state of the stations screen: the current station list, which list sections
 * are expanded, the selected tab, the route-search and drag-and-drop flags, and the last route
 * plan. Invalidating the list drops it but keeps a user-set location, which a caller later takes
 * exactly once with popLastCustomLocation. Route plans are stored as given and only checked for
 * completeness when read. The flex zone response and its fetch-attempted flag are static, so every
 * instance in the process shares them.
 */
package com.evtania.cyclenow.activity.stations;

import android.location.Location;
import android.util.Log;

import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.FlexZoneResponse;
import com.evtania.cyclenow.config.AppConfig;

public class StationsActivityState {
    private static final String TAG = "StationsActivityState";

    private StationListData stationListData;

    private boolean allFavouritesShown = false; // if as a temporary override to the user's default favourites preference, they choose to see all the favourites in the list
    private boolean furtherStationsShown = false; // if the user chooses to see further (non-nearby) stations

    private Location lastCustomLocation; // the last user-set location, kept when the station list data is invalidated

    private StationsTabsController.Tab currentTab;

    private Location lastLocation;
    private final AppConfig appConfig;

    private boolean searchingConnectingRoutes = false;
    private boolean dragAndDropMode = false;

    private RoutePlan lastRoutePlan;

    /**
     * All favourites start shown exactly when the user's preference says favourites are expanded;
     * setAllFavouritesShown then overrides this for this instance only.
     */
    public StationsActivityState(AppConfig appConfig) {
        this.appConfig = appConfig;
        this.allFavouritesShown = appConfig.isFavouritesExpanded();
    }

    public boolean areAllFavouritesShown() {
        return allFavouritesShown;
    }

    public void setAllFavouritesShown(boolean allFavouritesShown) {
        this.allFavouritesShown = allFavouritesShown;
    }

    public boolean areFurtherStationsShown() {
        // return true if there are no nearby stations but there are further ones

        if (!furtherStationsShown) {
            // The derived case never sets the flag, so it follows the current list. For example,
            // with the flag false and a list of 0 nearby and 3 further stations this returns true,
            // but after invalidateStationListData it returns false again.
            if (stationListData != null && !stationListData.hasNearbyStations() && stationListData.hasFurtherStations()) {
                return true;
            }
        }

        return furtherStationsShown;
    }

    public void setFurtherStationsShown(boolean furtherStationsShown) {
        this.furtherStationsShown = furtherStationsShown;
    }

    public StationListData getStationListData() {
        return stationListData;
    }

    /**
     * A list object holding zero items, or a null item list, counts the same as having no list at
     * all.
     */
    public boolean hasStationListData() {
        return stationListData != null && stationListData.getAllStationListItems() != null && !stationListData.getAllStationListItems().isEmpty();
    }

    public void setStationListData(StationListData stationListData) {
        this.stationListData = stationListData;
    }

    public void setCurrentTab(StationsTabsController.Tab currentTab) {
        this.currentTab = currentTab;
    }

    public StationsTabsController.Tab getCurrentTab() {
        return currentTab;
    }

    public boolean isOnMap() {
        return currentTab == StationsTabsController.Tab.MAP;
    }

    /**
     * A location counts as user-set only when its provider string equals CUSTOM_LOCATION_PROVIDER;
     * a null list, location or provider gives false rather than throwing.
     */
    public boolean wasLastLocationSetByUser() {
        return this.stationListData != null
                && this.stationListData.getRelatedLocation() != null
                && this.stationListData.getRelatedLocation().getProvider() != null
                && this.stationListData.getRelatedLocation().getProvider().equals("CUSTOM_LOCATION_PROVIDER");
    }

    /**
     * Reads the location saved by invalidateStationListData, so it stays true after the list is
     * cleared, until popLastCustomLocation takes it.
     */
    public boolean wasLastLocationSetByUserAfterInvalidatingData() {
        return this.lastCustomLocation != null;
    }

    public void invalidateStationListData() {
        // remember the last user-set location
        if (wasLastLocationSetByUser()) {
            // This is only overwritten when the dropped list had a user-set location; otherwise an
            // earlier saved location stays in place.
            this.lastCustomLocation = this.stationListData.getRelatedLocation();
        }

        this.stationListData = null;
    }

    /**
     * Returns the saved location and clears it, so a second call without a new invalidation
     * returns null.
     */
    public Location popLastCustomLocation() {
        Location location = this.lastCustomLocation;
        this.lastCustomLocation = null;
        return location;
    }

    public boolean isSearchingConnectingRoutes() {
        return searchingConnectingRoutes;
    }

    public void setSearchingConnectingRoutes(boolean searchingConnectingRoutes) {
        Log.i(TAG, "setSearchingConnectingRoutes: " + searchingConnectingRoutes);
        this.searchingConnectingRoutes = searchingConnectingRoutes;
    }

    public boolean isDragAndDropMode() {
        return dragAndDropMode;
    }

    void setDragAndDropMode(boolean dragAndDropMode) {
        this.dragAndDropMode = dragAndDropMode;
    }

    public void setLastRoutePlan(RoutePlan routePlan) {
        this.lastRoutePlan = routePlan;
    }

    /**
     * Callers get either a plan that passes isRoutePlanValid or null, never a partial plan.
     */
    public RoutePlan getLastRoutePlanOrNullIfInvalid() {
        if (!isRoutePlanValid()) {
            return null;
        }

        return this.lastRoutePlan;
    }

    public RoutePlan getLastRoutePlan() {
        return this.lastRoutePlan;
    }

    /**
     * A plan is complete when both stations, both station ids and both locations are non-null; any
     * missing part makes it invalid.
     */
    public boolean isRoutePlanValid() {
        return this.lastRoutePlan != null
                && this.lastRoutePlan.getDepartureStation() != null
                && this.lastRoutePlan.getDestinationStation() != null
                && this.lastRoutePlan.getDestinationLocation() != null
                && this.lastRoutePlan.getDepartureLocation() != null
                && this.lastRoutePlan.getDepartureStation().getId() != null
                && this.lastRoutePlan.getDestinationStation().getId() != null;
    }

    /**
     * Tells an incomplete stored plan apart from no plan: with no plan this returns false, and
     * isRoutePlanValid also returns false.
     */
    public boolean isRoutePlanCorrupted() {
        return this.lastRoutePlan != null && !isRoutePlanValid();
    }

    public Location getLastCustomLocation() {
        return lastCustomLocation;
    }

    /**
     * These are static, so they outlive any single state object and are shared by all of them in
     * the process.
     */
    private static boolean attemptedFlexzoneFetch = false;
    private static FlexZoneResponse flexZoneResponse;

    public static FlexZoneResponse getFlexzones() {
        return StationsActivityState.flexZoneResponse;
    }

    public static void setFlexzones(FlexZoneResponse flexZoneResponse) {
        StationsActivityState.flexZoneResponse = flexZoneResponse;
    }

    public static boolean isAttemptedFlexzoneFetch() {
        return attemptedFlexzoneFetch;
    }

    public static void setAttemptedFlexzoneFetch(boolean attemptedFlexzoneFetch) {
        StationsActivityState.attemptedFlexzoneFetch = attemptedFlexzoneFetch;
    }
}
