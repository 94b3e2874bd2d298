/*
 * Shows nearby stations on a map tab. It creates a child SupportMapFragment on demand, draws one
 * marker per station from StationsActivityState, refreshes their data on a timer, refetches when
 * the camera settles far from the controller's target, and leaves route-plan drawing to
 * RoutePlanMapHandler. onStart registers with the notifiers and onStop unregisters, while
 * setMenuVisibility switches the my-location layer and the refresher with tab visibility. The
 * GoogleMap stays null until getMapAsync calls back, so entry points check it or defer to
 * initializeMap. Selection is kept as a station id so it survives marker redraws, and flags such
 * as afterCameraIdleRefetchStops shape the next camera-idle pass.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.ListConfiguration;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.StationsRefetcherListener;
import com.evtania.cyclenow.activity.stations.UnlockBikeHelper;
import com.evtania.cyclenow.activity.stations.list.recyclerview.StationListItemMenuController;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.StationListData;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationListDataFetcherListener;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherNotifier;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.fetch.StationsFetcherUI;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherListener;
import com.evtania.cyclenow.activity.stations.list.recyclerview.retrieval.refresh.StationListDataRefresherUI;
import com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedListener;
import com.evtania.cyclenow.activity.stations.map.stationListItem.StationListItemClickedNotifier;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerListener;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerNotifier;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI;
import com.evtania.cyclenow.activity.stations.tabs.StationsTabsController;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.dagger.activity.CycleNowFragment;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.frankdu.dagger.ForApplication;
import com.evtania.cyclenow.location.GoogleApiClientLocationWrapper;
import com.evtania.cyclenow.location.LocationHelperAsyncImpl;
import com.evtania.cyclenow.service.tracker.TrackerDialog;
import com.evtania.cyclenow.service.tracker.TrackerNotificationService;
import com.evtania.cyclenow.util.LogUtil;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.Refreshable;
import com.evtania.cyclenow.util.Refresher;
import com.evtania.cyclenow.util.SystemInfo;
import com.evtania.cyclenow.util.VibratorHelper;
import com.evtania.cyclenow.util.devtools.DebuggerTools;
import com.evtania.cyclenow.validator.NetworkSelectionListenerNotifier;
import com.evtania.cyclenow.validator.NetworkSelectionManager;

import dagger.Lazy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Implements each listener that it registers in onStart or attaches to
 * StationListItemMenuController, plus Refreshable so that predictionsRefresher can call onRefresh.
 */
public class NearbyMapFragment extends CycleNowFragment implements StationListDataFetcherListener,
        StationListDataRefresherListener, MapMarkerChangedListener, GoogleClientConnectedListener, Refreshable, RoutePlannerListener, StationListItemClickedListener {

    /**
     * Pivot kept when 300 or more stations are known; smaller networks get a lower one in
     * configureDetailedMarkerZoomPivot.
     */
    private static final float DEFAULT_DETAILED_MARKER_ZOOM_PIVOT = 13.8f;
    /**
     * Camera-idle queues a refetch once the camera centre is more than this many metres from the
     * controller's target location, as measured by Location.distanceTo.
     */
    private static final int REFETCH_DISTANCE_THRESHOLD_METRES = 1500;
    private static final int DISTANCE_TO_HIDE_TARGET_ICON_METRES = 200;
    private static final int MIN_DISTANCE_TO_SHOW_MY_LOCATION_BTN_KM = 300;
    /**
     * Single retry delay for a list click that arrives before the map is ready; if the map is
     * still null by then, zoomToStation only logs.
     */
    private static final int DELAY_ON_STATION_LIST_ITEM_CLICKED_MILLI = 2000;
    /**
     * Delay before a queued refetch runs after the camera goes idle, so a quick follow-up gesture
     * can cancel it; explicit actions use zero instead.
     */
    private static final long DELAY_REFETCH_MAP_MOVEMENT_MILLI = 300;
    public static final String DEBUG_MAP_FRAGMENT_FLOW = "MAP_FRAG_FLOW";
    private static final String TAG = "NearbyMapFragment";
    /**
     * Static, so it is shared by every instance of this fragment. Once it is true, drawFlexzones
     * returns without drawing. Reset on a network change and when the map's view goes.
     */
    public static boolean DRAWN_FLEX_ZONES;
    @Inject
    /* package */ LocationHelperAsyncImpl locationHelperAsync;
    @Inject
    /* package */ RoutePlanMapHandler routePlanMapHandler;
    @Inject
    @ForApplication
    /* package */ StationsActivityState stationsActivityState;
    @Inject
    /* package */ RoutePlannerNotifier routePlannerNotifier;
    @Inject
    /* package */ NearbyMapMarkerGenerator nearbyMapMarkerGenerator;
    @Inject
    /* package */ Lazy<RoutePlannerUI> routePlannerUILazy;
    @Inject
    /* package */ Lazy<VibratorHelper> vibratorHelperLazy;
    @Inject
    /* package */ NetworkSelectionListenerNotifier networkSelectionListenerNotifier;
    @Inject
    /* package */ StationsFetcherUI stationsFetcherUI;
    @Inject
    /* package */ StationListDataRefresherUI stationListDataRefresherUI;
    @Inject
    /* package */ StationListItemMenuController stationListItemMenuController;
    @Inject
    /* package */ AppConfig appConfig;
    @Inject
    /* package */ NetworkSelectionManager networkSelectionManager;
    @Inject
    /* package */ GoogleApiClientLocationWrapper googleApiClientLocationWrapper;
    @Inject
    /* package */ Lazy<TrackerDialog> trackerDialogLazy;
    @Inject
    /* package */ Lazy<UnlockBikeHelper> unlockBikeHelperLazy;
    @Inject
    /* package */ StationListItemClickedNotifier stationListItemClickedNotifier;
    @Inject
    /* package */ StationsFetcherNotifier stationsFetcherNotifier;
    @Inject
    /* package */ NearbyMapController nearbyMapController;
    /**
     * Built with 35000L; onCreateView gives it a RepeatedRunnable that calls onRefresh. It is
     * paused when hidden, on stop and after a failed fetch, and resumed when visible or when the
     * map becomes ready.
     */
    private final Refresher predictionsRefresher = new Refresher(TAG, 35000L);
    /**
     * Created with the fragment, so it posts to that thread's looper; it carries only
     * fetchNearbyRunnable, which a gesture start and onStop cancel.
     */
    private final Handler fetchNearbyHandler = new Handler();
    /**
     * Null until onMapReadyCustom runs, and null again after onDestroyView releases the view.
     */
    private GoogleMap map;
    /**
     * Non-null once initialization has started, which stops initializeMap from adding a second map
     * while the first is still loading.
     */
    private SupportMapFragment mapFragment;
    /* package */ Button centerButton;
    /* package */ Button setCustomLocationButton;
    /* package */ View mapLoadingIndicator;
    /* package */ View buttonSwitchCamera;
    /* package */ FloatingActionButton buttonMyLocation;
    /* package */ View fabTracker;
    /* package */ View fabUnlock;
    /**
     * Markers of the latest draw, keyed by station id. Null before the first draw and after
     * clearMarkersOnMap, which onFragmentVisible reads as nothing drawn.
     */
    private Map<String, Marker> stationIdToStationMarkers;
    private Marker selectedMarker;
    /**
     * Source of truth for the selection: getSelectedMarker looks this id up in the current
     * markers, because each redraw replaces every Marker object.
     */
    private String selectedStationId;
    private Handler stationListItemClickedHandler;
    /**
     * Polygons from this instance's last flexzone draw, removed before the next one.
     */
    private List<Polygon> polygons;
    // Performance enhancements.
    private boolean renderingDetailedMarkers = true;
    /**
     * Zoom at or above which detailed markers are drawn; configureDetailedMarkerZoomPivot replaces
     * it after each fetch.
     */
    private float minZoomToShowDetailedMarkers = 14.2f;
    // Response flags.
    private boolean newStationListDataRequired;
    /**
     * Set when the map becomes ready with a valid route plan; drawStationMarkers consumes it once
     * the markers exist.
     */
    private boolean redrawDirectionsRequired;
    /**
     * Forces detailed markers regardless of zoom, for the favourites list or when fewer than 20
     * markers are drawn.
     */
    private boolean alwaysShowDetailedMarkers;
    /**
     * Allows a single fetch when the generator has no stations, so repeated null results cannot
     * start a fetch loop; onNewRoutePlanFound resets it.
     */
    private boolean triedRefetchingStations;
    /**
     * Set by explicit camera actions: my location, camera switch, route plan and tooltip tap. It
     * makes the next idle refetch run with no delay and without a gesture, and fetchNearbyRunnable
     * then clears it.
     */
    private boolean afterCameraIdleRefetchStops;
    /**
     * True when the latest camera move started from a user gesture; programmatic animations set it
     * false.
     */
    private boolean userInitiatedMapMovement;
    private final Runnable fetchNearbyRunnable = new Runnable() {
        @Override
        public void run() {
            // Does nothing off the map tab; otherwise it fetches at the camera centre when a
            // gesture or an explicit action moved the camera.
            if (stationsActivityState.getCurrentTab() != StationsTabsController.Tab.MAP) {
                return;
            }
            if (userInitiatedMapMovement || afterCameraIdleRefetchStops) {
                LogUtil.logMessage(getContext(), "NearbyMapFrgmnt:fetchNearbyRunnable:userInitiatedMapMovement || afterCameraIdleRefetchStops invoked");
                fetchStations(map.getCameraPosition().target);
                // Cleared only after a fetch, so one explicit action covers exactly one refetch.
                afterCameraIdleRefetchStops = false;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_map, container, false);
        ButterKnife.bind(this, view);
        // Each period, the repeated runnable calls onRefresh on this fragment.
        predictionsRefresher.setRunnable(new Refresher.RepeatedRunnable(predictionsRefresher, this));

        // Runs after ButterKnife.bind so that the two buttons passed in are already set; in the
        // reverse order it would receive nulls.
        routePlanMapHandler.onCreateFragment(setCustomLocationButton, centerButton);
        return view;
    }

    public void onZoomInClicked(View target) {
        if (map == null) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.zoomIn());
    }

    public void onMyLocationClicked(View target) {
        if (map == null) {
            return;
        }
        // Set before the location check, so even without a fix the next camera-idle pass refetches
        // immediately.
        afterCameraIdleRefetchStops = true;
        Location myLocation = map.getMyLocation();
        if (myLocation == null) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(MapUtil.fromLocation(myLocation), MapUtil.DEFAULT_ZOOM_NEARBY));
    }

    public void onSetCustomLocationClicked(View target) {
        routePlanMapHandler.setPinDepartureLocation(false);
        vibratorHelperLazy.get().vibrateQuick();
        // Takes the current camera centre as the new departure point and re-routes from it.
        routePlannerUILazy.get().rerouteByCustomDeparture(MapUtil.fromLatLng(map.getCameraPosition().target));
    }

    public void onFabTrackerClicked(View target) {
        // Acts on the station behind the selected marker; nothing happens when nothing is selected
        // or the marker's tag is not a StationListItem.
        StationListItem selectedStationListItem = getSelectedStationListItem();
        if (selectedStationListItem == null) {
            return;
        }
        trackerDialogLazy.get().startQuickStationTracking(selectedStationListItem.getStation());
    }

    public void onFabUnlockClicked(View target) {
        StationListItem selectedStationListItem = getSelectedStationListItem();
        if (selectedStationListItem == null) {
            return;
        }
        unlockBikeHelperLazy.get().unlockBike(selectedStationListItem.getStation());
    }

    public void onZoomOutClicked(View target) {
        if (map == null) {
            return;
        }
        map.animateCamera(CameraUpdateFactory.zoomOut());
    }

    public void onSwitchCameraClicked(View target) {
        // The camera switch moves the camera, so the following idle pass refetches at once.
        this.afterCameraIdleRefetchStops = true;
        routePlanMapHandler.toggleCamera();
    }

    @Override
    public void onStart() {
        super.onStart();
        stationListItemMenuController.attachMapMarkerChangedListener(this);
        routePlannerNotifier.register(this);
        stationListItemClickedNotifier.register(this);
        stationsFetcherNotifier.register(this);

        // Fab visibility is recomputed from any selection that remains from before the stop.
        toggleFabTrackerVisibility();

        Log.d(DEBUG_MAP_FRAGMENT_FLOW, "onStart");
        // While a network is being validated nothing else starts; onConnected makes the same check
        // later.
        if (networkSelectionManager.isValidating()) {
            Log.d(DEBUG_MAP_FRAGMENT_FLOW, "validating");
            return;
        }

        // With no location client and no map yet, onConnected starts the map instead.
        if (!googleApiClientLocationWrapper.isConnected() && map == null) {
            Log.d(DEBUG_MAP_FRAGMENT_FLOW, "!googleApiClientLocationWrapper.isConnected() && map == null");
            // Wait until the location client connects.
            return;
        }

        // Only the visible map tab loads here; otherwise setMenuVisibility(true) does it later.
        if (stationsActivityState.isOnMap()) {
            Log.d(DEBUG_MAP_FRAGMENT_FLOW, "stationsActivityState.isOnMap()");
            Log.d(TAG, "onStart: current tab is map");
            onFragmentVisible();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        routePlannerNotifier.unregister(this);
        stationListItemClickedNotifier.unregister(this);
        stationsFetcherNotifier.unregister(this);

        // Removes a pending refetch so it cannot fire after the fragment stops.
        fetchNearbyHandler.removeCallbacks(fetchNearbyRunnable);

        stationListItemMenuController.removeMapMarkerChangedListener();

        nearbyMapController.onStop();

        onFragmentHidden();

        // Drops a delayed zoom-to-station that was queued while the map was loading.
        if (stationListItemClickedHandler != null) {
            stationListItemClickedHandler.removeCallbacksAndMessages(null);
        }

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStationListDataFetched(StationListData stationListData) {
        // The indicator is hidden first, whatever the outcome.
        mapLoadingIndicator.setVisibility(View.INVISIBLE);
        if (stationsActivityState.getCurrentTab() != StationsTabsController.Tab.MAP) {
            // Off the map tab the old markers are removed, so onFragmentVisible later finds none
            // and redraws from the new data.
            clearMarkersOnMap();
            return;
        }

        if (stationsActivityState.isOnMap()) {
            if (map == null) {
                Log.d(DEBUG_MAP_FRAGMENT_FLOW, "init map from fetched.");
                // The map's ready callback draws the markers, so no draw is needed here.
                initializeMap();
            } else {
                // Passing true restores the selected station's info window on the new markers; the
                // pivot is recomputed for the new station count and affects later idle passes.
                drawStationMarkers(true);
                configureDetailedMarkerZoomPivot();
            }
        }
    }

    @Override
    public void onStationListDataFetchedFailed(boolean showErrorMessage) {
        mapLoadingIndicator.setVisibility(View.INVISIBLE);

        DebuggerTools.makeToastAndLog(getContext(), TAG, "Failed to retrieve stations data.");
        // Periodic refresh stays off until onFragmentVisible or the map-ready path resumes it.
        predictionsRefresher.pauseRefresher();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (map != null) {
            // Camera listeners are cleared so the map stops calling into a detached fragment.
            map.setOnCameraMoveStartedListener(null);
            map.setOnCameraIdleListener(null);
        }
    }

    @Override
    public void onStationsRefreshed() {
        mapLoadingIndicator.setVisibility(View.INVISIBLE);
        // Nothing to update when no markers have been drawn yet or the station data was
        // invalidated in the meantime.
        if (stationIdToStationMarkers == null || stationsActivityState.getStationListData()==null) {
            return;
        }

        LogUtil.logMessage(getActivity(), "onStationsRefreshed:success");

        if (stationsActivityState.isRoutePlanCorrupted()) {
            LogUtil.logMessage(getActivity(), "Route plan expired from onStationsRefreshed...");
        }

        // Redraws every marker with the refreshed data, then lets the handler refresh its
        // route-plan markers.
        drawStationMarkers(true);
        routePlanMapHandler.onStationsRefreshed();
    }

    private void restoreOpenedInfoWindow(boolean stateDataRefresh) {
        // Resolved by station id from the markers just drawn, because the redraw removed the old
        // Marker object.
        Marker marker = getSelectedMarker();
        if (marker == null) {
            return;
        }

        selectedMarker = marker;
        selectedMarker.showInfoWindow();
    }

    @Override
    public void onStationsRefreshedFailed() {
        mapLoadingIndicator.setVisibility(View.INVISIBLE);
        LogUtil.logMessage(getActivity(), "onStationsRefreshed FAILED");
    }

    @Override
    public void setMenuVisibility(boolean isVisibleToUser) {
        super.setMenuVisibility(isVisibleToUser);

        if (!isAdded()) {
            // This fragment is not attached to an activity, ignore the call.
            return;
        }

        // Tab switches arrive through setMenuVisibility, so it doubles as the visible/hidden
        // signal.
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentHidden();
        }
    }

    public void onFragmentVisible() {
        GoogleAnalyticsHelper.trackEvent("view_stations_map");
        // Rebuilds the options menu so the trip-planner items match the current plan.
        invalidateTripPlannerWidgets();

        // On the first visit it only starts the map; onMapReadyCustom does the drawing and resumes
        // the refresher.
        if (map == null) {
            Log.d(DEBUG_MAP_FRAGMENT_FLOW, "init map from onFragmentVisible.");
            initializeMap();
            return;
        }

        enableMyLocation();
        // Data is reused unless onMapMarkerChanged flagged it stale. Existing markers get their
        // data refreshed, which needs a connected location client; with data but no markers, the
        // markers are drawn from it.
        if (!newStationListDataRequired && stationsActivityState.hasStationListData()) {
            if (stationIdToStationMarkers != null && !stationIdToStationMarkers.isEmpty()) {
                // Refresh the data of the markers already drawn.
                if (googleApiClientLocationWrapper.isConnected()) {
                    LogUtil.logMessage(getActivity(), "NearbyMapFrgmt:onFragmentVisible:refreshStations");
                    refreshStations();
                } else {
                    LogUtil.logMessage(getActivity(), "NearbyMapFrgmt:onFragmentVisible:refreshStations NOT REFRESHING SINCE NOT GPI CONNECTED");
                }
            } else {
                drawStationMarkers();
            }
        } else {
            FragmentActivity mapActivity = getActivity();
            if (mapActivity instanceof StationsRefetcherListener) {
                ((StationsRefetcherListener) mapActivity).onRefetchStations();
                // The flag clears only when the host activity can refetch, so otherwise the next
                // visible event tries again.
                newStationListDataRequired = false;
            }
        }

        resumeRefresher();

        // Computed last, so it uses the markers drawn so far and takes effect from the next draw.
        // Example: 12 markers on a non-favourites list give true, 25 give false.
        alwaysShowDetailedMarkers = appConfig.getListConfiguration() == ListConfiguration.FAVOURITES ||
                (stationIdToStationMarkers != null && stationIdToStationMarkers.size() < 20);
    }

    public void onFragmentHidden() {
        // Stops the location layer and the periodic refresh while the tab is not shown.
        disableMyLocation();
        predictionsRefresher.pauseRefresher();
    }

    @SuppressLint("MissingPermission")
    @SuppressWarnings("PMD")
    public void onMapReadyCustom(GoogleMap gmap) {
        // The map is stored before anything else, because the controller and every helper below
        // read it.
        this.map = gmap;
        nearbyMapController.onMapReady(gmap);

        // Setup.
        this.map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
            @Override
            public void onCameraMoveStarted(int code) {
                // Only gesture starts count; button animations and route-plan camera moves set it
                // false.
                userInitiatedMapMovement = GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE == code;
                if (userInitiatedMapMovement) {
                    nearbyMapController.updateTimestampUserInitiatedMovement();
                    // A drag cancels any pending refetch; the idle event at its end queues a new
                    // one.
                    fetchNearbyHandler.removeCallbacks(fetchNearbyRunnable);
                }
            }
        });

        map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                final Location targetLocation = nearbyMapController.getTargetLocation();

                // A refetch is queued when there is no target yet or the centre has moved more
                // than 1500 m. Example: 1600 m queues it with a 300 ms delay, or 0 after an
                // explicit action; 900 m queues nothing.
                boolean queueRunnable = (targetLocation == null || getDistanceBetweenNewAndOld(targetLocation) > REFETCH_DISTANCE_THRESHOLD_METRES);
                if (queueRunnable) {
                    // No delay when a refetch was explicitly requested.
                    fetchNearbyHandler.postDelayed(fetchNearbyRunnable, afterCameraIdleRefetchStops ? 0 : DELAY_REFETCH_MAP_MOVEMENT_MILLI);
                }

                final boolean isDetailedMarkers = isDetailedMarkers();

                // Redraw only when the level of detail changes.
                boolean redrawMarkers = renderingDetailedMarkers != isDetailedMarkers;
                if (redrawMarkers) {
                    renderingDetailedMarkers = isDetailedMarkers;
                }

                // Draws now when the detail level changed and no refetch was queued, because a
                // queued refetch that fetches redraws through onStationListDataFetched. It also
                // draws when a refetch was queued but the runnable will skip fetching, since
                // neither a gesture nor an explicit action moved the camera.
                if ((redrawMarkers && !queueRunnable) || (queueRunnable && !userInitiatedMapMovement && !afterCameraIdleRefetchStops)) {
                    drawStationMarkers();
                }

                Log.i(TAG, "renderingDetailedMarkers " + renderingDetailedMarkers);

                final float zoom = map.getCameraPosition().zoom;
                Log.i(TAG, "current zoom is " + zoom);

                // On OS versions failing isOsVersionValid, the button is always shown.
                if (!SystemInfo.isOsVersionValid()) {
                    try {
                        buttonMyLocation.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        CrashReporter.report(e);
                    }
                    buttonMyLocation.setAlpha(0.85f);
                } else {
                    try {
                        final Location myLocation = map.getMyLocation();
                        // Without a device fix, the button keeps its last state.
                        if (myLocation == null) {
                            return;
                        }
                        final float dist = getDistanceBetweenNewAndOld(myLocation);
                        // Shown when zoomed out below 16 or when the camera centre is farther than
                        // the threshold from the device; hidden when zoomed in near it.
                        if (zoom < 16f || dist > MIN_DISTANCE_TO_SHOW_MY_LOCATION_BTN_KM) {
                            buttonMyLocation.show();
                        } else {
                            buttonMyLocation.hide();
                        }
                        buttonMyLocation.setAlpha(0.85f);
                    } catch (Exception e) {
                        CrashReporter.report(e);
                    }
                }
            }

            // Distance in metres from the given location to the current camera centre; 0 when the
            // location is null.
            private float getDistanceBetweenNewAndOld(Location targetLocation) {
                if (targetLocation == null) {
                    return 0;
                }

                final LatLng target = map.getCameraPosition().target;
                Location newLocation = new Location("");
                newLocation.setLatitude(target.latitude);
                newLocation.setLongitude(target.longitude);
                return targetLocation.distanceTo(newLocation);
            }
        });

        // Apply.
        MapHelper.configureUiSettings(map, getActivity());

        this.map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Tapping the selected marker again deselects it. Every path returns true, which
                // stops the map's default handling of centring on the marker and opening its info
                // window.
                if (selectedMarker != null && selectedMarker.equals(marker)) {
                    // Remove selection.
                    clearSelectedMapMarker();
                    return true;
                }

                Object tag = marker.getTag();
                if (tag instanceof StationListItem) {
                    StationListItem stationListItem = (StationListItem) tag;
                    if (stationListItem.isRoutePlanTooltip() && map.getCameraPosition().zoom <= 15.37f) { // Yeah, random...but this is the "magic" formula.
                        afterCameraIdleRefetchStops = true;
                        routePlanMapHandler.toggleCameraByCategory(stationListItem.getCategory());
                        return true;
                    }

                    // Stored by station id so the selection survives later redraws; the fabs
                    // follow it.
                    selectedStationId = stationListItem.getStation().getId();
                    toggleFabTrackerVisibility();
                }

                if (tag instanceof String && ((String) tag).equalsIgnoreCase("departure-marker")) {
                    // Pin custom departure location.
                    routePlanMapHandler.askUserToSetCustomLocation();
                    return true;
                }

                // Markers with other tags become selectedMarker without a station id, so
                // getSelectedMarker does not see them and the fabs keep their state.
                marker.showInfoWindow();
                selectedMarker = marker;

                return true;
            }
        });

        this.map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on empty map clears the selection, and with it both fabs.
                clearSelectedMapMarker();
            }
        });

        this.map.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latlng) {
                handleLongClickMap(latlng);
            }
        });

        this.map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Dispatches on the tag set when the marker was drawn; a tag of any other type is
                // ignored and a missing one is reported.
                final Object tag = marker.getTag();
                if (tag == null) {
                    CrashReporter.report(new IllegalStateException("Problem resolving a marker on a map to a station(s)."));
                } else if (tag instanceof StationListItem) {
                    onClickStation((StationListItem) tag);
                } else if (tag instanceof RecentPlace) {
                    final RecentPlace place = (RecentPlace) tag;
                    nearbyMapController.positionAtLocation(true, MapUtil.fromPlaceToLocation(place));
                } else if (tag instanceof Location) {
                    onClickDestination((Location) tag);
                }
            }

            private void onClickStation(StationListItem stationListItem) {
                // This means user is NOT watching a route plan.
                if (!stationsActivityState.isRoutePlanValid()) {
                    stationListItemMenuController.showStationMenu(stationListItem);
                    return;
                }

                // This means that user clicked a new station, prompt to re-route.
                if (routePlanMapHandler.reRoutePlan(stationListItem.getStation())) {
                    // Cancel the current tracker.
                    TrackerNotificationService.cancelTracker(getActivity());
                    // Redraws the markers for the new plan before the handler draws the route over
                    // them.
                    onNewRoutePlanFound();
                    routePlanMapHandler.onRoutePlanConfigured(map, stationsActivityState.getLastRoutePlanOrNullIfInvalid(), false);
                } else {
                    // This means that user is starting or ending the route plan.
                    stationListItemMenuController.showStationMenu(stationListItem);
                }
            }

            private void onClickDestination(Location location) {
                // Needs a last known location; without one the tap does nothing.
                Location currentLocation = locationHelperAsync.getLastLocation();
                if (currentLocation == null) {
                    return;
                }

                // Hands off to a walking-directions intent from the current location to the tapped
                // place.
                startActivity(MapUtil.getGoogleDirectionsIntentWalkingToStation(currentLocation, location));
                GoogleAnalyticsHelper.trackEvent("navigate_to_destination");
            }
        });

        // Needs map to be set, which happened at the top of this method.
        enableMyLocation();

        // Redraw the route plan once the markers are drawn.
        if (stationsActivityState.getLastRoutePlanOrNullIfInvalid() != null) {
            redrawDirectionsRequired = true;
            afterCameraIdleRefetchStops = true;
            invalidateTripPlannerWidgets();
        }

        // First draw on this map; with a valid plan it also redraws the route because of the flag
        // set just above.
        drawStationMarkers();

        resumeRefresher();

        // These places are drawn straight onto the map, outside stationIdToStationMarkers, so
        // clearMarkersOnMap leaves them in place.
        nearbyMapMarkerGenerator.drawConfiguredPlaces(this.map);

        // Reposition when the camera is zoomed out too far.
        if (this.map.getCameraPosition().zoom < 3f) {
            nearbyMapController.positionAtLocationIfCameraIsTooFar();
        }
    }

    private void handleLongClickMap(LatLng latlng) {
        // The long-pressed point becomes a generic place, and the route planner is asked for a
        // plan to it.
        vibratorHelperLazy.get().vibrateQuick();

        RecentPlace place = RecentPlace.createGenericPlace(latlng);

        routePlannerUILazy.get().calculateRoutePlan(place);
        GoogleAnalyticsHelper.trackEvent("plan_trip_recent");
    }

    /**
     * The tracker fab shows for any selected station, and the unlock fab only when the helper also
     * allows it; INVISIBLE keeps their layout space.
     */
    private void toggleFabTrackerVisibility() {
        final StationListItem stationListItem = getSelectedStationListItem();

        boolean showTracker = false;
        boolean showUnlock = false;

        if (stationListItem != null && stationListItem.getStation() != null) {
            Station station = stationListItem.getStation();
            if (station.getEmptySlots() == null || station.getEmptySlots() >= 4) {
                station.getFreeBikes();
            }
            showTracker = true;

            showUnlock = showTracker && unlockBikeHelperLazy.get().isVisibleOnStation();
        }

        fabTracker.setVisibility(showTracker ? View.VISIBLE : View.INVISIBLE);
        fabUnlock.setVisibility(showUnlock ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Null when nothing is selected or when the selected marker's tag is not a station item.
     */
    private StationListItem getSelectedStationListItem() {
        Marker selectedMarker = getSelectedMarker();
        if (selectedMarker == null) {
            return null;
        }

        Object stationListTag = selectedMarker.getTag();
        if (stationListTag == null || !(stationListTag instanceof StationListItem)) {
            return null;
        }

        return (StationListItem) stationListTag;
    }

    /**
     * Does not hide an open info window; hideInfoWindow does that before calling here.
     */
    private void clearSelectedMapMarker() {
        selectedMarker = null;
        selectedStationId = null;
        toggleFabTrackerVisibility();
    }

    /**
     * Treated as detailed while the map is null. Example: with a 14.2 pivot, zoom 14.2 gives true
     * and 14.1 gives false.
     */
    private boolean isDetailedMarkers() {
        return map == null || map.getCameraPosition().zoom >= minZoomToShowDetailedMarkers;
    }

    /**
     * Shows the indicator and refreshes the stored data; the result arrives in onStationsRefreshed
     * or onStationsRefreshedFailed.
     */
    private void refreshStations() {
        if (!stationsActivityState.hasStationListData()) {
            Log.w(TAG, "Unable to refresh predictions because station list data does not exist.");
            return;
        }

        Log.d(TAG, "Refreshing predictions...");
        mapLoadingIndicator.setVisibility(View.VISIBLE);
        stationListDataRefresherUI.refreshStationListData(this, stationsActivityState.getStationListData());
    }

    private void resumeRefresher() {
        predictionsRefresher.resumeRefresher();
    }

    private void drawStationMarkers() {
        drawStationMarkers(false);
    }

    /**
     * Rebuilds every station marker from the generator's data. A first null result fetches at the
     * controller's target and stops, and the fetched callback draws again; later nulls are
     * reported. Otherwise the old markers are removed and new ones added with their
     * StationListItem as tag. The route plan is then redrawn or refreshed, the selection's info
     * window restored and the flexzones drawn.
     */
    private void drawStationMarkers(boolean restoreInfoWindow) {
        Map<String, StationListItem> idToStationListItemMap = nearbyMapMarkerGenerator.generateIdToStations();

        if (idToStationListItemMap == null && !triedRefetchingStations) {
            LogUtil.logMessage(getContext(), "NearbyMapFrgmnt:drawStationMarkers invoked");
            fetchStations(nearbyMapController.getTargetLocation());
            triedRefetchingStations = true;
            return;
        }

        if (idToStationListItemMap == null) {
            CrashReporter.report(new IllegalStateException("Null idToStationListItemMap. Fix!"));
            return;
        }

        DebuggerTools.makeToastAndLog(getContext(), TAG, "Re-drawing stops: " + System.currentTimeMillis());
        clearMarkersOnMap();
        stationIdToStationMarkers = new HashMap<>();

        long start = System.currentTimeMillis();
        final Map<String, MarkerOptions> stationIdToOptionsMap = nearbyMapMarkerGenerator
                .generateIdToMarkerOptions(idToStationListItemMap, renderingDetailedMarkers
                        || alwaysShowDetailedMarkers);
        long end = System.currentTimeMillis();
        Log.d(TAG, "Time taken to create map markers: " + (end - start));

        for (Map.Entry<String, MarkerOptions> entry : stationIdToOptionsMap.entrySet()) {
            Marker marker = map.addMarker(entry.getValue());
            String stationId = entry.getKey();
            if (idToStationListItemMap != null) {
                marker.setTag(idToStationListItemMap.get(stationId));
            }
            stationIdToStationMarkers.put(stationId, marker);
        }

        // A full route redraw requested at map-ready is done once; otherwise only the handler's
        // markers are refreshed.
        if (redrawDirectionsRequired && stationsActivityState.getLastRoutePlanOrNullIfInvalid() != null) {
            redrawDirectionsRequired = false;
            // Requires markers generated...
            routePlanMapHandler.onRoutePlanConfigured(map, stationsActivityState.getLastRoutePlanOrNullIfInvalid());
        } else if (stationsActivityState.getLastRoutePlanOrNullIfInvalid() != null) {
            // Refresh the route plan markers.
            routePlanMapHandler.onStationsRefreshed();
        }

        restoreOpenedInfoWindow(restoreInfoWindow);
        drawFlexzones();
    }

    /**
     * Both overloads show the indicator: the Location form is used with the controller's target,
     * the LatLng form with the camera centre.
     */
    private void fetchStations(Location target) {
        mapLoadingIndicator.setVisibility(View.VISIBLE);
        stationsFetcherUI.fetchStations(target);
    }

    private void fetchStations(LatLng target) {
        mapLoadingIndicator.setVisibility(View.VISIBLE);
        stationsFetcherUI.fetchStations(target);
    }

    /**
     * Draws the network's zones once across all instances. DRAWN_FLEX_ZONES turns true only when
     * zones exist, so a call with none removes this instance's polygons and leaves later calls
     * free to draw.
     */
    private void drawFlexzones() {
        if (map == null) {
            return;
        }
        if (DRAWN_FLEX_ZONES) {
            Log.v(TAG, "Already drawn flexzones");
            return;
        }
        long start = System.currentTimeMillis();
        // Polygons from this instance's earlier draw are removed before drawing again, and also
        // when the network now has no zones.
        if (polygons != null) {
            Log.v(TAG, "Clearing existing polygons for boundaries");
            for (Polygon p : polygons) {
                p.remove();
            }
        }
        if (StationsActivityState.getFlexzones() == null) {
            return;
        }
        DRAWN_FLEX_ZONES = true;
        polygons = MapHelper.drawFlexzones(StationsActivityState.getFlexzones(), getContext(), map);
        long finish = System.currentTimeMillis();
        Log.v(TAG, "Drew flexzones in " + (finish - start));
    }

    /**
     * Calculate the zoom level at which we will start to render detailed markers
     * based on the number of stations available. The rule is simple: if we have a
     * large number of station, it makes sense to start rendering detailed markers
     * at at a higher zoom level....so that the user is not bombarded with too many
     * details at once. If there are fewer stations, they probably want to see
     * more detailed markers as soon as possible.
     */
    private void configureDetailedMarkerZoomPivot() {
        // An unknown station count leaves the current pivot unchanged.
        if (StationService.NUMBER_STATIONS == null) {
            return;
        }

        // A valid route plan sets 15.1 whatever the station count.
        if (stationsActivityState.isRoutePlanValid()) {
            minZoomToShowDetailedMarkers = 15.1f;
            return;
        }

        // Example: 150 stations give 12.5, 250 give 12.8, and 400 keep 13.8.
        if (StationService.NUMBER_STATIONS < 200) {
            minZoomToShowDetailedMarkers = 12.5f;
        } else if (StationService.NUMBER_STATIONS < 300) {
            minZoomToShowDetailedMarkers = 12.8f;
        } else {
            minZoomToShowDetailedMarkers = DEFAULT_DETAILED_MARKER_ZOOM_PIVOT;
        }
    }

    /**
     * Returns when a map exists or is loading. Otherwise it attaches the child map fragment and
     * requests the map asynchronously, and onMapReadyCustom runs when the map arrives.
     */
    private void initializeMap() {
        if (map != null || mapFragment != null) {
            return;
        }
        Log.d(DEBUG_MAP_FRAGMENT_FLOW, "init map...");
        initializeMapFragment();

        if (mapFragment == null) {
            CrashReporter.report(new IllegalStateException("Fragment was null"));
            return;
        }

        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                onMapReadyCustom(googleMap);
            }
        });
    }

    private void initializeMapFragment() {
        if (mapFragment == null) {
            // The starting camera comes from the controller's target; failing that, from the saved
            // last location, in which case the controller is told to reposition once ready. With
            // neither, the map opens with default options.
            Location lastLocation = nearbyMapController.getTargetLocation();
            if (lastLocation == null) {
                DebuggerTools.makeToastAndLog(getContext(), TAG, "Using backup saved location");
                lastLocation = appConfig.getLastLocation();
                nearbyMapController.requiresLocationRepositionWhenReady();
            }
            if (lastLocation != null) {
                LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(latLng)
                        .zoom(MapUtil.DEFAULT_ZOOM_NEARBY)
                        .build();
                mapFragment = SupportMapFragment.newInstance(new GoogleMapOptions().camera(cameraPosition));
            } else {
                DebuggerTools.makeToastAndLog(getContext(), TAG, "Null location when starting map fragment.");
                mapFragment = SupportMapFragment.newInstance();
            }
        }
        // A failed commit is reported rather than thrown, leaving mapFragment set, so later
        // initializeMap calls return early.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.map_container, mapFragment).commit();
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    /**
     * Both toggles need the map; enableLocation then acts only when both location permissions are
     * granted.
     */
    private void enableMyLocation() {
        if (map == null) {
            return;
        }
        enableLocation(true);
    }

    private void disableMyLocation() {
        if (map == null) {
            return;
        }
        enableLocation(false);
    }

    /**
     * Without both fine and coarse permission granted, nothing changes, and that includes
     * disabling.
     */
    @SuppressLint("MissingPermission")
    private void enableLocation(boolean enabled) {
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
            map.setMyLocationEnabled(enabled);
        }
    }

    /**
     * Removes only station markers and sets stationIdToStationMarkers to null, which
     * onFragmentVisible and onStationsRefreshed treat as not drawn.
     */
    private void clearMarkersOnMap() {
        if (map == null || stationIdToStationMarkers == null) {
            return;
        }
        for (Map.Entry<String, Marker> entry : stationIdToStationMarkers.entrySet()) {
            Marker marker = entry.getValue();
            marker.remove();
        }
        stationIdToStationMarkers = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new map view has none of the zones drawn on this one.
        DRAWN_FLEX_ZONES = false;
        // Removes the child map unless the activity is finishing, then drops map and mapFragment
        // so the next view builds a new map. If the map never arrived, both are kept.
        if (map != null && !getActivity().isFinishing()) {
            try {
                getChildFragmentManager()
                        .beginTransaction()
                        .remove(getChildFragmentManager().findFragmentById(R.id.map_container))
                        .commit();
            } catch (IllegalStateException e) {
                CrashReporter.report(e);
            }
            map = null;
            mapFragment = null;
        }
    }

    /**
     * Invoked periodically by the predictions refresher.
     */
    @Override
    public void onRefresh() {
        refreshStations();
    }

    /**
     * Refetches the stations when a map marker changes, or flags that new data is
     * required once the map is shown again.
     */
    @Override
    public void onMapMarkerChanged() {
        if (stationsActivityState.isOnMap()) {
            LogUtil.logMessage(getContext(), "NearbyMapFrgmnt:onMapMarkerChanged invoked");
            // Refetches around the current camera centre.
            fetchStations(map.getCameraPosition().target);
        } else {
            newStationListDataRequired = true;
        }
    }

    @Override
    public void onConnected() {
        if (!isAdded()) {
            // Ignore when the fragment is being invoked and the fragment
            // is not currently hosted in any activity.
            return;
        }

        if (networkSelectionManager.isValidating()) {
            Log.d(DEBUG_MAP_FRAGMENT_FLOW, "validating");
            return;
        }

        Log.d(DEBUG_MAP_FRAGMENT_FLOW, "mapFragment: onConnected");

        if (map == null) {
            // Re-attempt map initialization.
            Log.d(DEBUG_MAP_FRAGMENT_FLOW, "init map from onConnected.");
            initializeMap();
        }

        if (stationsActivityState.isOnMap() && map != null) {
            // Re-position the camera if it is too far from the target location.
            nearbyMapController.positionAtLocationIfCameraIsTooFar();
        }
    }

    @Override
    public void onRoutePlanFound(RoutePlan routePlan) {
        // Rejected before it is stored, so the previous plan stays in place.
        if (routePlan.isDestinationTooCloseToDeparture()) {
            Toast.makeText(getContext(), "Try chosing a destination further away from your current location.", Toast.LENGTH_LONG).show();
            return;
        }
        // Stored first, because onNewRoutePlanFound and the handler both read the last plan.
        stationsActivityState.setLastRoutePlan(routePlan);
        onNewRoutePlanFound();
        afterCameraIdleRefetchStops = true;
        routePlanMapHandler.onRoutePlanConfigured(map, routePlan);
    }

    private void onNewRoutePlanFound() {
        hideInfoWindow();
        // Station data is invalidated and the one-fetch guard reset, so drawStationMarkers may
        // fetch again for the new plan.
        stationsActivityState.invalidateStationListData();
        triedRefetchingStations = false;

        invalidateTripPlannerWidgets();
        // Increase z-index of relevant markers.
        RoutePlan routePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (routePlan != null) {
            increaseZIndex(routePlan.getDepartureStation());
            increaseZIndex(routePlan.getDestinationStation());
        }
        drawStationMarkers();
    }

    /**
     * {@link Marker} used for both the departure and destination markers...
     *
     * @param stationToUpdate to be highlighted.
     */
    private void increaseZIndex(Station stationToUpdate) {
        if (stationIdToStationMarkers == null || stationToUpdate == null || stationToUpdate.getId() == null) {
            return;
        }

        Marker m = stationIdToStationMarkers.get(stationToUpdate.getId());
        if (m == null) {
            return;
        }

        // Puts the marker above markers left at the default z-index of 0.
        m.setZIndex(NearbyMapMarkerGenerator.Z_INDEX_HIGHER_STATION_MARKER);
    }

    /**
     * Returns whether a marker was selected; if so, it hides that marker's info window and clears
     * the selection and fabs.
     */
    public boolean hideInfoWindow() {
        if (selectedMarker != null) {
            selectedMarker.hideInfoWindow();
            clearSelectedMapMarker();
            return true;
        }

        return false;
    }

    @Override
    public void onRoutePlanFoundFailed() {
        Toast.makeText(getContext(), com.evtania.cyclenow.R.string.error_plan_route, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onStationListItemClickedForMap(final Station station) {
        // A null station is ignored; with no map yet, one retry runs after 2000 ms.
        if (station == null) {
            return;
        }

        if (map == null) {
            // The map is not ready yet, retry after a delay.
            stationListItemClickedHandler = new Handler();
            stationListItemClickedHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    zoomToStation(station);
                }
            }, DELAY_ON_STATION_LIST_ITEM_CLICKED_MILLI);
        } else {
            zoomToStation(station);
        }
    }

    private void zoomToStation(Station station) {
        GoogleAnalyticsHelper.trackEvent("show_station_on_map_via_list");

        if (map == null) {
            CrashReporter.log("Unable to zoom to station b/c map was null.");
            return;
        }

        // Centres on the station at the default nearby zoom and opens its info window if its
        // marker is drawn; the selection is not changed, so the fabs stay as they are.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(MapUtil.fromDoublesToLatLng(station.getLatitude(),
                station.getLongitude()), MapUtil.DEFAULT_ZOOM_NEARBY));

        if (stationIdToStationMarkers != null) {
            Marker m = stationIdToStationMarkers.get(station.getId());
            if (m != null) {
                m.showInfoWindow();
            }
        }
    }

    public void invalidateTripPlannerWidgets() {
        // Rebuilds the host's options menu; getActivity is used directly, so the fragment must be
        // attached.
        getActivity().invalidateOptionsMenu();
    }

    private Marker getSelectedMarker() {
        // Resolve the marker from the current markers by the selected station id.
        if (selectedStationId == null || stationIdToStationMarkers == null
                || stationIdToStationMarkers.get(selectedStationId) == null) {
            return null;
        }

        Marker selectedMarker = stationIdToStationMarkers.get(selectedStationId);
        if (selectedMarker != null && selectedMarker.getTag() != null
                && selectedMarker.getTag() instanceof StationListItem) {
            StationListItem stationListItem = (StationListItem) selectedMarker.getTag();
            // For a route-planning item, the handler's tooltip marker is preferred, falling back
            // to the station marker when the handler has none.
            if (stationListItem.isRoutePlanningRelated()) {
                // Fetch tooltip, not original marker...
                Marker routePlanMarker = routePlanMapHandler.getToolTipMarker(stationListItem.getStation().getId());
                if (routePlanMarker != null) {
                    return routePlanMarker;
                }
            }
        }

        return selectedMarker;
    }
}
