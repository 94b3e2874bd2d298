/*
 * Opens the Google Places autocomplete overlay for searching places. When a country code is
 * configured, results are limited to that country, and one network also gets a fixed search area.
 * The chosen place comes back to the activity's onActivityResult under the request id passed in.
 */
package com.evtania.cyclenow.util;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.analytics.GoogleAnalyticsHelper;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class PlaceAutocompleteWrapper {
    private final Activity activity;
    private final AppConfig appConfig;

    public PlaceAutocompleteWrapper(Activity activity, AppConfig appConfig) {
        this.activity = activity;
        this.appConfig = appConfig;
    }

    public void startAutocompleteActivity(int placesRequestId) {
        // The Places SDK is started lazily, using the maps API key resource, the first time a
        // search opens.
        if (!Places.isInitialized()) {
            Places.initialize(activity, activity.getString(R.string.google_maps_key));
        }

        // Set the fields to specify which types of place data to return after the user has made a selection.
        List<Place.Field> fields = Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG, Place.Field.ADDRESS);

        // Start the autocomplete intent.
        Autocomplete.IntentBuilder intentBuilder = new Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields);

        String countryCode = appConfig.getCountryCode();

        // Without a country code, neither a country filter nor a location bias is set.
        if (StringUtils.isNotBlank(countryCode)) {
            setBoundBiasForToronto(intentBuilder);
            intentBuilder.setCountry(countryCode);
        }

        Intent intent = intentBuilder.build(activity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // The caller's onActivityResult must match placesRequestId to receive the chosen place.
        activity.startActivityForResult(intent, placesRequestId);
        GoogleAnalyticsHelper.trackEvent("open_search");
    }

    private void setBoundBiasForToronto(Autocomplete.IntentBuilder intentBuilder) {
        // Only the "bixi-toronto" network gets a bias. The two LatLng values are the southwest and
        // northeast corners of the rectangle.
        if (appConfig.getNetworkId().equals("bixi-toronto")) {
            intentBuilder.setLocationBias(RectangularBounds.newInstance(new LatLng(43.6183388, -79.5086389), new LatLng(43.7203147, -79.3414643)));
        }
    }
}
