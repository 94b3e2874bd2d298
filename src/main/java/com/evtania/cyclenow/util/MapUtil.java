/*
 * Converts coordinates between Location, LatLng, station and recent-place forms, applies a light
 * or dark map style, and builds view intents for Google Maps directions URLs. Every directions
 * helper ends in getGoogleDirectionsIntent, which puts the origin, destination and travel mode
 * into the URL. The walking helper picks the mode from the distance.
 */
package com.evtania.cyclenow.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;

public class MapUtil {

    /**
     * These values go into the travelmode parameter of the directions URL.
     */
    public static final String WALKING = "walking";
    public static final String BICYCLING = "bicycling";
    public static final String TRANSIT = "transit";
    public static final float DEFAULT_ZOOM_DETAILS = 14.0f;
    public static final float DEFAULT_ZOOM_FURTHER_DETAILS = 13.0f;
    public static final float DEFAULT_ZOOM_NEARBY = 16.0f;
    public static final float OPAQUE = 1.0f;
    public static final float TRANSPARENT = 0.1f;
    private static final int MIN_METRES_TO_NAVIGATE_BY_BIKE = 250;
    private static final String GOOGLE_DIRECTIONS_API_BASE_URL = "https://www.google.com/maps/dir/?api=1";

    public static LatLng fromLocation(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static LatLng fromPlace(RecentPlace recentPlace) {
        return new LatLng(recentPlace.getLat(), recentPlace.getLon());
    }

    public static Location fromPlaceToLocation(RecentPlace recentPlace) {
        // The Location built here has only latitude and longitude set. Its other fields keep their
        // defaults.
        Location location = new Location("");
        location.setLatitude(recentPlace.getLat());
        location.setLongitude(recentPlace.getLon());
        return location;
    }

    public static Location fromLatLng(LatLng latLng) {
        Location location = new Location("");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        return location;
    }

    public static Location fromStation(Station station) {
        Location location = new Location("");
        location.setLatitude(station.getLatitude());
        location.setLongitude(station.getLongitude());
        return location;
    }

    public static LatLng fromDoublesToLatLng(double lat, double lon) {
        return new LatLng(lat, lon);
    }

    private static Location fromDoublesToLocation(double lat, double lon) {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    public static void configureTheme(GoogleMap googleMap, Context activity) {
        // The dark style is used when the app is in dark mode, and the light style otherwise.
        int styleResId = AppConfig.isDarkModeTheme(activity) ? R.raw.map_style_dark_black : R.raw.map_style_light;

        // Customise the styling of the base map using a JSON object defined
        // in a raw resource file.

        try {
            // setMapStyle returns false when the style JSON fails to parse. A missing resource
            // throws NotFoundException. Both cases are only logged.
            boolean success = googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, styleResId));

            if (!success) {
                Log.e("MapsActivityRaw", "Style parsing failed.");
            }
        } catch (Resources.NotFoundException e) {
            Log.e("MapsActivityRaw", "Can't find style.", e);
        }
    }

    public static Intent getGoogleDirectionsIntentBikeStationToStation(Station startStation, Station destinationStation) {
        return getGoogleDirectionsIntent(startStation.getLatitude(), startStation.getLongitude(), destinationStation.getLatitude(), destinationStation.getLongitude(), BICYCLING);
    }

    public static Intent getGoogleDirectionsIntentWalkingToStation(Location startLocation, Station destinationStation) {
        // The station is turned into a Location so that distanceTo can choose the mode.
        return getGoogleDirectionsIntentWalkingToStation(startLocation, fromDoublesToLocation(destinationStation.getLatitude(), destinationStation.getLongitude()));
    }

    public static Intent getGoogleDirectionsIntentWalkingToStation(Location startLocation, Location endLocation) {
        String mode = WALKING;

        // distanceTo gives metres. 300 m leads to bicycling, while exactly 250 m stays walking.
        if (startLocation.distanceTo(endLocation) > MIN_METRES_TO_NAVIGATE_BY_BIKE) { // more than 250m
            mode = BICYCLING;
        }

        return getGoogleDirectionsIntent(startLocation.getLatitude(), startLocation.getLongitude(), endLocation.getLatitude(), endLocation.getLongitude(), mode);
    }

    public static Intent getGoogleDirections(Location startLocation, Location endLocation, String mode) {
        return getGoogleDirectionsIntent(startLocation.getLatitude(), startLocation.getLongitude(), endLocation.getLatitude(), endLocation.getLongitude(), mode);
    }

    private static Intent getGoogleDirectionsIntent(double startLat, double startLon, double endLat, double endLon, String transportMode) {
        String origin = startLat + "," + startLon;
        String destination = endLat + "," + endLon;
        // Example: origin 43.65,-79.38, destination 43.66,-79.39 and mode walking give
        // "…dir/?api=1&origin=43.65,-79.38&destination=43.66,-79.39&travelmode=walking".
        Uri gmmIntentUri = Uri.parse(String.format(GOOGLE_DIRECTIONS_API_BASE_URL + "&origin=%s&destination=%s&travelmode=" + transportMode, origin, destination));
        // ACTION_VIEW lets the system choose which installed app opens the URL.
        return new Intent(Intent.ACTION_VIEW, gmmIntentUri);
    }

}
