/*
 * Sets up the station map's UI options and draws flex-zone areas as Google Maps polygons.
 * configureUiSettings switches off the compass, zoom controls, rotation, traffic, buildings and
 * indoor layers, installs the custom info window and applies the theme. drawFlexzones walks each
 * feature of the GeoJSON-style response, adds one polygon per coordinate ring with colours taken
 * from the feature's properties, and returns the created polygons to the caller.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.Feature;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.FlexZoneResponse;
import com.evtania.cyclenow.api.nextbike.responses.flexzone.Properties;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.MetricConversion;

import java.util.ArrayList;
import java.util.List;

class MapHelper {
    private static final String GREY_HEX = "#A9A9A9";
    private static final String BLUE_HEX = "#0000ff";
    private static final String RED_HEX = "#ff0000";

    static void configureUiSettings(GoogleMap googleMap, Activity activity) {
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        googleMap.setTrafficEnabled(false);
        googleMap.setBuildingsEnabled(false);
        googleMap.setIndoorEnabled(false);

        googleMap.setInfoWindowAdapter(new CustomInfoWindowAdapter(activity));

        MapUtil.configureTheme(googleMap, activity);
    }

    static List<Polygon> drawFlexzones(FlexZoneResponse response, Context context, GoogleMap googleMap) {
        // Returns null, not an empty list, when the response, its geojson node or the feature list
        // is missing or empty; callers must handle both null and an empty result.
        if (response == null || response.getGeojson() == null || response.getGeojson().getNodeValue() == null) return null;
        if (response.getGeojson().getNodeValue().getFeatures() == null || response.getGeojson().getNodeValue().getFeatures().isEmpty()) return null;

        // Parsed colours have alpha 255, so a 0.1 factor gives round(25.5) = 26, a faint blue
        // outline; the 0.0 factor makes the grey fully transparent.
        int defaultStrokeColor = adjustAlpha(Color.parseColor(BLUE_HEX), 0.1f);
        int defaultFillColor = adjustAlpha(Color.parseColor(GREY_HEX), 0.0f);
        List<Polygon> polygons = new ArrayList<>();

        // colours carry over from one feature to the next unless overridden by its properties
        int strokeColor = defaultStrokeColor;
        // Until some feature supplies a fill property, first rings are filled with the faint
        // default stroke colour (blue, alpha 26).
        int fillColor = defaultStrokeColor;
        for (Feature feature: response.getGeojson().getNodeValue().getFeatures()) {
            if (feature.getGeometry() != null && feature.getGeometry().getCoordinates() != null) {
                // One density-independent pixel converted to screen pixels, so the outline keeps
                // the same visual width on every screen density.
                float strokeWidth = MetricConversion.dpToPx(context, 1f);

                Properties properties = feature.getProperties();
                if (properties != null) {
                    if (properties.getColor() != null) {
                        // A feature colour keeps its parsed alpha (factor 1.0); an unrecognised
                        // colour string makes Color.parseColor throw IllegalArgumentException,
                        // which ends the whole drawing call.
                        strokeColor = adjustAlpha(Color.parseColor(properties.getColor()), 1.0f);
                    }
                    if (properties.getFill() != null) {
                        // Fill is reduced to a tenth of its alpha, e.g. "#ff0000" gives alpha 26
                        // over the map.
                        fillColor = adjustAlpha(Color.parseColor(properties.getFill()), 0.1f);
                    }
                }

                double[][][] coordinates = feature.getGeometry().getCoordinates();
                int depth = 0;
                for (double[][] coordinateChunks: coordinates) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (double[] coordinatePairs: coordinateChunks) {
                        // GeoJSON orders each pair as longitude then latitude, so index 1 is the
                        // latitude.
                        latLngs.add(new LatLng(coordinatePairs[1], coordinatePairs[0]));
                    }

                    PolygonOptions polygonOptions = new PolygonOptions();
                    polygonOptions.addAll(latLngs);
                    polygonOptions.strokeWidth(strokeWidth);
                    // The first ring of a feature gets the feature's fill; every later ring gets
                    // the fully transparent default fill, so only the outline of those rings
                    // shows.
                    if (depth == 0) {
                        polygonOptions.strokeColor(strokeColor);
                        polygonOptions.fillColor(fillColor);
                    } else {
                        polygonOptions.strokeColor(strokeColor);
                        polygonOptions.fillColor(defaultFillColor);
                    }
                    Polygon polygon = googleMap.addPolygon(polygonOptions);
                    polygons.add(polygon);
                    depth++;
                }
            }
        }
        return polygons;
    }

    /**
     * Scales only the alpha channel and keeps the RGB values; factors above 1 could push alpha
     * past 255.
     */
    private static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
}
