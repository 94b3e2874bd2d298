/*
 * Holds shared constants for CityBikes requests: the API root and the timestamp pattern with its
 * zone.
 */
package com.evtania.cyclenow.api.citybikes;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CityBikesConfig {
    /**
     * The 'T' is a literal separator, and the pattern has no zone field; TIMEZONE names the zone
     * to apply.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    public static final String TIMEZONE = "GMT";
    static final String BASE_URL = "https://api.citybik.es/v2/";
}
