/*
 * Decides where the stations map camera should sit and moves it there. Location comes from the
 * shared StationsActivityState when the user picked a place, otherwise from an accurate fix or the
 * location helper, and finally from the first listed station. The camera is moved only when its
 * centre is more than 750 m from that target. onMapReady must supply the map before any
 * positioning call, and onStop saves the helper's last location into AppConfig.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.location.Location;
import android.util.Log;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.location.LocationHelperAsyncImpl;
import com.evtania.cyclenow.util.LocationFactory;
import com.evtania.cyclenow.util.MapUtil;

import java.util.List;

public class NearbyMapController {
    private static final String TAG = "NearbyMapController";
    /**
     * 1000 * 60 * 5 = 300000 ms of no user-driven map movement.
     */
    private static final int MINIMUM_TIME_OF_NO_MAP_INTERACTION_BEFORE_RELOCATION_TO_USER_LOCATION = 1000 * 60 * 5; // 5 minutes
    private static final long THRESHOLD_DISTANCE_FROM_CURRENT_LOCATION_TO_MOVE_CAMERA_METRES = 750;

    private final StationsActivityState stationsActivityState;
    private final LocationHelperAsyncImpl locationHelperAsync;
    private final AppConfig appConfig;

    /**
     * Starts at 0, so once a map is set mapRequiresRelocationToUserPosition is true until the
     * first user movement is recorded.
     */
    private long timestampUserInitiatedMovement;
    private GoogleMap map;
    private Location accurateLocation;

    /**
     * Set by requiresLocationRepositionWhenReady and read in onConnected, so a reposition asked
     * for before the map exists can run once a connection arrives.
     */
    private boolean requiresLocationRepositionWhenReady;

    public NearbyMapController(StationsActivityState stationsActivityState, LocationHelperAsyncImpl locationHelperAsync, AppConfig appConfig) {
        this.stationsActivityState = stationsActivityState;
        this.locationHelperAsync = locationHelperAsync;
        this.appConfig = appConfig;
    }

    void onMapReady(GoogleMap map) {
        this.map = map;
    }

    void requiresLocationRepositionWhenReady() {
        this.requiresLocationRepositionWhenReady = true;
    }

    /**
     * Does nothing until both the reposition request and the map are present.
     */
    public void onConnected() {
        if (requiresLocationRepositionWhenReady && map != null) {
            positionAtLocationIfCameraIsTooFar();
        }
    }

    /**
     * A null location leaves the camera untouched; otherwise the map must already be set, as
     * this.map is used directly.
     */
    public void positionAtLocation(final boolean animate, Location location) {
        Log.i(TAG, "positionAtCurrentLocation " + animate);

        CameraUpdate cameraUpdate = null;
        if (location != null) {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(MapUtil.fromLocation(location), MapUtil.DEFAULT_ZOOM_NEARBY);
        }

        if (cameraUpdate != null) {
            if (animate) {
                this.map.animateCamera(cameraUpdate);
            } else {
                this.map.moveCamera(cameraUpdate);
            }
        }
    }

    void positionAtLocationIfCameraIsTooFar() {
        Log.d("MAP_FRAG_FLOW", "positionAtLocationIfCameraIsTooFar");
        Location target = getTargetLocation();
        if (isCursorFarAwayFromLocation(target)) {
            // Animates unless the camera is at the minimum zoom level, where it jumps instead.
            positionAtLocation(!(map.getCameraPosition().zoom == map.getMinZoomLevel()), target);
        }
    }

    /**
     * A user-chosen location takes priority: the station list's related location if list data
     * exists, else the last custom location. Otherwise the accurate fix is used, then the helper's
     * last location. May return null.
     */
    Location getTargetLocation() {
        final Location targetLocation;
        if (stationsActivityState.wasLastLocationSetByUser() || stationsActivityState.wasLastLocationSetByUserAfterInvalidatingData()) {
            if (stationsActivityState.getStationListData() != null) {
                targetLocation = stationsActivityState.getStationListData().getRelatedLocation();
            } else {
                targetLocation = stationsActivityState.getLastCustomLocation();
            }
        } else {
            targetLocation = accurateLocation != null ? accurateLocation : locationHelperAsync.getLastLocation();
        }

        // Falls back to the first station's position; if that is also absent, a warning is logged
        // and null is returned.
        if (targetLocation == null) {
            Location backupLocation = getBackupLastLocation();
            if (backupLocation == null) {
                Log.w(TAG, "Target location is null!");
            } else {
                return backupLocation;
            }
        }

        return targetLocation;
    }

    private boolean isCursorFarAwayFromLocation(Location location) {
        LatLng cameraTarget = map.getCameraPosition().target;
        // False when either point is null, so a missing target never moves the camera; e.g. a 900
        // m gap exceeds 750 m and triggers a move.
        return cameraTarget != null && location != null && SphericalUtil.computeDistanceBetween(cameraTarget, new LatLng(location.getLatitude(), location.getLongitude())) > THRESHOLD_DISTANCE_FROM_CURRENT_LOCATION_TO_MOVE_CAMERA_METRES;
    }

    private Location getBackupLastLocation() {
        // last resort is using the station list
        if (stationsActivityState.hasStationListData()) {
            List<StationListItem> allStationListItems = stationsActivityState.getStationListData().getAllStationListItems();
            if (!allStationListItems.isEmpty()) {
                // Any station serves here: only the first list item is used, wrapped as a custom
                // location.
                Station station = allStationListItems.get(0).getStation();
                return LocationFactory.createCustomLocation(station.getLatitude(), station.getLongitude());
            }
        }
        return null;
    }

    void onStop() {
        //save last known location for restore later
        this.appConfig.updateLastLocation(locationHelperAsync.getLastLocation());
    }

    public void setAccurateLocation(Location accurateLocation) {
        this.accurateLocation = accurateLocation;
    }

    public boolean mapRequiresRelocationToUserPosition() {
        // True only when the map exists and more than 300000 ms have passed since
        // updateTimestampUserInitiatedMovement last ran.
        return this.map != null && System.currentTimeMillis() - timestampUserInitiatedMovement > MINIMUM_TIME_OF_NO_MAP_INTERACTION_BEFORE_RELOCATION_TO_USER_LOCATION;
    }

    void updateTimestampUserInitiatedMovement() {
        this.timestampUserInitiatedMovement = System.currentTimeMillis();
    }
}
