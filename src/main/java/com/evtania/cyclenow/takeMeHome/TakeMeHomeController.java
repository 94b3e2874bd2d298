/*
 * Runs the take-me-home and take-me-to-work actions. takeMe reads the stored place from
 * TakeMeHomeConfig and, when one exists, asks RoutePlannerUI to plan a route to it. Otherwise it
 * offers a dialog that opens the place autocomplete screen with the home or work request code. The
 * host activity must forward its activity results to handleResult, which saves the picked place
 * and, in StationsActivity, plans a route to it straight away. isCloseToHome compares a location
 * with the stored home.
 */
package com.evtania.cyclenow.takeMeHome;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivity;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerController;
import com.evtania.cyclenow.activity.stations.routePlanner.RoutePlannerUI;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.PlaceAutocompleteWrapper;

public class TakeMeHomeController {

    /**
     * Compared with Location.distanceTo, which returns metres, so "close" means strictly under 60
     * m.
     */
    private static final int MIN_DISTANCE_TO_BE_HOME = 60;
    private final Activity activity;
    private final TakeMeHomeConfig takeMeHomeConfig;
    private final PlaceAutocompleteWrapper placeAutocompleteWrapper;
    private final RoutePlannerUI routePlannerUI;

    public TakeMeHomeController(Activity activity, TakeMeHomeConfig takeMeHomeConfig, PlaceAutocompleteWrapper placeAutocompleteWrapper, RoutePlannerUI routePlannerUI) {
        this.activity = activity;
        this.takeMeHomeConfig = takeMeHomeConfig;
        this.placeAutocompleteWrapper = placeAutocompleteWrapper;
        this.routePlannerUI = routePlannerUI;
    }

    public void changeHomeSettings(){
        // true selects the home request code, so the result is saved as home in handleResult.
        promptUserHomeAddressInput(true);
        GoogleAnalyticsHelper.trackEvent("set_home_address_via_settings");
    }

    public void changeWorkSettings(){
        promptUserHomeAddressInput(false);
        GoogleAnalyticsHelper.trackEvent("set_work_address_via_settings");
    }

    public void takeMeHome() {
        takeMe(true);
    }

    public void takeMeToWork() {
        takeMe(false);
    }

    /**
     * true reads the home place, false the work place; the same flag picks the dialog texts and
     * the analytics event.
     */
    private void takeMe(boolean home) {
        RecentPlace place = home ?
                takeMeHomeConfig.getHomePlace() :
                takeMeHomeConfig.getWorkPlace();

        if (place == null) {
            // Final copy captured by the positive-button listener below.
            final boolean finalHome = home;
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder
                    .setTitle(home ? R.string.action_take_me_home : R.string.action_take_me_to_work)
                    .setMessage(home ? R.string.take_me_home_please_set_home_address : R.string.take_me_to_work_please_set_work_address)
                    .setNegativeButton(R.string.later, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(R.string.okay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only starts the picker; the chosen place arrives later through
                            // handleResult.
                            promptUserHomeAddressInput(finalHome);
                            dialog.dismiss();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
        else{
            routePlannerUI.calculateRoutePlan(place);
            GoogleAnalyticsHelper.trackEvent(home ?
                    "take_me_home" :
                    "take_me_to_work");
        }
    }

    /**
     * Results with other request codes, or any result other than RESULT_OK such as a cancelled
     * picker, are ignored, so the stored place stays unchanged.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_SET_HOME_REQUEST_CODE
                || requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_SET_WORK_REQUEST_CODE)
                && resultCode == Activity.RESULT_OK) {
            Place place = Autocomplete.getPlaceFromIntent(data);
            if (requestCode == RoutePlannerController.PLACE_AUTOCOMPLETE_SET_HOME_REQUEST_CODE) {
                takeMeHomeConfig.updateHomeAddress(place);
            } else {
                takeMeHomeConfig.updateWorkAddress(place);
            }

            // Outside StationsActivity the place is only saved and no route is planned.
            if (activity instanceof StationsActivity) {
                routePlannerUI.calculateRoutePlan(place);
            }

        }
    }

    // Request code 2 is for the home address, 3 for the work address.
    private void promptUserHomeAddressInput(boolean isHome) {
        placeAutocompleteWrapper.startAutocompleteActivity(
                isHome ?
                        RoutePlannerController.PLACE_AUTOCOMPLETE_SET_HOME_REQUEST_CODE :
                        RoutePlannerController.PLACE_AUTOCOMPLETE_SET_WORK_REQUEST_CODE);
    }

    public RecentPlace getHomePlace(){
        return takeMeHomeConfig.getHomePlace();
    }

    public RecentPlace getWorkPlace(){
        return takeMeHomeConfig.getWorkPlace();
    }

    /**
     * Returns false when there is no location, no saved home, or a home without coordinates.
     * Example: a home 45 m away gives true; one 60 m away gives false.
     */
    public boolean isCloseToHome(Location location) {
        if(location == null){
            return false;
        }

        RecentPlace homePlace = takeMeHomeConfig.getHomePlace();
        if (homePlace == null) return false;
        if(homePlace.getLatLng() == null) return false;

        return (MapUtil.fromLatLng(homePlace.getLatLng()).distanceTo(location)) < MIN_DISTANCE_TO_BE_HOME;

    }
}
