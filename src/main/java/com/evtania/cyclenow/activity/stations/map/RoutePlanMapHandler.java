/*
 * Draws a planned bike trip on a Google map and keeps it in sync. The trip has a walk from the
 * departure location to a departure station, a ride between stations, and a walk from the
 * destination station to the chosen place. onRoutePlanConfigured clears the old drawing, adds
 * station, destination and departure markers, and starts five asynchronous Directions requests.
 * Their callbacks draw polylines and fill the shared DirectionsInfoData. The handler also reacts
 * to DirectionsInfoView clicks by moving the camera, sharing an arrival time or opening external
 * directions. onCreate and onCreateFragment must run before planning, because later calls
 * dereference the views they store.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.app.Activity;
import android.content.DialogInterface;
import android.location.Location;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.libraries.places.api.model.Place;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.DirectionsInfoView;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListController;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlan;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.constants.UIConstants;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.location.SortUtil;
import com.evtania.cyclenow.service.tracker.TrackerDialog;
import com.evtania.cyclenow.uicommon.SnackBarRenderer;
import com.evtania.cyclenow.uicommon.tutorial.TutorialCoachManager;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.MetricConversion;

import dagger.Lazy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Owns every trip-related map object (station markers, place markers, three path polylines) so
 * that a replan or clearTrip can remove them. It reads the current plan from StationsActivityState
 * rather than keeping its own copy.
 */
public class RoutePlanMapHandler implements DirectionsInfoView.DirectionsInfoViewListener {
    private static final String TAG = RoutePlanMapHandler.class.getSimpleName();
    private final NearbyMapMarkerGenerator nearbyMapMarkerGenerator;
    private final StationsActivityState stationsActivityState;
    /* Marker tag */
    public static final String DEPARTURE_MARKER_TAG = "departure-marker";
    /**
     * How long the quick-tracking snackbar stays up: 10 * 1000 = 10,000 ms.
     */
    private static final int QUICK_STATION_TRACKING_TIP_LENGTH_MS = 10 * 1000;
    /**
     * Labels telling a shared Directions callback which leg it belongs to. The callback compares
     * them case-insensitively.
     */
    private static final String PATH_TYPE_FROM_DEPARTURE = "FROM_DEPARTURE";
    private static final String PATH_TYPE_BIKE_PATH = "BIKE_PATH";
    private static final String PATH_TYPE_TO_DESTINATION = "TO_DESTINATION";
    private static final String PATH_TYPE_DIRECT_WALKING = "DIRECT_WALKING";
    private static final String PATH_TYPE_DIRECT_TRANSIT = "DIRECT_TRANSIT";

    /**
     * Set by onRoutePlanConfigured. While it is null, camera toggling and rerouting return early.
     */
    @Nullable private GoogleMap map;
    @Nullable private Marker departureMarker;
    @Nullable private Marker destinationMarker;
    /**
     * Station id to tooltip marker for the current departure and destination stations. It stays
     * null until the first removeAllRouteMarkers call, which is always made before any marker is
     * added.
     */
    @Nullable private Map<String, Marker> stationIdToRouteMarkers;
    @Nullable private Polyline polylineWalkPathFromDeparture;
    @Nullable private Polyline polylineBikePath;
    @Nullable private Polyline polylineWalkPathToDestination;
    /**
     * Incremented each time paths are removed. Each request captures the value at launch, so a
     * response that arrives after a replan or clearTrip sees a different value and is dropped.
     */
    private int directionsRequestGeneration;

    /**
     * Camera padding around framed bounds: 60 dp for the whole route, 140 dp for the closer
     * departure or destination views.
     */
    private final int directionPaddingPx;
    private final int fatDirectionPaddingPx;
    /**
     * Static, but assigned in every constructor call, so the latest instance's display density
     * decides the line width for all instances.
     */
    private static float PATH_LINE_THICKNESS_PX;
    /**
     * Dot, gap, dash, gap pattern applied only to the two walking legs, so the bike leg stays a
     * solid line.
     */
    private List<PatternItem> pattern = Arrays.asList(new Dot(), new Gap(20), new Dash(30), new Gap(20));
    /**
     * The camera framing used for the next toggle. It is reset to ENTIRE_ROUTE whenever a plan is
     * drawn.
     */
    private CameraState currentCameraState = CameraState.ENTIRE_ROUTE;
    /**
     * Accumulates the three leg results. It is reset before each batch of requests and pushed to
     * the view once it reports ready.
     */
    private final DirectionsInfoView.DirectionsInfoData directionsInfoData = new DirectionsInfoView.DirectionsInfoData();
    private final Activity activity;
    private final Lazy<TrackerDialog> trackerDialogLazy2;
    private final Lazy<SnackBarRenderer> snackBarRendererLazy2;
    private View parentSnackBarView;
    @Nullable private DirectionsInfoView directionsInfoView;
    private PlacesListController placesListController;
    private View setCustomLocationButton;
    private View centerButton;
    private final Lazy<RoutePlannerController> routePlannerControllerLazy2;

    public RoutePlanMapHandler(Activity activity, NearbyMapMarkerGenerator nearbyMapMarkerGenerator, StationsActivityState stationsActivityState, Lazy<TrackerDialog> trackerDialogLazy, Lazy<SnackBarRenderer> snackBarRendererLazy, final Lazy<RoutePlannerController> routePlannerControllerLazy, PlacesListController placesListController) {
        // Pixel sizes are computed once from the activity's display metrics, so camera and line
        // code never converts units again.
        PATH_LINE_THICKNESS_PX = MetricConversion.pxFromDp(activity, 5);
        directionPaddingPx = (int) MetricConversion.dpToPx(activity, 60);
        fatDirectionPaddingPx = (int) MetricConversion.dpToPx(activity, 140);
        this.activity = activity;
        this.nearbyMapMarkerGenerator = nearbyMapMarkerGenerator;
        this.stationsActivityState = stationsActivityState;
        this.trackerDialogLazy2 = trackerDialogLazy;
        this.snackBarRendererLazy2 = snackBarRendererLazy;
        this.routePlannerControllerLazy2 = routePlannerControllerLazy;
        this.placesListController = placesListController;
    }

    /**
     * Looks up the tooltip marker of a station in the current plan. Returns null before any plan
     * is drawn or when the id is not one of the two plan stations.
     */
    @Nullable public Marker getToolTipMarker(final String stationId) {
        if (stationIdToRouteMarkers == null) {
            return null;
        } else {
            return stationIdToRouteMarkers.get(stationId);
        }
    }

    void onRoutePlanConfigured(final GoogleMap map, final RoutePlan routePlan) {
        onRoutePlanConfigured(map, routePlan, true);
    }

    /**
     * autoZoom false keeps the camera where it is, so a redraw does not undo the user's own
     * framing.
     */
    void onRoutePlanConfigured(final GoogleMap map, final RoutePlan routePlan, boolean autoZoom) {
        if (map == null || routePlan == null) {
            return;
        }

        // Old markers and paths are removed before new ones are added. This removal also bumps the
        // request generation, so late responses for the previous plan are ignored.
        this.map = map;
        currentCameraState = CameraState.ENTIRE_ROUTE;
        removeAllRouteMarkers();
        removePathAndDestinationMarker();

        final Station departureStation = routePlan.getDepartureStation();
        final Station destinationStation = routePlan.getDestinationStation();
        /* Animate camera to bound */
        if (autoZoom) animateBoundsOfRoutePlan(MapUtil.fromLocation(routePlan.getDepartureLocation()), routePlan.getDestination().getLatLng(),false, true);
        /* Add station markers */
        addStationMarker(departureStation, true);
        // Station markers go in first, and both rely on stationIdToRouteMarkers having been
        // recreated by removeAllRouteMarkers above.
        addStationMarker(destinationStation, false);
        /* Draw geocoded destination location */
        drawDestinationLocation(routePlan.getDestinationLocation(), routePlan.getDestination());
        /* Add departure marker */
        drawDepartureLocation(routePlan.getDepartureLocation());
        /* Do google directions API */
        fetchGoogleDirections(
                routePlan,
                MapUtil.fromDoublesToLatLng(departureStation.getLatitude(), departureStation.getLongitude()),
                MapUtil.fromDoublesToLatLng(destinationStation.getLatitude(), destinationStation.getLongitude())
        );

        /* Show related coach messages */
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_AUTO_ZOOM.enable();
        // Coach messages are enabled here and disabled again in clearTrip, so trip tips only
        // appear while a plan is shown.
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_CUSTOM_DEPARTURE.enable();
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_EXTRA_CONTROLS.enable();
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_SET_NEW_STATION.enable();

        if (activity instanceof TutorialCoachManager.Coachable) {
            ((TutorialCoachManager.Coachable) activity).onRequestCoachMessage();
        }

        /* Show quick station tracking if needed */
        final TrackerDialog.QuickStationTrackingResult quickStationTrackingResult =
                trackerDialogLazy2.get().isTrackingSuggested(departureStation, destinationStation);
        // A non-null station to track means the tracker suggests it. The snackbar's Yes action
        // starts tracking for both plan stations.
        if (quickStationTrackingResult.getToBeTracked() != null) {
            final String tip = getQuickStationTrackingToolTip(destinationStation, quickStationTrackingResult);
            snackBarRendererLazy2.get().showDangerSnackBar(parentSnackBarView, tip,
                    activity.getString(R.string.yes),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            trackerDialogLazy2.get().startQuickStationTracking(departureStation, destinationStation);
                        }
                    }, QUICK_STATION_TRACKING_TIP_LENGTH_MS);
        }

        /* Hide places list panel */
        placesListController.hide();
        // Requires onCreate to have stored the view first, otherwise this dereference fails.
        directionsInfoView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the snackbar text from two choices. It says destination when the suggested station is
     * the same object as the destination station, else departure. It says bikes or docks depending
     * on the tracker's selection.
     */
    private String getQuickStationTrackingToolTip(final Station destinationStation, final TrackerDialog.QuickStationTrackingResult quickStationTrackingResult) {
        final boolean bikes = quickStationTrackingResult.isBikesSelected();
        final String trackingCategory = quickStationTrackingResult.getToBeTracked() == destinationStation ? activity.getString(R.string.destination) :
                activity.getString(R.string.departure);
        String ofBikes = bikes ? activity.getString(R.string.bikes) : activity.getString(R.string.docks);
        return activity.getString(R.string.quick_station_tracking_tip, trackingCategory, ofBikes);
    }

    /**
     * Removes each tooltip marker from the map, then swaps in a new empty map, so the field is
     * non-null from here on.
     */
    private void removeAllRouteMarkers() {
        if (stationIdToRouteMarkers != null) {
            for (Map.Entry<String, Marker> item : stationIdToRouteMarkers.entrySet()) {
                item.getValue().remove();
            }
        }
        stationIdToRouteMarkers = new HashMap<>();
    }

    /**
     * The generation bump comes first, so responses still in flight for the paths being removed
     * cannot redraw them afterwards.
     */
    private void removePathAndDestinationMarker() {
        directionsRequestGeneration++;
        if (polylineBikePath != null) {
            polylineBikePath.remove();
        }
        if (polylineWalkPathToDestination != null) {
            polylineWalkPathToDestination.remove();
        }
        if (polylineWalkPathFromDeparture != null) {
            polylineWalkPathFromDeparture.remove();
        }
        if (destinationMarker != null) {
            destinationMarker.remove();
        }
        if (departureMarker != null) {
            departureMarker.remove();
        }
    }

    /**
     * The snippet is the prefix plus a space and the address, or the prefix alone when the address
     * is blank. The marker tag holds the geocoded Location.
     */
    private void drawDestinationLocation(final Location geoLocation, final Place place) {
        final String prefix = activity.getString(R.string.destination_marker_snippet);
        final String location = place.getName();
        final String description;
        if (StringUtils.isNotBlank(place.getAddress())) {
            description = prefix + " " + place.getAddress();
        } else {
            description = prefix;
        }
        final MarkerOptions options = nearbyMapMarkerGenerator.createBasicMarkerOption(geoLocation, description, location);
        destinationMarker = map.addMarker(options);
        destinationMarker.setTag(geoLocation);
    }

    private void drawDepartureLocation(final Location departureLoc) {
        // Without a departure location no departure marker is drawn, and departureMarker keeps its
        // previous, already removed, reference.
        if (departureLoc == null) return;
        final MarkerOptions options = nearbyMapMarkerGenerator.createStartMarker(MapUtil.fromLocation(departureLoc));
        departureMarker = map.addMarker(options);
        // The constant tag lets code outside this class recognise the departure marker among map
        // markers.
        departureMarker.setTag(DEPARTURE_MARKER_TAG);
    }

    /**
     * Fires five independent requests whose responses may arrive in any order. Three are the trip
     * legs: walk to the departure station, ride between stations, and walk from the destination
     * station. Two are direct walking and transit from departure to destination, used only for
     * time comparisons. Only the bike leg reports network failures to the user.
     */
    private void fetchGoogleDirections(RoutePlan routePlan, final LatLng departureLatLng, final LatLng destinationStationLatLng) {
        LatLng departureLocation = MapUtil.fromLocation(routePlan.getDepartureLocation());
        LatLng destinationLocation = MapUtil.fromLocation(routePlan.getDestinationLocation());

        /* Reset data */
        directionsInfoData.reset();
        // Loading stays on until the three leg results make directionsInfoData ready.
        directionsInfoView.setLoading(true);
        /* Call google directions */
        _fetchGoogleDirections(departureLocation, departureLatLng, "walking", PATH_TYPE_FROM_DEPARTURE);
        _fetchGoogleDirections(departureLatLng, destinationStationLatLng, "bicycling", PATH_TYPE_BIKE_PATH, true);
        _fetchGoogleDirections(destinationStationLatLng, destinationLocation, "walking", PATH_TYPE_TO_DESTINATION);
        _fetchGoogleDirections(departureLocation, destinationLocation, "walking", PATH_TYPE_DIRECT_WALKING);
        _fetchGoogleDirections(departureLocation, destinationLocation, "transit", PATH_TYPE_DIRECT_TRANSIT);
    }

    private void _fetchGoogleDirections(final LatLng from, final LatLng to, final String mode, final String typeOfLine) {
        _fetchGoogleDirections(from, to, mode, typeOfLine, false);
    }

    /**
     * The generation is captured at launch time so the success callback can tell whether this
     * response still belongs to the plan on screen.
     */
    private void _fetchGoogleDirections(final LatLng from, final LatLng to, final String mode, final String typeOfLine, final boolean showErrorMsg) {
        final int generation = directionsRequestGeneration;
        GoogleDirection.withServerKey(activity.getString(R.string.google_directions_key))
                .from(from)
                .to(to)
                .transportMode(mode)
                .execute(new DirectionCallback() {
                    @Override
                    public void onDirectionSuccess(Direction direction, String rawBody) {
                        // A stale response from an earlier plan is dropped before it draws
                        // anything or touches directionsInfoData.
                        if (generation != directionsRequestGeneration) return;
                        if (direction.isOK()) {
                            // Direct walking and transit results go straight to the view as
                            // totals. They draw no line and never pass through the isReady check
                            // below.
                            if (typeOfLine.equalsIgnoreCase(PATH_TYPE_DIRECT_WALKING)) {
                                //noinspection ConstantConditions
                                directionsInfoView.updateDirectWalkingTotalTime(direction);
                            } else if (typeOfLine.equalsIgnoreCase(PATH_TYPE_DIRECT_TRANSIT)) {
                                //noinspection ConstantConditions
                                directionsInfoView.updateDirectTransitTotalTime(direction);
                            } else {
                                // Each of the three leg types gets its own polyline field, so
                                // removePathAndDestinationMarker can remove them individually on
                                // the next replan.
                                Polyline polyline = drawDirections(direction);
                                if (typeOfLine.equalsIgnoreCase(PATH_TYPE_FROM_DEPARTURE)) {
                                    polylineWalkPathFromDeparture = polyline;
                                    polylineWalkPathFromDeparture.setPattern(pattern);
                                    directionsInfoData.setWalkDeparture(direction);
                                } else if (typeOfLine.equalsIgnoreCase(PATH_TYPE_BIKE_PATH)) {
                                    polylineBikePath = polyline;
                                    directionsInfoData.setBike(direction);
                                } else if (typeOfLine.equalsIgnoreCase(PATH_TYPE_TO_DESTINATION)) {
                                    polylineWalkPathToDestination = polyline;
                                    polylineWalkPathToDestination.setPattern(pattern);
                                    directionsInfoData.setWalkDestination(direction);
                                }

                                // Readiness is checked after every leg response. Whichever leg
                                // completes the set pushes the data to the view and ends loading.
                                if (directionsInfoData.isReady()) {
                                    directionsInfoView.update(directionsInfoData);
                                    directionsInfoView.setLoading(false);
                                }
                            }
                        } else {
                            // A response that is not OK always shows this toast, whatever
                            // showErrorMsg says.
                            Toast.makeText(activity, R.string.error_unable_to_find_google_directions, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onDirectionFailure(Throwable t) {
                        // Transport-level failures are only shown for the bike leg, since only
                        // that request passes showErrorMsg as true.
                        if (showErrorMsg) {
                            Toast.makeText(activity, R.string.error_unable_to_find_google_directions, Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * Adds one polyline per route in the response and returns the last one added, or null when the
     * route list is empty. The colour follows the dark-mode setting.
     */
    private Polyline drawDirections(Direction direction) {
        Polyline polyline = null;
        for(Route dRoute : direction.getRouteList()) {
            PolylineOptions options = new PolylineOptions();
            options.color(ContextCompat.getColor(activity, AppConfig.isDarkModeTheme(activity) ? R.color.dark_colorAccent : R.color.colorPrimary));
            options.width(PATH_LINE_THICKNESS_PX);
            options.addAll(dRoute.getOverviewPolyline().getPointList());
            polyline = map.addPolyline(options);
        }
        return polyline;
    }

    /**
     * A null station is reported to crash reporting instead of throwing, and no marker is added
     * for it.
     */
    private void addStationMarker(final Station station, final boolean isDeparture) {
        if (station == null) {
            CrashReporter.report(new IllegalStateException("Station was null when adding station marker"));
            return;
        }

        // The item carries the departure or destination tooltip category, and it is stored as the
        // marker tag. Tap handling can pass that category to toggleCameraByCategory.
        final StationListItem markerItem = new StationListItem(-1, isDeparture ? StationListItem.Category.DEPARTURE_TOOLTIP : StationListItem.Category.DESTINATION_TOOLTIP, true, null, station);
        MarkerOptions options = nearbyMapMarkerGenerator.createRoutePlannerTooltipMarkerOptions(markerItem);
        final Marker marker = map.addMarker(options);
        marker.setTag(markerItem);
        // Keyed by station id. If both stations share an id, the second put replaces the first
        // entry while its marker stays on the map.
        stationIdToRouteMarkers.put(station.getId(), marker);
    }

    /**
     * Frames the two points with 140 dp padding when fat, else 60 dp, either animated or in a
     * single jump.
     */
    private void animateBoundsOfRoutePlan(final LatLng departureLatlng, final LatLng destinationLatlng, final boolean fat, final boolean animate) {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(departureLatlng);
        builder.include(destinationLatlng);
        LatLngBounds bounds = builder.build();
        try {
            if (animate) {
                map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, fat ? fatDirectionPaddingPx : directionPaddingPx));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, fat ? fatDirectionPaddingPx : directionPaddingPx));
            }
        } catch (final IllegalStateException ex) {
            Log.e(TAG, "Unable to animation bounds of trip plan.");
        }
    }

    /**
     * Redraws only the two station tooltip markers, for example so fresh station data shows. Paths
     * and place markers are left as they are, and the request generation is not touched.
     */
    void onStationsRefreshed() {
        if (stationIdToRouteMarkers == null || stationsActivityState.getLastRoutePlanOrNullIfInvalid() == null) return;
        // Redraw markers.
        removeAllRouteMarkers();
        addStationMarker(stationsActivityState.getLastRoutePlanOrNullIfInvalid().getDepartureStation(), true);
        addStationMarker(stationsActivityState.getLastRoutePlanOrNullIfInvalid().getDestinationStation(), false);
    }

    /**
     * Undoes onRoutePlanConfigured. It disables the trip tips, removes markers and paths, bumps
     * the generation, and clears the plan from the shared state. The map reference is kept.
     */
    public void clearTrip() {
        /* Disable routplanning tips */
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_AUTO_ZOOM.disable();
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_CUSTOM_DEPARTURE.disable();
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_EXTRA_CONTROLS.disable();
        TutorialCoachManager.CoachMessage.STATIONS_MAP_PLAN_TRIP_SET_NEW_STATION.disable();
        removeAllRouteMarkers();
        removePathAndDestinationMarker();
        stationsActivityState.setLastRoutePlan(null);
        stationsActivityState.invalidateStationListData();
        /* Show places list panel */
        placesListController.show();
        directionsInfoView.setVisibility(View.GONE);
    }

    /**
     * Maps a tapped tooltip's category to a camera framing. Null or any other category leaves the
     * camera unchanged.
     */
    void toggleCameraByCategory(StationListItem.Category category) {
        if (category != null) {
            if (category == StationListItem.Category.DEPARTURE_TOOLTIP) {
                toggleCamera(CameraState.DEPARTURE, true);
            } else if (category == StationListItem.Category.DESTINATION_TOOLTIP) {
                toggleCamera(CameraState.DESTINATION, true);
            }
        }
    }

    void toggleCamera() {
        toggleCamera(null);
    }

    private void toggleCamera(final CameraState cameraState) {
        toggleCamera(cameraState, true);
    }

    /**
     * A null state advances to the next CameraState and wraps from the last back to ENTIRE_ROUTE.
     * For example ENTIRE_ROUTE goes to DESTINATION, then DEPARTURE, then ENTIRE_ROUTE again. A
     * non-null state is applied directly.
     */
    private void toggleCamera(final CameraState cameraState, final boolean animate) {
        if (map == null || stationsActivityState.getLastRoutePlanOrNullIfInvalid() == null) return;

        if (cameraState == null) {
            if (currentCameraState == CameraState.values()[CameraState.values().length - 1]) {
                currentCameraState = CameraState.ENTIRE_ROUTE;
            } else {
                currentCameraState = CameraState.values()[currentCameraState.ordinal() + 1];
            }
        } else {
            currentCameraState = cameraState;
        }

        final RoutePlan routePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (routePlan != null) {
            LatLng latLng1 = null, latLng2 = null;
            boolean fat = false;

            // ENTIRE_ROUTE frames the two stations with tight padding. DESTINATION and DEPARTURE
            // frame a station with its nearby place using the wide padding.
            if (currentCameraState == CameraState.ENTIRE_ROUTE) {
                latLng1 = MapUtil.fromDoublesToLatLng(routePlan.getDepartureStation().getLatitude(), routePlan.getDepartureStation().getLongitude());
                latLng2 = MapUtil.fromDoublesToLatLng(routePlan.getDestinationStation().getLatitude(), routePlan.getDestinationStation().getLongitude());
                fat = false;
            } else if (currentCameraState == CameraState.DESTINATION) {
                latLng1 = routePlan.getDestination().getLatLng();
                latLng2 = MapUtil.fromDoublesToLatLng(routePlan.getDestinationStation().getLatitude(), routePlan.getDestinationStation().getLongitude());
                fat = true;
            } else if (currentCameraState == CameraState.DEPARTURE) {
                latLng1 = MapUtil.fromLocation(routePlan.getDepartureLocation());
                latLng2 = MapUtil.fromDoublesToLatLng(routePlan.getDepartureStation().getLatitude(), routePlan.getDepartureStation().getLongitude());
                fat = true;
            }

            if (latLng1 != null) {
                animateBoundsOfRoutePlan(latLng1, latLng2, fat, animate);
            }
        }
    }

    /**
     * Swaps one plan station for a tapped station and returns true only when the plan changed. It
     * does not redraw; the return value tells the caller to do so.
     */
    boolean reRoutePlan(final Station station) {
        if (station == null || map == null || !stationsActivityState.isRoutePlanValid()) return false;
        final RoutePlan routePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (routePlan == null) return false;
        final Station currentDepartureStation = routePlan.getDepartureStation();
        final Station currentDestinationStation = routePlan.getDestinationStation();

        // The station must be not the same as current stations.
        final String stationId = station.getId();
        // Tapping a station that is already in the plan changes nothing.
        if (stationId.equals(currentDepartureStation.getId())|| stationId.equals(currentDestinationStation.getId())) return false;

        final float distanceToDep = SortUtil.calculateDistanceBetween(station.getLatitude(), station.getLongitude(),
                currentDepartureStation.getLatitude(), currentDepartureStation.getLongitude()
        );
        final float distanceToDest = SortUtil.calculateDistanceBetween(station.getLatitude(), station.getLongitude(),
                currentDestinationStation.getLatitude(), currentDestinationStation.getLongitude()
        );

        // The station replaces whichever plan station it is nearer to. At distances of 300 to the
        // destination and 1200 to the departure, it becomes the destination. Ties go to the
        // departure.
        if (distanceToDest < distanceToDep) {
            // A floating bike is never made the destination station; the plan stays as it was.
            if (station.isFloatingBike()) {
                return false;   // No Change.
            }
            routePlan.setDestinationStation(station);
        } else {
            routePlan.setDepartureStation(station);
        }
        return true;
    }

    /**
     * Must run before any plan is drawn, because onRoutePlanConfigured and the Directions
     * callbacks dereference the view and snackbar parent stored here.
     */
    public void onCreate(View parentSnackBarView, final DirectionsInfoView directionsInfoView) {
        this.parentSnackBarView = parentSnackBarView;
        this.directionsInfoView = directionsInfoView;
        directionsInfoView.setListener(this);
    }

    /**
     * Stores the two buttons that setPinDepartureLocation shows or hides. It has to run before
     * that method is called.
     */
    public void onCreateFragment(final View setCustomLocationButton, final View centerButton) {
        this.setCustomLocationButton = setCustomLocationButton;
        this.centerButton = centerButton;
    }

    /**
     * Detaches this handler from the info view, so clicks after teardown no longer reach it.
     */
    public void onDestroy() {
        directionsInfoView.setListener(null);
    }

    @Override
    public void onDepartureTimeClicked() {
        // Tapping the departure time offers to change where the trip starts.
        askUserToSetCustomLocation();
    }

    @Override
    public void onDepartureClicked() {
        toggleCamera(CameraState.DEPARTURE);
    }

    @Override
    public void onDestinationClicked() {
        toggleCamera(CameraState.DESTINATION);
    }

    @Override
    public void onBikeClicked() {
        toggleCamera(CameraState.ENTIRE_ROUTE);
    }

    /**
     * The toast shows before the checks. Without a valid plan, the share is reported to crash
     * reporting and skipped.
     */
    @Override
    public void onShareButtonClicked() {
        Toast.makeText(activity, R.string.on_share_arrival_time_clicked, Toast.LENGTH_SHORT).show();
        final RoutePlan routePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (directionsInfoData == null || routePlan == null) {
            CrashReporter.report(new IllegalStateException("Unable to share with null direction info data or last round plan."));
            return;
        }
        final String stationName = routePlan.getDestinationStation().getName();
        final String destinationName = routePlan.getDestination().getName();
        // The arrival time comes from the trip end timestamp accumulated in directionsInfoData,
        // converted to local time.
        final String time = UIConstants.convertToLocalTime(directionsInfoData.getTimestampEndOfTrip());
        shareToSocial(activity.getString(R.string.share_arrival_time_msg, stationName, destinationName, time));
    }

    @Override
    public void onDirectTransitClicked() {
        final RoutePlan routePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (routePlan == null) return;
        // Hands off to an external directions intent from departure to destination in transit
        // mode, then logs an analytics event.
        activity.startActivity(MapUtil.getGoogleDirections(routePlan.getDepartureLocation(), routePlan.getDestinationLocation(), "transit"));
        Toast.makeText(activity, R.string.opening_direct_transit_directions, Toast.LENGTH_SHORT).show();
        GoogleAnalyticsHelper.trackEvent("direct_transit_directions");
    }

    @Override
    public void onDirectWalkingClicked() {
        final RoutePlan routePlan = stationsActivityState.getLastRoutePlanOrNullIfInvalid();
        if (routePlan == null) return;
        // Same hand-off as the transit case, but in walking mode.
        activity.startActivity(MapUtil.getGoogleDirections(routePlan.getDepartureLocation(), routePlan.getDestinationLocation(), "walking"));
        Toast.makeText(activity, R.string.opening_direct_walking_directions, Toast.LENGTH_SHORT).show();
        GoogleAnalyticsHelper.trackEvent("direct_walking_directions");
    }


    /**
     * Opens the system share chooser with the message as plain text, after logging an analytics
     * event.
     */
    private void shareToSocial(final String msg) {
        GoogleAnalyticsHelper.trackEvent("share_eta");
        ShareCompat.IntentBuilder.from(activity)
                .setText(msg)
                .setType("text/plain")
                .setChooserTitle(R.string.share_eta)
                .startChooser();
    }

    /**
     * Offers two ways to set a custom departure: negative opens address search, positive shows the
     * pin-on-map buttons. Neutral and back dismiss it without changes.
     */
    void askUserToSetCustomLocation() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.title_set_custom_location_dialog)
                .setIcon(R.drawable.ic_pin_drop_grey_500_24dp)
                .setMessage(R.string.msg_set_custom_location_dialog)
                .setCancelable(true)
                .setNegativeButton(R.string.enter_address_set_custom_location_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        routePlannerControllerLazy2.get().openSearchPlacesAutocompleteCustomDeparture();
                        GoogleAnalyticsHelper.trackEvent("set_departure_location_places");
                    }
                })
                .setPositiveButton(R.string.pin_on_map_set_custom_location_dialog, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        setPinDepartureLocation(true);
                        GoogleAnalyticsHelper.trackEvent("set_departure_location_pin");
                    }
                })
                .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Do nothing
                    }
                }).create();
        dialog.show();
    }

    /**
     * Shows both pin controls when pin is true and hides them otherwise. It needs onCreateFragment
     * to have stored the buttons.
     */
    void setPinDepartureLocation(final boolean pin) {
        setCustomLocationButton.setVisibility(pin ? View.VISIBLE : View.GONE);
        centerButton.setVisibility(pin ? View.VISIBLE : View.GONE);
    }

    /**
     * Declaration order drives the cycling in toggleCamera, so reordering or adding constants
     * changes the sequence a toggle walks through.
     */
    enum CameraState {
        ENTIRE_ROUTE, DESTINATION, DEPARTURE
    }
}
