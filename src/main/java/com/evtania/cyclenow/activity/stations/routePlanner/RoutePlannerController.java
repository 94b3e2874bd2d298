/*
 * Launches the Places autocomplete screen, either to pick a trip destination or to pick a custom
 * departure, each with its own request code, and handles the matching activity results. A picked
 * destination is saved as a recent place, a route is calculated to it, the places list is
 * refreshed and an analytics event is logged. A picked departure triggers a reroute from its
 * location. Errors and cancellations are only logged, and other request codes are ignored.
 */
package com.evtania.cyclenow.activity.stations.routePlanner;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.evtania.cyclenow.activity.stations.placesList.PlacesListController;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlacesManager;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.PlaceAutocompleteWrapper;

public class RoutePlannerController {

    /**
     * handleResult and handleResultForCustomDeparture each check one of these codes; the home and
     * work codes are not checked by either handler in this class.
     */
    public static final int PLACE_AUTOCOMPLETE_PLAN_ROUTE_REQUEST_CODE = 1;
    public static final int PLACE_AUTOCOMPLETE_SET_HOME_REQUEST_CODE = 2;
    public static final int PLACE_AUTOCOMPLETE_SET_WORK_REQUEST_CODE = 3;
    public static final int PLACE_AUTOCOMPLETE_SET_DEPARTURE_REQUEST_CODE = 4;

    private static final String TAG = "RoutePlannerController";

    private final PlacesListController placesListController;
    private final PlaceAutocompleteWrapper placeAutocompleteWrapper;
    private final RecentPlacesManager recentPlacesManager;
    private final RoutePlannerUI routePlannerUI;

    public RoutePlannerController(PlaceAutocompleteWrapper placeAutocompleteWrapper, RoutePlannerUI routePlannerUI, RecentPlacesManager recentPlacesManager, PlacesListController placesListController) {
        this.placeAutocompleteWrapper = placeAutocompleteWrapper;
        this.routePlannerUI = routePlannerUI;
        this.recentPlacesManager = recentPlacesManager;
        this.placesListController = placesListController;
    }

    public void openSearchPlacesAutocomplete() {
        placeAutocompleteWrapper.startAutocompleteActivity(PLACE_AUTOCOMPLETE_PLAN_ROUTE_REQUEST_CODE);
    }

    public void openSearchPlacesAutocompleteCustomDeparture() {
        placeAutocompleteWrapper.startAutocompleteActivity(PLACE_AUTOCOMPLETE_SET_DEPARTURE_REQUEST_CODE);
    }

    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_PLAN_ROUTE_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // addRecentPlace commits synchronously, so the new entry is stored before
                // updatePlaces runs.
                recentPlacesManager.addRecentPlace(place);
                routePlannerUI.calculateRoutePlan(place);
                placesListController.updatePlaces();

                GoogleAnalyticsHelper.trackEvent("plan_trip_new");

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e(TAG, status.getStatusMessage());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // User canceled search.
                Log.v(TAG, "User canceled search.");
            }
        }
    }

    public void handleResultForCustomDeparture(int requestCode, int resultCode, Intent data) {
        if (requestCode == PLACE_AUTOCOMPLETE_SET_DEPARTURE_REQUEST_CODE) {

            if (resultCode == Activity.RESULT_OK) {
                Place place = Autocomplete.getPlaceFromIntent(data);
                // A custom departure is not added to recent places; only its coordinates are
                // passed on.
                routePlannerUI.rerouteByCustomDeparture(MapUtil.fromLatLng(place.getLatLng()));

            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                Status status = Autocomplete.getStatusFromIntent(data);
                Log.e(TAG, status.getStatusMessage());
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // User canceled search.
                Log.v(TAG, "User canceled search.");
            }
        }
    }
}
