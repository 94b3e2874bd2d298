/*
 * Turns station data into display values for the station list, map info windows and Wear:
 * availability colors, relative last-updated text and HTML availability summaries. The constructor
 * resolves colors once. reconfigureTheme refreshes the secondary text color after a theme switch.
 * configureNetwork has to run once AppConfig knows the network id, because getTimestamp and
 * isTimestampSupported both read the TimestampKey config it looks up. Timestamp extraction is a
 * static method that picks a strategy by the station's concrete type and falls back to a CityBikes
 * date format when extraction throws.
 */
package com.evtania.cyclenow.activity.stations.list.recyclerview.adapter.formatter;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.SparseIntArray;

import androidx.core.content.ContextCompat;

import com.evtania.cyclenow.R;
import com.evtania.cyclenow.api.StationService;
import com.evtania.cyclenow.api.bikesharetoronto.BikeShareTorontoService;
import com.evtania.cyclenow.api.bikesharetoronto.responses.BikeShareTorontoStation;
import com.evtania.cyclenow.api.citybikes.CityBikesConfig;
import com.evtania.cyclenow.api.citybikes.TimestampKey;
import com.evtania.cyclenow.api.citybikes.responses.CityBikesStation;
import com.evtania.cyclenow.api.common.Station;
import com.evtania.cyclenow.api.decosandiego.responses.DecoSanDiegoStation;
import com.evtania.cyclenow.api.foli.responses.FoliStation;
import com.evtania.cyclenow.api.worldbikes.responses.WorldBikeStation;
import com.evtania.cyclenow.config.AppConfig;
import com.evtania.cyclenow.firebase.crash.CrashReporter;
import com.evtania.cyclenow.ui.formatter.AvailabilityColorMap;
import com.evtania.cyclenow.util.AbstractStationListFetcherConverter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Handles formatting or even providing the text/html for actual UI components
 * based on what the formatter can convert it into.
 */
public class StationListItemAdapter {

    private static final String AVAILABILITY_SUMMARY_HTML_TEMPLATE = "<big><b><font color='%s'>%s</font></b></big><font color='%s'> %s - </font><big><b><font color='%s'>%s</font></b></big><font color='%s'> %s</font>";
    private static final String AVAILABILITY_SUMMARY_HTML_TEMPLATE_ELECTRIC = "(<b><font color='%s'>%s</font></b><font color='%s'> %s - </font><b><font color='%s'>%s</font></b><font color='%s'> %s</font>)";
    private static final String AVAILABILITY_SUMMARY_HTML_TEMPLATE_NULL_DOCKS = "<big><b><font color='%s'>%s</font></b></big><font color='%s'> %s</font>";
    /**
     * Network id to TimestampKey config, built once from every enum constant; if two constants
     * shared an id, the later one in values() would win, and an unknown id gives null.
     */
    private static final Map<String, TimestampKey.Config> NETWORK_ID_TO_TIMESTAMP_KEY_CONFIG;

    static {
        Map<String, TimestampKey.Config> map = new HashMap<>();
        for (TimestampKey.Config config : TimestampKey.Config.values()) {
            map.put(config.getNetworkId(), config);
        }
        NETWORK_ID_TO_TIMESTAMP_KEY_CONFIG = Collections.unmodifiableMap(map);
    }

    private final Context context;

    /**
     * Networks whose timestamps are read without a TimestampKey config, so isTimestampSupported
     * accepts them even when configureNetwork found nothing.
     */
    private final Set<String> TIMESTAMP_SUPPORTED_NETWORK_IDS = new HashSet<>(Arrays.asList("bixi-toronto", "foli"));
    private final int defaultAvailabilityColorResId;
    private final int darkSecondaryTextColor;
    private final AppConfig appConfig;
    private final SparseIntArray severityToColor = new SparseIntArray();

    /**
     * Holds a resolved color int set by reconfigureTheme; the map and electric summaries use it,
     * while Wear output uses darkSecondaryTextColor instead.
     */
    private int secondaryTextResId;
    private TimestampKey.Config timestampKeyConfig;

    public StationListItemAdapter(AppConfig appConfig, Context context) {
        this.appConfig = appConfig;
        this.context = context;
        this.defaultAvailabilityColorResId = ContextCompat.getColor(context, R.color.availability_level_sufficient);
        this.darkSecondaryTextColor = ContextCompat.getColor(context, R.color.dark_secondaryText);

        initializeColors(context);
        reconfigureTheme(AppConfig.isDarkModeTheme(context));
    }

    public int getColor(int availableBikes) {
        // SparseIntArray.get returns 0 for a missing key, so a level absent from
        // AvailabilityColorMap, or one whose resolved color is 0, falls back to the sufficient
        // color.
        int resourceId = severityToColor.get(availableBikes);
        if (resourceId != 0) {
            return resourceId;
        }
        return defaultAvailabilityColorResId;
    }

    /**
     * Retrieve the Human readable timestamp from the timestamp.
     */
    public String getTimestamp(Station station) {

        // Before configureNetwork runs the config is null, so CityBikes stations take the
        // date-string path.
        long timestampMillis = getTimestampMillis(station, timestampKeyConfig);

        CharSequence lastUpdated;
        // we put 0 for networks without this feature
        if (timestampMillis > 0) {
            // Measured against now with a one-second minimum resolution, so a timestamp 300000 ms
            // old renders like "5 minutes ago".
            lastUpdated = DateUtils.getRelativeTimeSpanString(timestampMillis, System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        } else {
            // Zero or negative values are reported and give null, so callers must handle a missing
            // label. This includes the 0 that Deco San Diego stations and unparseable strings
            // produce.
            CrashReporter.report(new IllegalArgumentException("Bad timestamp for " + this.appConfig.getNetworkId()));
            return null;
        }

        return lastUpdated.toString();
    }

    public void configureNetwork() {
        // Null for networks without a TimestampKey constant.
        this.timestampKeyConfig = NETWORK_ID_TO_TIMESTAMP_KEY_CONFIG.get(appConfig.getNetworkId());
    }

    public TimestampKey.Config getTimestampKeyConfig() {
        return timestampKeyConfig;
    }

    public static long getTimestampMillis(Station station, TimestampKey.Config timestampKeyConfig) {
        //timestamp extraction logic based on which networks have complex timestamps
        // e.g. requiring additional keys and data type conversion
        String timestamp = station.getTimestamp();

        // A missing timestamp string returns StationService.TIMESTAMP before any type check.
        if (timestamp == null) {
            return StationService.TIMESTAMP;
        }
        final boolean isCityBikesStation = station instanceof CityBikesStation;
        // CityBikes networks without a key config carry a formatted date string, parsed with the
        // shared CityBikes format.
        if (timestampKeyConfig == null && isCityBikesStation) {
            return retrieveTimestamp(timestamp, CityBikesConfig.DATE_FORMAT);
        }
        try {
            if (isCityBikesStation) {
                // Takes the first value stored under the config's extra key; a missing map, key or
                // list element throws into the catch block below.
                String timestampForKey = station.getExtra().getMap().get(timestampKeyConfig.getExtraKey()).get(0);
                switch (timestampKeyConfig.getValueType()) {
                    case LONG:
                        // Seconds since the epoch, so 1234567890 becomes 1234567890000 ms.
                        return Long.parseLong(timestampForKey) * 1000;
                    // Any value type other than LONG breaks out to the final return of 0.
                    default:
                        break;
                }
            } else {
                if (station instanceof BikeShareTorontoStation) {
                    return retrieveTimestamp(timestamp, BikeShareTorontoService.DATE_FORMAT);
                } else if (station instanceof FoliStation) {
                    // Foli sends whole seconds: "1234567890" returns 1234567890000; non-numeric
                    // text throws into the catch block.
                    return Long.parseLong(timestamp) * 1000;
                }
                else if (station instanceof DecoSanDiegoStation) {
                    return 0;
                }
                else if (station instanceof WorldBikeStation) {
                    // Splits on a literal dot, so "1234567890.25" gives ["1234567890", "25"] and
                    // only the whole seconds are kept.
                    String[] timestampParts = timestamp.split("\\.");
                    if (timestampParts.length < 1 || timestampParts[0].length() != 10){
                        // expected: seconds since epoch, optionally followed by a fraction
                        CrashReporter.report(new IllegalStateException("WorldBike timestamp doesnt follow format."));
                    }

                    // Parsing goes ahead even after a format report; a non-numeric part throws
                    // into the catch block.
                    return Long.parseLong(timestampParts[0]) * 1000;
                }
            }
            return 0;
        } catch (Exception e) {
            // Logs the station name, reports the exception, then retries the raw string as a
            // CityBikes date, which gives 0 if it does not parse.
            CrashReporter.log(station.getName());
            CrashReporter.report(e);

            return retrieveTimestamp(timestamp, CityBikesConfig.DATE_FORMAT);
        }
    }

    /**
     * Returns epoch milliseconds, or 0 for blank input or a ParseException, so callers can treat 0
     * as no timestamp.
     */
    private static long retrieveTimestamp(String timestamp, SimpleDateFormat dateFormat) {
        if (StringUtils.isBlank(timestamp)) {
            return 0;
        } else {
            // The formats are shared statics, read from the UI and from fetches in the background.
            try {
                // SimpleDateFormat keeps mutable state while parsing, so concurrent parse calls on
                // one instance need this lock.
                synchronized (dateFormat) {
                    return dateFormat.parse(timestamp).getTime();
                }
            } catch (ParseException e) {
                Log.e(AbstractStationListFetcherConverter.TAG, e.getMessage());
                return 0;
            }
        }
    }

    /**
     * Runs only from the constructor, so theme changes do not re-resolve the availability colors.
     */
    private void initializeColors(Context context) {

        for (Map.Entry<Integer, Integer> integerIntegerEntry : AvailabilityColorMap.AVAILABILITY_TO_COLOR_RESOURCE.entrySet()) {
            // resolve each availability level's color resource into an actual color
            severityToColor.put(integerIntegerEntry.getKey(), ContextCompat.getColor(context, integerIntegerEntry.getValue()));
        }
    }

    /**
     * Whether the timestamp feature can be used
     */
    public boolean isTimestampSupported() {
        return timestampKeyConfig != null || TIMESTAMP_SUPPORTED_NETWORK_IDS.contains(appConfig.getNetworkId());
    }

    /**
     * Format the availability text specifically for the Wear UI
     *
     * @return the HTML formatted text
     */
    public String getAvailabilitySummaryHtmlForWear(Station station) {
        return getAvailabilitySummaryHtml(station, true);
    }

    public String getAvailabilitySummaryHtmlForMapInfoWindow(Station station, boolean canShowElectricBikes) {
        final String availabilitySummaryHtml = getAvailabilitySummaryHtml(station, false);
        if (canShowElectricBikes) {
            return availabilitySummaryHtml + getElectricSummaryHtml(station);
        }
        return availabilitySummaryHtml;
    }

    private String getAvailabilitySummaryHtml(Station station, boolean isForWear) {
        Integer emptySlots = station.getEmptySlots();
        // A null dock count selects the bikes-only template. Otherwise the arguments come in
        // groups of four: color, count, text color, label, first for bikes and then for docks.
        // Each count is colored by getColor.
        if (emptySlots == null) {
            return String.format(AVAILABILITY_SUMMARY_HTML_TEMPLATE_NULL_DOCKS,
                    getColor(station.getFreeBikes()),
                    station.getFreeBikes(),
                    isForWear ? darkSecondaryTextColor : secondaryTextResId,
                    context.getString(R.string.bikes));
        } else {
            return String.format(AVAILABILITY_SUMMARY_HTML_TEMPLATE,
                    getColor(station.getFreeBikes()),
                    station.getFreeBikes(),
                    isForWear ? darkSecondaryTextColor : secondaryTextResId,
                    context.getString(R.string.bikes),
                    getColor(emptySlots),
                    emptySlots,
                    isForWear ? darkSecondaryTextColor : secondaryTextResId,
                    context.getString(R.string.docks));
        }
    }

    private String getElectricSummaryHtml(Station station) {
        // Only BikeShareToronto stations split counts into mechanical and electric bikes; any
        // other station returns an empty string, which leaves the caller's concatenation
        // unchanged.
        if (!(station instanceof BikeShareTorontoStation)) {
            return "";
        }
        BikeShareTorontoStation bikeShareTorontoStation = (BikeShareTorontoStation) station;

        // The leading break puts the mechanical and electric counts on their own line. All four
        // colors use the secondary text color rather than availability colors.
        return "<br>" + String.format(AVAILABILITY_SUMMARY_HTML_TEMPLATE_ELECTRIC,
                secondaryTextResId,
                bikeShareTorontoStation.getAvailableMechanicalBikes(),
                secondaryTextResId,
                context.getString(R.string.regular),
                secondaryTextResId,
                bikeShareTorontoStation.getAvailableElectricBikes(),
                secondaryTextResId,
                context.getString(R.string.electric));
    }

    public void reconfigureTheme(boolean isDarkTheme) {
        // Resolves the theme's resource to a color and stores it; call this again after a theme
        // switch so later map summaries pick up the new color.
        int secondaryTextResId = isDarkTheme ? R.color.dark_secondaryText : R.color.secondaryText;
        this.secondaryTextResId = ContextCompat.getColor(context, secondaryTextResId);
    }
}
