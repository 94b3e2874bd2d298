/*
 * Builds Google Maps MarkerOptions for bike-share stations, route-plan tooltips, the chosen start
 * point and the saved home and work places. The constructor reads the theme once, inflates the
 * themed marker layouts and wraps each one in its own IconGenerator. Each station marker call
 * first changes the shared views (ring colour, progress, glyph) and then renders them to a bitmap,
 * so the view state at makeIcon time decides the image, and calls must run one at a time.
 * generateIdToStations builds the id-to-item map from the activity state,
 * generateIdToMarkerOptions turns such a map into options, and drawConfiguredPlaces adds home and
 * work markers straight to the map.
 */
package com.evtania.cyclenow.activity.stations.map;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.evtania.cyclenow.R;
import com.evtania.cyclenow.activity.stations.StationsActivityState;
import com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter.StationListItemAdapter;
import com.evtania.cyclenow.activity.stations.list.recyclerview.model.items.StationListItem;
import com.evtania.cyclenow.activity.stations.recentPlaces.RecentPlace;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.takeMeHome.TakeMeHomeConfig;
import com.evtania.cyclenow.uicommon.util.TextFormatter;
import com.evtania.cyclenow.util.MapUtil;
import com.evtania.cyclenow.util.MetricConversion;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class NearbyMapMarkerGenerator {
    private static final String TAG = "NearbyMapMarkerGenerator";

    /**
     * Route-related station markers use this z index so they draw above regular ones at 0, while
     * route tooltips at 6 draw above both.
     */
    static final float Z_INDEX_HIGHER_STATION_MARKER = 5.0f;
    private static final float Z_INDEX_ROUTE_TOOLTIP = 6.0f;
    private static final float Z_INDEX_REGULAR_STATION_MARKER = 0.0f;
    /**
     * The ring fill is held between 10 and 90 percent whenever the station has some bikes or some
     * docks, so a partly filled station never looks empty or full.
     */
    private static final int LOWEST_PERCENTAGE_FILL = 10;
    private static final float OPAQUE = 1f;
    private static final float TRANSPARENT = 0.5f;
    private static final int HIGHEST_PERCENTAGE_FILL = 90;
    /**
     * This capacity is assumed when a station reports no empty-slot count, and the missing docks
     * are taken as this number minus the bikes.
     */
    private static final int MAX_FAKE_DOCKS = 10;
    private final Context context;

    private final boolean darkModeTheme;
    private final TakeMeHomeConfig takeMeHomeConfig;
    private final StationsActivityState stationsActivityState;
    private final IconGenerator basicMarkerGenerator;
    private final IconGenerator stationIconGenerator;
    private final IconGenerator recentPlaceIconGenerator;
    private final IconGenerator startIconGenerator;
    private final IconGenerator iconGeneratorRouteTooltip;
    private final StationListItemAdapter stationListItemAdapter;
    private final int stationFillColorFavourite;
    private final int stationFillColor;
    private final int stationFillColorElectric;
    /**
     * This field is not final because the catch block in the constructor replaces it with the
     * backup layout.
     */
    private View stationMarkerView;
    private final ImageView stationMarkerIcon;
    private final ImageView recentPlaceMarkerIcon;
    private final com.github.lzyzsd.circleprogress.CircleProgress circleProgress;


    /**
     * Colours and layouts are picked from the dark-mode flag read here, and they stay fixed for
     * the life of this instance. configureMarkers runs last because it needs
     * iconGeneratorRouteTooltip to exist already.
     */
    public NearbyMapMarkerGenerator(StationsActivityState stationsActivityState, Context context, StationListItemAdapter stationListItemAdapter, TakeMeHomeConfig takeMeHomeConfig) {
        this.context = context;
        darkModeTheme = AppConfig.isDarkModeTheme(context);
        this.takeMeHomeConfig = takeMeHomeConfig;
        stationListItemAdapter.reconfigureTheme(darkModeTheme);
        stationFillColorFavourite = ContextCompat.getColor(context, R.color.favourite_yellow);
        stationFillColorElectric = ContextCompat.getColor(context, darkModeTheme ? R.color.station_fill_dark_electric : R.color.station_fill_light_electric);
        stationFillColor = ContextCompat.getColor(context, darkModeTheme ? R.color.station_fill_dark : R.color.station_fill_light);
        // If the themed station layout fails to inflate, a toast is shown in dark mode only, the
        // exception is reported, and the light backup layout is used, so stationMarkerView is
        // never left null.
        try {
            stationMarkerView = darkModeTheme ? View.inflate(context, R.layout.map_marker_station_dark, null) : View.inflate(context, R.layout.map_marker_station_light, null);
        } catch (Exception exception) {
            if (darkModeTheme) {
                Toast.makeText(context, "Please turn off night theme mode for map markers or contact support", Toast.LENGTH_LONG).show();
            }
            CrashReporter.report(exception);
            stationMarkerView = View.inflate(context, R.layout.map_marker_station_light_backup, null);
        }

        View recentPlacesMarkerView = darkModeTheme ? View.inflate(context, R.layout.map_marker_recent_place_dark, null) : View.inflate(context, R.layout.map_marker_recent_place_light, null);

        View startTextView = darkModeTheme ? View.inflate(context, R.layout.map_marker_start_dark, null) : View.inflate(context, R.layout.map_marker_start_light, null);
        // These child views are looked up once and then changed before each station or place icon
        // is rendered.
        stationMarkerIcon = stationMarkerView.findViewById(R.id.station_marker_icon);
        recentPlaceMarkerIcon = recentPlacesMarkerView.findViewById(R.id.recent_place_name_icon);

        View basicMarkerView = darkModeTheme ? View.inflate(context, R.layout.map_marker_dot_dark, null) : View.inflate(context, R.layout.map_marker_dot_light, null);
        // The circle_progress id must exist in every station layout, including the backup one, or
        // the later setFinishedColor and setProgress calls fail.
        circleProgress = stationMarkerView.findViewById(R.id.circle_progress);
        this.stationsActivityState = stationsActivityState;
        iconGeneratorRouteTooltip = new IconGenerator(context);

        basicMarkerGenerator = new IconGenerator(context);
        basicMarkerGenerator.setContentView(basicMarkerView);
        // With a null background the bitmap is just the inflated view, without the generator's
        // default bubble frame.
        basicMarkerGenerator.setBackground(null);

        stationIconGenerator = new IconGenerator(context);
        stationIconGenerator.setContentView(stationMarkerView);
        stationIconGenerator.setBackground(null);

        recentPlaceIconGenerator = new IconGenerator(context);
        recentPlaceIconGenerator.setContentView(recentPlacesMarkerView);
        recentPlaceIconGenerator.setBackground(null);

        startIconGenerator = new IconGenerator(context);
        startIconGenerator.setContentView(startTextView);
        startIconGenerator.setBackground(null);
        this.stationListItemAdapter = stationListItemAdapter;
        configureMarkers(context);
    }

    /**
     * Generate google map Marker representation of stations for identification
     * on map.
     *
     * @return map of station IDs and its associated Marker
     */
    Map<String, MarkerOptions> generateIdToMarkerOptions(Map<String, StationListItem> stations,
                                                         boolean showDetailedMarkers) {
        // The result is an empty map, never null, when the activity state has no station list
        // data.
        Map<String, MarkerOptions> idToMarkerOptions = new HashMap<>();

        if (stationsActivityState.hasStationListData()) {
            for (Map.Entry<String, StationListItem> entry : stations.entrySet()) {

                StationListItem stationListItem = entry.getValue();

                MarkerOptions markerOptions;
                // Floating bikes always get the basic dot. Otherwise the ring marker is used when
                // detailed markers are shown, the station is route related, the station is electric, or
                // it lies strictly between 0 and 300 from the route plan. A distance of exactly 0
                // does not count as near.
                if ((showDetailedMarkers || stationListItem.isRoutePlanningRelated() || isElectric(stationListItem.getStation()) || (stationListItem.getStation().getMinDistanceToRoutePlan() > 0 && stationListItem.getStation().getMinDistanceToRoutePlan() < 300)) && !stationListItem.getStation().isFloatingBike()) {
                    markerOptions = createCircularProgressStationMarkerOptions(stationListItem);
                } else {
                    markerOptions = createBasicStationMarkerOptions(stationListItem);
                }
                // Options are null only for a null list item, and such entries are left out of the
                // result.
                if (markerOptions != null) {
                    idToMarkerOptions.put(entry.getKey(), markerOptions);
                }
            }
        }

        return idToMarkerOptions;
    }

    /**
     * This draws a plain dot centred on the station, at the regular z index, so it never sits
     * above route-related ring markers.
     */
    private MarkerOptions createBasicStationMarkerOptions(StationListItem stationListItem) {
        if (stationListItem == null) {
            return null;
        }
        Station station = stationListItem.getStation();
        return new MarkerOptions()
                .position(MapUtil.fromDoublesToLatLng(station.getLatitude(), station.getLongitude()))
                .title(station.getName())
                .snippet(generateSnippet(stationListItem, isElectric(station)))
                .infoWindowAnchor(0.5f, 1.0f)//move info window descriptor text such that it appears nearly directly underneath the marker icon
                .zIndex(Z_INDEX_REGULAR_STATION_MARKER)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(basicMarkerGenerator.makeIcon()));
    }

    /**
     * The snippet is HTML. Example: label "Home" gives "Home<br><br>" followed by the availability
     * summary (or the floating-bike text), then "<br><br>", then the timestamp formatted as a
     * smaller hint when it is not null. A blank label adds nothing.
     */
    private String generateSnippet(StationListItem stationListItem, boolean isElectric) {
        if (stationListItem == null) {
            return null;
        }
        Station station = stationListItem.getStation();
        StringBuilder builder = new StringBuilder();
        if (StringUtils.isNotBlank(stationListItem.getLabel())) {
            builder.append(stationListItem.getLabel());
            builder.append("<br><br>");
        }
        if (!station.isFloatingBike()) {
            builder.append(stationListItemAdapter.getAvailabilitySummaryHtmlForMapInfoWindow(station, isElectric));
        } else {
            builder.append(context.getString(R.string.floating_bike));
        }
        builder.append("<br><br>");
        String timestamp = stationListItemAdapter.getTimestamp(station);
        if (timestamp != null) {
            builder.append(TextFormatter.formatSmaller(TextFormatter.formatAsHint(timestamp)));
        }
        return builder.toString();
    }

    /**
     * The style is set on the shared tooltip generator just before makeIcon, so each call sets its
     * own colour. A vertical anchor of 1.4 puts the map point below the bitmap's bottom edge,
     * which lifts the bubble above the station.
     */
    MarkerOptions createRoutePlannerTooltipMarkerOptions(StationListItem stationListItem) {
        if (stationListItem == null) {
            return null;
        }
        Station station = stationListItem.getStation();
        iconGeneratorRouteTooltip.setStyle(getMarkerStyle(stationListItem));
        return new MarkerOptions()
                .position(MapUtil.fromDoublesToLatLng(station.getLatitude(), station.getLongitude()))
                .anchor(0.5f, 1.4f)
                .zIndex(Z_INDEX_ROUTE_TOOLTIP)
                .title(station.getName())
                .snippet(generateSnippet(stationListItem, isElectric(station)))
                .icon(BitmapDescriptorFactory.fromBitmap(iconGeneratorRouteTooltip.makeIcon(generateIconText(stationListItem))));
    }


    /**
     * No icon is set here, so the map's default marker image is used.
     */
    MarkerOptions createBasicMarkerOption(Location currentLocation, String labelInfo, String label) {
        return new MarkerOptions()
                .position(MapUtil.fromLocation(currentLocation))
                .snippet(labelInfo)
                .title(label);
    }

    /**
     * A HOME place gets the home glyph and any other place type gets the work glyph. A blank
     * address gives an empty snippet instead of none, and null is returned if the icon view or the
     * place is missing.
     */
    private MarkerOptions createPlaceMarker(RecentPlace recentPlace) {
        if (recentPlaceMarkerIcon != null && recentPlace != null) {
            recentPlaceMarkerIcon.setImageResource(recentPlace.getPlaceType() == RecentPlace.PlaceType.HOME ? R.drawable.ic_home_white_24dp : R.drawable.ic_work_white_24dp);
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(MapUtil.fromPlace(recentPlace))
                    .icon(BitmapDescriptorFactory.fromBitmap(recentPlaceIconGenerator.makeIcon()))
                    .title(recentPlace.getName());
            if (StringUtils.isNotBlank(recentPlace.getAddress())) {
                markerOptions.snippet(recentPlace.getAddress().toString());
            } else {
                markerOptions.snippet("");
            }
            return markerOptions;
        }
        return null;
    }

    /**
     * The title and snippet are fixed English strings, and a null point gives null options.
     */
    MarkerOptions createStartMarker(LatLng startPointLatLng) {
        if (startPointLatLng == null) {
            return null;
        }
        return new MarkerOptions()
                .position(startPointLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(startIconGenerator.makeIcon()))
                .snippet("Tap to change starting location.")
                .title("Starting location");
    }

    /**
     * The ring colour goes favourite first, then electric, then the plain fill.
     */
    private MarkerOptions createCircularProgressStationMarkerOptions(StationListItem stationListItem) {
        if (stationListItem == null) {
            return null;
        }
        Station station = stationListItem.getStation();
        boolean electricStation = isElectric(station);
        int colorToUse = stationListItem.isFavourite() ? stationFillColorFavourite : electricStation ? stationFillColorElectric : stationFillColor;
        circleProgress.setFinishedColor(colorToUse);
        int percentageOfBikes = getPercentageOfBikes(station);
        circleProgress.setProgress(percentageOfBikes);
        // Zero free bikes always shows the dock glyph and electric stations show the flash glyph.
        // Otherwise the bike glyph is white only for non-favourites in dark mode, and black for
        // favourites and in light mode.
        if (darkModeTheme && !stationListItem.isFavourite()) {
            stationMarkerIcon.setImageResource(station.getFreeBikes() == 0 ? R.drawable.ic_dock_black_18dp : electricStation ? R.drawable.baseline_flash_on_yellow_900_18dp : R.drawable.baseline_pedal_bike_white_18);
        } else {
            stationMarkerIcon.setImageResource(station.getFreeBikes() == 0 ? R.drawable.ic_dock_black_18dp : electricStation ? R.drawable.baseline_flash_on_yellow_900_18dp : R.drawable.baseline_pedal_bike_black_18);
        }
        // The info window anchor near the top of the icon opens the window close to the ring's
        // upper edge.
        return new MarkerOptions()
                .position(MapUtil.fromDoublesToLatLng(station.getLatitude(), station.getLongitude()))
                .title(station.getName())
                .infoWindowAnchor(0.5f, 0.1f)
                .snippet(generateSnippet(stationListItem, electricStation))
                .zIndex(stationListItem.isRoutePlanningRelated() ? Z_INDEX_HIGHER_STATION_MARKER :
                        Z_INDEX_REGULAR_STATION_MARKER)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(stationIconGenerator.makeIcon(generateIconText(station))));
    }

    /**
     * Only BikeShareTorontoStation instances can count as electric, and every other Station type
     * is treated as non-electric.
     */
    private boolean isElectric(Station station) {
        return station instanceof BikeShareTorontoStation && ((BikeShareTorontoStation) station).isElectric();
    }

    /**
     * Example: 3 bikes with a null slot count gives 7 assumed docks and 30 percent. 1 bike and 19
     * docks gives 5, raised to 10. 19 bikes and 1 dock gives 95, lowered to 90. 12 bikes with a
     * null count gives 0 docks and 100 percent. With 0 bikes and 0 docks the division is 0/0,
     * which is NaN, and casting it to int gives 0.
     */
    private int getPercentageOfBikes(Station station) {
        float bikes = station.getFreeBikes();
        // When the slot count is null and there are already at least MAX_FAKE_DOCKS bikes, docks
        // become 0 so the assumed dock count never goes negative.
        float emptyDocks = station.getEmptySlots() == null ? (bikes >= MAX_FAKE_DOCKS ? 0 : MAX_FAKE_DOCKS - bikes) : station.getEmptySlots();
        int percentageOfBikes = (int) ((bikes / (bikes + emptyDocks)) * 100);
        if (bikes > 0 && percentageOfBikes < LOWEST_PERCENTAGE_FILL) {
            return Math.max(LOWEST_PERCENTAGE_FILL, percentageOfBikes);
        } else if (emptyDocks > 0 && percentageOfBikes > HIGHEST_PERCENTAGE_FILL) {
            return Math.min(HIGHEST_PERCENTAGE_FILL, percentageOfBikes);
        }
        return percentageOfBikes;
    }

    /**
     * Example: 5 bikes and 3 docks give the two-line text "B-5\nD-3". A null dock count gives only
     * the bike count, such as "5".
     */
    private String generateIconText(Station station) {
        Integer emptySlots = station.getEmptySlots();
        if (emptySlots != null) {
            return "B-" + station.getFreeBikes() + "\nD-" + emptySlots;
        } else {
            return "" + station.getFreeBikes();
        }
    }

    /**
     * A destination item shows its dock count when it is known, or the station name cut to 30
     * characters when it is not. Every other item shows its free-bike count through the pickup
     * string.
     */
    private String generateIconText(StationListItem stationListItem) {
        String name = TextFormatter.ellipsize(stationListItem.getStation().getName(), 30);
        Integer emptySlots = stationListItem.getStation().getEmptySlots();
        if (stationListItem.isDestination()) {
            if (emptySlots != null) {
                return context.getString(R.string.trip_plan_tooltip_dropoff, emptySlots);
            }
            return context.getString(R.string.trip_plan_tooltip_dropoff_null_docks, name);
        } else {
            return context.getString(R.string.trip_plan_tooltip_pickup, stationListItem.getStation().getFreeBikes());
        }
    }

    /**
     * Only the DESTINATION_TOOLTIP category gets the blue bubble, and every other category uses
     * the default style.
     */
    private int getMarkerStyle(StationListItem planData) {
        switch (planData.getCategory()) {
            case DESTINATION_TOOLTIP:
                return IconGenerator.STYLE_BLUE;
            default:
                return IconGenerator.STYLE_DEFAULT;
        }
    }

    /**
     * This returns null rather than an empty map when the state, the list data or the item list is
     * missing or empty, so callers must check for null. Items with a null station are reported and
     * skipped, and items with a null id are skipped. On a duplicate id the first item is kept.
     */
    Map<String, StationListItem> generateIdToStations() {
        if (stationsActivityState == null
                || stationsActivityState.getStationListData() == null
                || stationsActivityState.getStationListData().getAllStationListItems() == null
                || stationsActivityState.getStationListData().getAllStationListItems().isEmpty()) {
            return null;
        }
        Map<String, StationListItem> idToCurrentStation = new HashMap<>();
        for (StationListItem stationListItem : stationsActivityState.getStationListData().getAllStationListItems()) {
            Station station = stationListItem.getStation();
            if (station == null) {
                CrashReporter.report(new IllegalStateException("Station was null in station list item NearbyMapMarkerGenerator.generateIdToStations"));
                continue;
            }
            String stationId = station.getId();
            if (stationId != null && !idToCurrentStation.containsKey(stationId)) {
                idToCurrentStation.put(stationId, stationListItem);
            }
        }
        return idToCurrentStation;
    }

    private void configureMarkers(Context context) {
        // A 3 dp padding is turned into pixels for the current screen density and applied on all
        // four sides of the route tooltip.
        int padding = (int) MetricConversion.dpToPx(context, 3f);
        iconGeneratorRouteTooltip.setContentPadding(padding, padding, padding, padding);
    }

    /**
     * Home is drawn before work, and each one is skipped when it is not configured.
     */
    void drawConfiguredPlaces(GoogleMap map) {
        drawRecentPlace(map, takeMeHomeConfig.getHomePlace());
        drawRecentPlace(map, takeMeHomeConfig.getWorkPlace());
    }

    private void drawRecentPlace(GoogleMap map, RecentPlace recentPlace) {
        if (recentPlace != null) {
            MarkerOptions markerOptions = createPlaceMarker(recentPlace);
            if (markerOptions != null) {
                // The RecentPlace is attached as the marker's tag, so it can be read back later
                // with getTag on the marker.
                map.addMarker(markerOptions).setTag(recentPlace);
            }
        }
    }
}
